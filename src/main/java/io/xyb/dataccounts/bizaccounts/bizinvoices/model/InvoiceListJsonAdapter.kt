/*
 * Reads and writes an InvoiceList page object through Moshi. Each field is decoded by a delegate
 * taken from the supplied Moshi. The invoices array is read element by element with whatever
 * Invoice adapter that Moshi resolves, so invoices in a page follow the same key mapping as single
 * invoices. fromJson collects values into nullable locals and builds the InvoiceList only after
 * endObject, while toJson always writes all four keys.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class InvoiceListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvoiceList>() {
  /**
   * Indices 0 to 3 here must line up with the when branches in fromJson. For example, "has_next"
   * is index 2 and fills hasNextPage.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "offset", "has_next",
      "elements")

  /**
   * Reused for both limit and offset.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNextPage")

  private val nullableListOfInvoiceAdapter: JsonAdapter<List<Invoice>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Invoice::class.java), emptySet(),
      "invoices")

  public override fun fromJson(reader: JsonReader): InvoiceList {
    var limit: Int? = null
    var offset: Int? = null
    var hasNextPage: Boolean? = null
    var invoices: List<Invoice>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> limit = nullableIntAdapter.fromJson(reader)
        1 -> offset = nullableIntAdapter.fromJson(reader)
        2 -> hasNextPage = nullableBooleanAdapter.fromJson(reader)
        3 -> invoices = nullableListOfInvoiceAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Missing keys leave their property null. For example, {"limit":20} gives an InvoiceList with
    // offset, hasNextPage and invoices all null.
    reader.endObject()
    return InvoiceList(
        limit = limit,
        offset = offset,
        hasNextPage = hasNextPage,
        invoices = invoices
    )
  }

  public override fun toJson(writer: JsonWriter, value_: InvoiceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value_.offset)
    writer.name("has_next")
    nullableBooleanAdapter.toJson(writer, value_.hasNextPage)
    writer.name("elements")
    nullableListOfInvoiceAdapter.toJson(writer, value_.invoices)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("InvoiceList").append(')') }
}
