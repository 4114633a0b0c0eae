/*
 * Reads and writes PostOfficeResponse JSON through Moshi: a required "postoffice" string, plus an
 * optional "message" integer and "status" string. fromJson takes the keys in any order into
 * locals, builds the response from poStatus, and then copies message and status onto it only if
 * their keys appeared. toJson passes every property to its sub-adapter in a fixed order. The
 * sub-adapters are looked up once, when the adapter is constructed.
 */
package io.xyb.databanking.deposits.postoffice.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostOfficeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostOfficeResponse>() {
    /**
     * List position decides the when branch in fromJson: postoffice is 0, message 1, status 2, and
     * any other name -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("postoffice", "message", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "poStatus"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
            Int::class.javaObjectType,
            emptySet(),
            "message"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "status"
    )

    override fun fromJson(reader: JsonReader): PostOfficeResponse {
        var poStatus: String? = null
        var message: Int? = null
        // The Set flags tell a missing key apart from an explicit null, so an absent key leaves
        // the response's own value untouched.
        var messageSet = false
        var status: String? = null
        var statusSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null postoffice value fails here at once, while a missing key fails
                // only after endObject.
                0 -> poStatus = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("poStatus", "postoffice", reader)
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

        // message and status are not constructor parameters, so they are assigned after
        // construction.
        return PostOfficeResponse(
                poStatus = poStatus ?: throw Util.missingProperty("poStatus", "postoffice", reader)
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostOfficeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postoffice")
        stringAdapter.toJson(writer, value_.poStatus)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * Capacity 40 fits GeneratedJsonAdapter(PostOfficeResponse) exactly: 21 + 18 + 1 characters.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter").append('(')
        append("PostOfficeResponse")
        append(')')
    }
}
