package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps OBRedirectResponse to and from JSON with the keys redirect_url, message and status. No key
 * is required, so fromJson never throws for missing or null values. Only redirectUrl goes through
 * the constructor. message and status are assigned afterwards, and only when their keys were
 * present, which keeps an absent key separate from an explicit null.
 */
class OBRedirectResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OBRedirectResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("redirect_url", "message", "status")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "redirectUrl")

    /**
     * message is read as a nullable boxed Int, so a JSON string such as "ok" under message causes
     * a read error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    override fun toString(): String = "GeneratedJsonAdapter(OBRedirectResponse)"

    override fun fromJson(reader: JsonReader): OBRedirectResponse {
        var redirectUrl: String? = null
        var message: Int? = null
        var message_set = false
        var status: String? = null
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> redirectUrl = nullableStringAdapter.fromJson(reader)
                1 -> { message = nullableIntAdapter.fromJson(reader); message_set = true }
                // The same nullable string adapter serves both redirect_url and status.
                2 -> { status = nullableStringAdapter.fromJson(reader); status_set = true }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        var result = OBRedirectResponse(
                redirectUrl = redirectUrl)
        if (message_set) result.message = message
        // For example, {"redirect_url": "x"} leaves message and status as the object constructs
        // them, while {"status": null} sets status to null.
        if (status_set) result.status = status
        return result
    }

    override fun toJson(writer: JsonWriter, value_: OBRedirectResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("redirect_url")
        nullableStringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("message")
        // A null message or status is written through the nullable adapters, so under default
        // writer settings the key is omitted.
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
