/*
 * Reads and writes BizInvoiceContactResponse as a JSON object with the keys data, message and
 * status. data goes through the adapter that Moshi supplies for BizInvoiceContact. message and
 * status are not constructor parameters, so they are assigned onto the built object afterwards.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizInvoiceContactResponseJsonAdapter(
    moshi: Moshi
): JsonAdapter<BizInvoiceContactResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

    private val contactAdapter: JsonAdapter<BizInvoiceContact?> = moshi.adapter(BizInvoiceContact::class.java, emptySet(), "data")

    /**
     * message is read and written as a nullable Int, not as text.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): BizInvoiceContactResponse {

        var data: BizInvoiceContact? = null

        var message: Int? = null
        // The Set flags tell a key that is present with null apart from a key that is absent; only
        // a present key overwrites the property.
        var messageSet: Boolean = false

        var status: String? = null
        var statusSet: Boolean = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = contactAdapter.fromJson(reader)
                1 -> {
                    message = intAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = stringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data goes through the constructor; for input {"status":"ok"}, status is set to ok
        // while message keeps the value the new object was created with.
        return BizInvoiceContactResponse(
            data = data
        ) .also {
            if (messageSet) { it.message = message }
            if (statusSet) { it.status = status }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BizInvoiceContactResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are always written, in this order, and each null value is handled by the
        // writer's own null setting.
        writer.name("data")
        contactAdapter.toJson(writer, value_.data)
        writer.name("message")
        intAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // 25 characters of class name plus 22 makes 47.
        return (22 + "BizInvoiceContactResponse".length).let { capacity ->
            StringBuilder(capacity).run {
                append("GeneratedJsonAdapter(").append("BizInvoiceContactResponse").append(')')
                toString()
            }
        }
    }
}
