/*
 * Reads and writes CashAdvanceContractURL as a JSON object with the keys contract_web_view_url,
 * message and status. The URL is required; message and status are set only when present.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON serializer for [CashAdvanceContractURL].
 */
internal class CashAdvanceContractURLJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceContractURL>() {
    /**
     * contract_web_view_url is index 0, message is index 1 and status is index 2.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("contract_web_view_url", "message", "status")

    /**
     * Declared non-null, but a JSON null can still come back as null. The elvis check in fromJson
     * turns that into a failure.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "webViewUrl")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): CashAdvanceContractURL {
        var webViewUrl: String? = null
        var message: Int? = null
        var status: String? = null

        // The flag separates the two failure cases. With {"message":1}, missingProperty is thrown
        // after the object ends. With {"contract_web_view_url":null}, unexpectedNull is thrown at
        // that key.
        var webViewUrl_set = false
        var message_set = false
        var status_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails immediately, naming both the property and the JSON
                    // key.
                    webViewUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("webViewUrl", "contract_web_view_url", reader)
                    // The flag is set only after the value has passed the null check, so set
                    // implies non-null.
                    webViewUrl_set = true
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                // status may be null and is recorded with its flag either way.
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName must precede skipValue, since an unknown name is left pending by
                    // selectName.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs only after endObject, so a missing URL is reported once the whole object
        // has been consumed.
        if (webViewUrl_set == false) {
            throw Util.missingProperty("webViewUrl", "contract_web_view_url", reader)
        }
        // webViewUrl cannot be null here: the flag check above has passed, and the flag is set
        // only for a non-null value.
        return CashAdvanceContractURL(webViewUrl = webViewUrl!!).apply {
            // Only overwrite the defaults for fields present in the JSON.
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    /**
     * A null value throws; use nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value_: CashAdvanceContractURL?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contract_web_view_url")
        // The URL is always a non-null string when written.
        stringAdapter.toJson(writer, value_.webViewUrl)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
    /**
     * 44 characters: the 21-character prefix, plus 22 for "CashAdvanceContractURL", plus 1 for
     * ")".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CashAdvanceContractURL").append(')')
    }
}
