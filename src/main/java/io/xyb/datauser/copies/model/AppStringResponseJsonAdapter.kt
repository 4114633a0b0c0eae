/*
 * Moshi adapter for AppStringResponse. fromJson reads the three string keys plus "message" and
 * "status" in one pass. It tracks whether "language" appeared so it can choose the plain
 * constructor or Kotlin's default-arguments constructor. message and status are assigned after
 * construction, and only when present. toJson writes all five keys every time.
 */
package io.xyb.datauser.copies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppStringResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppStringResponse>() {

    /**
     * The order of these names fixes the when indices in fromJson, from 0 for language to 4 for
     * status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "message_key", "message_value", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "language")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<AppStringResponse>? = null

    override fun fromJson(reader: JsonReader): AppStringResponse {
        var language: String? = null
        var messageKey: String? = null
        var messageValue: String? = null
        var message: Int? = null
        var status: String? = null
        var _flag_message = false
        var _flag_status = false
        // mask0 starts with every bit set; bit 0 stands for language and is cleared once the key
        // is read, even when its value is null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    language = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // messageKey and messageValue have no presence check, so they stay null when their
                // keys are absent.
                1 -> messageKey = nullableStringAdapter.fromJson(reader)
                2 -> messageValue = nullableStringAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    _flag_message = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    _flag_status = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with "language" present, mask0 becomes -2 (0xfffffffe) and the plain
        // constructor is used; without it mask0 stays -1 and the reflective path runs.
        return if (mask0 == 0xfffffffe.toInt()) {
            AppStringResponse(
                    language = language,
                    messageKey = messageKey,
                    messageValue = messageValue
            )
        } else {
            // Kotlin's synthetic constructor takes the three properties, an Int mask and a marker;
            // the set bit 0 makes it substitute language's default value.
            val localConstructor: Constructor<AppStringResponse> = this.constructorRef ?: AppStringResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(language, messageKey, messageValue, mask0, null)
        }.apply {
            // An absent key leaves the property's initial value in place.
            if (_flag_message) {
                this.message = message
            }
            if (_flag_status) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppStringResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        nullableStringAdapter.toJson(writer, value_.language)
        writer.name("message_key")
        nullableStringAdapter.toJson(writer, value_.messageKey)
        writer.name("message_value")
        nullableStringAdapter.toJson(writer, value_.messageValue)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 39 is the exact length: 21 prefix characters, 17 for the class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("AppStringResponse").append(')') }
}
