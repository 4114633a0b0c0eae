/*
 * Reads and writes BizCompleteInvoiceResponse with a nested "data" object plus "message" and
 * "status" keys, which live on the BaseResponse side rather than in the constructor. fromJson
 * hands "data" to the BizCompleteInvoice adapter and keeps the other two in locals with presence
 * flags. It builds the object from data alone, then assigns only the flagged values. toJson writes
 * all three keys in fixed order.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BizCompleteInvoiceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BizCompleteInvoiceResponse>() {
    private val options = JsonReader.Options.of("data", "message", "status")

    private val nullableBizCompleteInvoiceAdapter = moshi.adapter<BizCompleteInvoice?>(BizCompleteInvoice::class.java, emptySet(),
        "data")

    /**
     * javaObjectType asks for the boxed Integer type, so a JSON null message can be read.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "status")

    override fun fromJson(reader: JsonReader): BizCompleteInvoiceResponse {
        var data: BizCompleteInvoice? = null
        // Absent keys leave message and status as the base class sets them, while an explicit null
        // overwrites them with null.
        var messageSet = false
        var message: Int? = null
        var statusSet = false
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A missing or null "data" gives null, which toEntity later turns into empty
                // strings.
                0 -> data = nullableBizCompleteInvoiceAdapter.fromJson(reader)
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only data goes through the constructor; the other two values are assigned afterwards
        // because they are not constructor parameters.
        return BizCompleteInvoiceResponse(
            data = data
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BizCompleteInvoiceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableBizCompleteInvoiceAdapter.toJson(writer, value_.data)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("BizCompleteInvoiceResponse").append(')')
    }
}
