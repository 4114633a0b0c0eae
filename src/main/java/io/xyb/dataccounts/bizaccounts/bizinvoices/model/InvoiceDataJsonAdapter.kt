/*
 * Reads and writes InvoiceData as JSON with Moshi, passing the single invoices key to an
 * InvoiceStatusList adapter from the Moshi instance. Other keys are skipped on reading, and
 * writing always emits invoices even when it is null.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("CAST_NEVER_SUCCEEDS", "DEPRECATION", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
internal class InvoiceDataJsonAdapter(moshi: Moshi) : JsonAdapter<InvoiceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("invoices")

  private val nullableInvoiceStatusListAdapter: JsonAdapter<InvoiceStatusList?> =
      moshi.adapter(InvoiceStatusList::class.java, emptySet(), "invoices")

  override fun fromJson(reader: JsonReader): InvoiceData {
    var invoices: InvoiceStatusList? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for invoices and -1 for any key not in options.
      when (reader.selectName(options)) {
        0 -> invoices = nullableInvoiceStatusListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvoiceData(
        invoices = invoices
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvoiceData?) {
    // A null InvoiceData is rejected with IllegalArgumentException; only its invoices field may be
    // null.
    requireNotNull(value_) {
      "value_ was null! Wrap in .nullSafe() to write nullable values."
    }
    writer.beginObject()
    writer.name("invoices")
    nullableInvoiceStatusListAdapter.toJson(writer, value_.invoices)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the built string.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("InvoiceData").append(')')
  }
}
