/*
 * Converts GetTransactionStatementResponse to and from JSON. It reads four known keys, skips the
 * rest, and builds the object from the two declared fields. The inherited message and status are
 * then assigned only if their keys were seen. Writing always emits all four keys in a fixed order.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetTransactionStatementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTransactionStatementResponse>() {

    /**
     * Each key's position is the branch number used in fromJson. For example, "status" gives 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "file_url", "file_name", "message", "status"
    )

    /**
     * One nullable String adapter is shared by file_url, file_name and status.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "fileUrl"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "message"
    )

    override fun fromJson(reader: JsonReader): GetTransactionStatementResponse {
        reader.beginObject()
        var fileUrl: String? = null
        var fileName: String? = null
        var message: Int? = null
        // These flags distinguish a missing message or status from an explicit null, so absence
        // leaves the base default in place.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileUrl = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // A key repeated in the input keeps its last value, since each branch overwrites its local
        // variable.
        return GetTransactionStatementResponse(fileUrl, fileName = fileName).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * A null value fails here rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetTransactionStatementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("file_url")
        nullableStringAdapter.toJson(writer, value_.fileUrl)
        writer.name("file_name")
        nullableStringAdapter.toJson(writer, value_.fileName)
        // Message and status come from the base response, so they are written even though this
        // data class does not declare them.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 53 is the exact length: a 21-character prefix, a 31-character type name and
        // the closing parenthesis.
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("GetTransactionStatementResponse").append(')')
        }
    }
}
