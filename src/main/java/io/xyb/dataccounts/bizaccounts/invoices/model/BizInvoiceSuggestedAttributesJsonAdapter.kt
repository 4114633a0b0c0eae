/*
 * Reads and writes BizInvoiceSuggestedAttributes as a JSON object with two string keys. fromJson
 * collects each known key into a local, skips unknown keys, then builds the object only once both
 * are present; toJson always writes both keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BizInvoiceSuggestedAttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BizInvoiceSuggestedAttributes>() {
  /**
   * The position of each name is the index selectName returns, so the when branches below depend
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invoice_reference",
      "due_date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "invoiceReference")

  override fun fromJson(reader: JsonReader): BizInvoiceSuggestedAttributes {
    var invoiceReference: String? = null
    var dueDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, before the missing-key check; a repeated key keeps the
        // last value read.
        0 -> invoiceReference = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invoiceReference", "invoice_reference", reader)
        1 -> dueDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dueDate",
            "due_date", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is read; an absent key throws here, so {"due_date":"x"}
    // fails on invoice_reference.
    return BizInvoiceSuggestedAttributes(
        invoiceReference = invoiceReference ?: throw Util.missingProperty("invoiceReference",
            "invoice_reference", reader),
        dueDate = dueDate ?: throw Util.missingProperty("dueDate", "due_date", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: BizInvoiceSuggestedAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invoice_reference")
    stringAdapter.toJson(writer, value_.invoiceReference)
    writer.name("due_date")
    stringAdapter.toJson(writer, value_.dueDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("BizInvoiceSuggestedAttributes").append(')')
  }
}
