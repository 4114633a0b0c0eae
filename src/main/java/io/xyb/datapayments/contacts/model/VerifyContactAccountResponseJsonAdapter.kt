/*
 * Reads and writes VerifyContactAccountResponse JSON with Moshi. No name is required, so fromJson
 * never fails for a missing name; for example, {} yields a retryCount of null. Status and message
 * are assigned after construction, only when they appeared.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VerifyContactAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyContactAccountResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("retry_count", "message", "status")

    /**
     * This single nullable Int adapter reads both "retry_count" and "message".
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "retryCount")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString(): String = StringBuilder(50)
        .append("GeneratedJsonAdapter(").append("VerifyContactAccountResponse").append(')')
        .toString()

    override fun fromJson(reader: JsonReader): VerifyContactAccountResponse {
        var retryCount: Int? = null
        var message: Int? = null
        var messageSet = false
        var status: String? = null
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // retryCount is the only constructor argument; it stays null when the name is
                // absent or its value is null.
                0 -> retryCount = nullableIntAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VerifyContactAccountResponse(
            retryCount = retryCount
        ).apply {
            // The flags separate "not sent" from an explicit null, so only names seen in the JSON
            // overwrite the object's own message and status.
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * All three names are always written, including null values.
     */
    override fun toJson(writer: JsonWriter, `value_`: VerifyContactAccountResponse?) {
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retry_count")
        nullableIntAdapter.toJson(writer, `value_`.retryCount)
        writer.name("message")
        nullableIntAdapter.toJson(writer, `value_`.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, `value_`.status)
        writer.endObject()
    }
}
