/*
 * Converts BizCompleteInvoiceRequest to and from a JSON object with two required keys and one
 * optional key. fromJson gathers values into locals and builds the object from the required two
 * after endObject. It then sets quaritecReference on the result, because that property is not a
 * constructor parameter. Required keys fail fast on an explicit null, and fail at the end if they
 * never appear.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BizCompleteInvoiceRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BizCompleteInvoiceRequest>() {
    /**
     * Positions 0 to 2 match the when branches, and "quaritec_reference" maps to the inherited
     * property.
     */
    private val options = JsonReader.Options.of("invoice_reference", "due_date",
        "quaritec_reference")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
        "invoiceReference")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(),
        "quaritecReference")

    override fun fromJson(reader: JsonReader): BizCompleteInvoiceRequest {
        var invoiceReference: String? = null
        var dueDate: String? = null
        // The flag separates an absent key from an explicit null, so only a key that is actually
        // present overrides the base class's value.
        var quaritecReferenceSet = false
        var quaritecReference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    invoiceReference = stringAdapter.fromJson(reader)
                    if (invoiceReference == null) {
                        // An explicit JSON null for a required key throws here, naming both the
                        // property and the JSON key.
                        throw Util.unexpectedNull("invoiceReference",
                            "invoice_reference", reader)
                    }
                }
                1 -> {
                    dueDate = stringAdapter.fromJson(reader)
                    if (dueDate == null) {
                        throw Util.unexpectedNull("dueDate", "due_date", reader)
                    }
                }
                2 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                    quaritecReferenceSet = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BizCompleteInvoiceRequest(
            invoiceReference = invoiceReference ?: throw Util.missingProperty("invoiceReference",
                "invoice_reference", reader),
            dueDate = dueDate ?: throw Util.missingProperty("dueDate", "due_date", reader)
        ).apply {
            if (quaritecReferenceSet) {
                this.quaritecReference = quaritecReference
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: BizCompleteInvoiceRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invoice_reference")
        stringAdapter.toJson(writer, value_.invoiceReference)
        writer.name("due_date")
        stringAdapter.toJson(writer, value_.dueDate)
        writer.name("quaritec_reference")
        // This key is written even when the value is null, subject to the writer's serializeNulls
        // setting.
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("BizCompleteInvoiceRequest").append(')')
    }
}
