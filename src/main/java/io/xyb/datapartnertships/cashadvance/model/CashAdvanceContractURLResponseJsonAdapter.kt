/*
 * Reads and writes CashAdvanceContractURLResponse for Moshi, where "data" is the only required key
 * and "message" and "status" are optional. fromJson hands the nested object to the
 * CashAdvanceContractURL adapter from the same Moshi instance, so that adapter's parsing rules
 * apply inside "data".
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceContractURLResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<CashAdvanceContractURLResponse>() {
    /**
     * selectName returns 0 for "data", 1 for "message", 2 for "status" and -1 for anything else,
     * so this order must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data",
            "message",
            "status")

    private val cashAdvanceContractURLAdapter: JsonAdapter<CashAdvanceContractURL> =
            moshi.adapter(CashAdvanceContractURL::class.java, emptySet(), "data")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CashAdvanceContractURLResponse? {
        var data_: CashAdvanceContractURL? = null
        var message: Int? = null
        // The flags record whether a key was seen, so a missing "message" or "status" leaves the
        // constructed object's own value instead of writing null over it.
        var message_set = false
        var status: String? = null
        var status_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"data":{...},"status":"ok","extra":1} parses data, sets status, skips
            // extra and leaves message untouched.
            when (reader.selectName(options)) {
                // A "data" key holding JSON null fails at once with Util.unexpectedNull, reported
                // under the Kotlin name data_ and the JSON name data.
                0 -> data_ = cashAdvanceContractURLAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent "data" fails here with Util.missingProperty, after the whole object has been
        // consumed.
        return CashAdvanceContractURLResponse(
                data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CashAdvanceContractURLResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        cashAdvanceContractURLAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(52).append("GeneratedJsonAdapter(").append("CashAdvanceContractURLResponse")
                .append(')').toString()
    }
}
