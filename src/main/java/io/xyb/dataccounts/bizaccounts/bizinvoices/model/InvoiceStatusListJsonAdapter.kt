/*
 * Converts InvoiceStatusList to and from a JSON object with DRAFT and DONE keys. Both keys are
 * read and written through one shared InvoiceList adapter. Reading fills two locals that start as
 * null and builds the result only after endObject; writing emits both keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InvoiceStatusListJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InvoiceStatusList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("DRAFT", "DONE")

  private val nullableInvoiceListAdapter: JsonAdapter<InvoiceList?> =
      moshi.adapter(InvoiceList::class.java, emptySet(), "draft")

  override fun fromJson(reader: JsonReader): InvoiceStatusList {
    reader.beginObject()
    var draft: InvoiceList? = null
    var done: InvoiceList? = null
    while (reader.hasNext()) {
      // selectName returns the position in options, so 0 is DRAFT and 1 is DONE, and reordering
      // options means reordering these branches. An absent key leaves its field null, and a
      // repeated key keeps the last value read.
      when (reader.selectName(options)) {
        0 -> draft = nullableInvoiceListAdapter.fromJson(reader)
        1 -> done = nullableInvoiceListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InvoiceStatusList(
        draft = draft,
        done = done
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvoiceStatusList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("DRAFT")
    nullableInvoiceListAdapter.toJson(writer, value_.draft)
    writer.name("DONE")
    nullableInvoiceListAdapter.toJson(writer, value_.done)
    writer.endObject()
  }

  /**
   * 39 is the exact text length: 21 characters of prefix, 17 for InvoiceStatusList and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("InvoiceStatusList").append(')') }
}
