/*
 * Converts InitDixaResponse to and from JSON with Moshi and maps the JSON key userIdentifierToken
 * to the token property. fromJson requires that key, then copies message and status onto the built
 * object only if they appeared, otherwise leaving their values as they were. toJson always emits
 * all three keys under their JSON names rather than the property names.
 */
package io.xyb.datauser.support.customersupport.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InitDixaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InitDixaResponse>() {
    /**
     * selectName returns the index in this list: 0 for userIdentifierToken, 1 for message, 2 for
     * status, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userIdentifierToken",
        "message", "status")

    /**
     * The adapters are fetched once, when this adapter is built, and then reused for every read
     * and write.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "token")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): InitDixaResponse {
        var token: String? = null
        var message: Int? = null
        var status: String? = null
        // The set flags tell a key sent as null from a key that is absent.
        var message_set: Boolean = false
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names both the property token and the JSON key userIdentifierToken.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "userIdentifierToken", reader)
                1 -> {
                    val prop = nullableIntAdapter.fromJson(reader)
                    message_set = true
                    message = prop
                }
                2 -> {
                    val prop = nullableStringAdapter.fromJson(reader)
                    status_set = true
                    status = prop
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"userIdentifierToken":"t","status":null} the result has token t and status null,
        // while message keeps its value because its flag stays false.
        val result = token?.let {
            InitDixaResponse(
                it
            )
        }?.also {
            if(message_set) it.message = message
            if(status_set) it.status = status
        } ?: throw Util.missingProperty("token", "userIdentifierToken", reader)
        return result
    }


    override fun toJson(writer: JsonWriter, value: InitDixaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The token is written under the JSON key, not the property name, so fromJson finds it
        // again on a round trip.
        writer.name("userIdentifierToken")
        stringAdapter.toJson(writer, value.token)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(38).run {
            append("GeneratedJsonAdapter(")
            append("InitDixaResponse")
            append(')')
            toString()
        }
}
