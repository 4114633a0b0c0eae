/*
 * Reads and writes BizInvoiceContactsResponse as a JSON object with the keys data, message and
 * status. data is read through the adapter Moshi supplies for BizInvoiceContactData, so the nested
 * page and its contacts list are parsed by those adapters in turn. message and status are assigned
 * after construction.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizInvoiceContactsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizInvoiceContactsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val dataAdapter: JsonAdapter<BizInvoiceContactData?> = moshi.adapter(BizInvoiceContactData::class.java, emptySet(), "data")
    /**
     * message is handled as a nullable Int and status as a nullable String.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): BizInvoiceContactsResponse {

        var data: BizInvoiceContactData? = null

        var message: Int? = null
        // The flag records that the key appeared, even with a null value, so a JSON null still
        // overwrites message while an absent key leaves it untouched.
        var messageSet: Boolean = false

        var status: String? = null
        var statusSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    message = intAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> { // Unknown name, skip it.
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"data":null,"message":3} gives data null, message 3, and status as
        // constructed.
        return BizInvoiceContactsResponse(
            data = data
        ) .also {
            if (messageSet) { it.message = message }
            if (statusSet) { it.status = status }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BizInvoiceContactsResponse?) {
        // Writing a null object is refused here; nullSafe() wraps the adapter so that it emits
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("message")
        intAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 for the class name plus 22 gives 48.
        return (22 + "BizInvoiceContactsResponse".length).let { capacity ->
            StringBuilder(capacity).run {
                append("GeneratedJsonAdapter(").append("BizInvoiceContactsResponse").append(')')
                toString()
            }
        }
    }
}
