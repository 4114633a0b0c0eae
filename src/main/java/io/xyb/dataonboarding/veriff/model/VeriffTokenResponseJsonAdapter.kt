/*
 * Moshi adapter for the token response. fromJson reads data, message and status in one pass. data
 * is a defaulted constructor parameter, tracked in mask1, while message and status are properties
 * assigned after construction, tracked in mask0. mask1 picks the plain or the reflected
 * default-argument constructor, and then message and status are copied only if their keys
 * appeared.
 */
package io.xyb.dataonboarding.veriff.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VeriffTokenResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VeriffTokenResponse>() {
    /**
     * Indices 0, 1 and 2 drive the when branches below, so this order and those branches must stay
     * in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val nullableVeriffTokenAdapter: JsonAdapter<VeriffToken?> =
        moshi.adapter<VeriffToken?>(VeriffToken::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<VeriffTokenResponse>? = null

    override fun fromJson(reader: JsonReader): VeriffTokenResponse {
        var data: VeriffToken? = null
        var message: Int? = null
        var status: String? = null
        // mask0 records presence: it starts at 0 and gains bit 0 for message and bit 1 for status.
        var mask0 = 0
        reader.beginObject()
        // mask1 records absence: it starts as all ones and reading data clears bit 0.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableVeriffTokenAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 or (1 shl 0)
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 or (1 shl 1)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: VeriffTokenResponse
        // 0xfffffffe means data was read, even as JSON null; otherwise mask1 stays -1 and data
        // takes its default of null.
        if (mask1 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            result = VeriffTokenResponse(data = data)
        } else {
            // There are unset parameters, use the constructor call that bind defaults
            val localConstructorRef = this.constructorRef
            val tmp = if (localConstructorRef == null) {
                val constructorRef = VeriffTokenResponse::class.java.getDeclaredConstructor(VeriffToken::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
                constructorRef
            } else {
                localConstructorRef
            }
            result = tmp.newInstance(
                data,
                mask1,
                null
            )
        }
        // Presence decides, not value: an explicit null overwrites the property, while a missing
        // key leaves it as constructed.
        if (mask0 and (1 shl 0) != 0) {
            result.message = message
        }
        if (mask0 and (1 shl 1) != 0) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: VeriffTokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableVeriffTokenAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the built text.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("VeriffTokenResponse").append(')')
    }
}
