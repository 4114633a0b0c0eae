/*
 * Moshi adapter that reads and writes AppStringListResponse JSON. fromJson walks the object once,
 * collecting "data" into a list and "message" and "status" into locals. It then builds the
 * response from the list and copies message and status onto it afterwards. The "data" list is
 * required and non-null, while the other two keys are optional. toJson always writes all three
 * keys, including nulls.
 */
package io.xyb.datauser.copies.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AppStringListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppStringListResponse>() {

    /**
     * The order of these names gives the indices used by the when in fromJson: 0 is data, 1 is
     * message, 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val listOfAppStringResponseAdapter: JsonAdapter<List<AppStringResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, AppStringResponse::class.java), emptySet(), "list")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): AppStringListResponse {
        var list: List<AppStringResponse>? = null
        var message: Int? = null
        var status: String? = null
        // The flags record whether a key was present, so an absent key leaves the property's
        // initial value instead of overwriting it with null.
        var _flag_message = false
        var _flag_status = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "data" fails here; an absent "data" fails later, when
                // the response is built.
                0 -> list = listOfAppStringResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "data", reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    _flag_message = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    _flag_status = true
                }
                -1 -> {
                    // selectName returns -1 for names outside options, and both the name and its
                    // value must be consumed to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppStringListResponse(
                list = list ?: throw Util.missingProperty("list", "data", reader)
        ).apply {
            if (_flag_message) {
                // message and status are not constructor parameters, so they can only be set on
                // the built instance.
                this.message = message
            }
            if (_flag_status) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: AppStringListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfAppStringResponseAdapter.toJson(writer, value_.list)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * A capacity of 43 is the exact result length: 21 characters of prefix, 21 of class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("AppStringListResponse").append(')') }
}
