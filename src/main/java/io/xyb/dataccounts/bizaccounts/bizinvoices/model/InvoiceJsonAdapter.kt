/*
 * Converts Invoice objects to and from a flat JSON object with snake_case keys using Moshi. The
 * constructor asks the supplied Moshi for one delegate adapter per field type. Both fromJson and
 * toJson send every field through those delegates, so nested Recipient, InvoiceItem,
 * MonetaryAmount and Date values follow however that Moshi instance is configured. Reading holds
 * each field in a nullable local until the object closes, then builds a single Invoice. Writing
 * always emits all nine keys in a fixed order, with JSON null for absent values.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.dataccounts.bizaccounts.bizinvoices.common.InvoiceItem
import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class InvoiceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Invoice>() {
  /**
   * The order of these keys fixes the index that selectName returns in fromJson, so inserting or
   * reordering a name means renumbering the when branches. For example, "items" is index 4 and
   * "total_amount_with_vat" is index 8.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invoice_id",
      "invoice_reference", "due_date", "recipient", "items", "items_count", "status",
      "date_time_created", "total_amount_with_vat")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "invoiceId")

  /**
   * Shared by invoice_reference and status, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "invoiceReference")

  /**
   * Used for both due_date and date_time_created, so both dates are spelled the same way in JSON,
   * as decided by the Date adapter that the supplied Moshi resolves.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "dueDate")

  private val nullableRecipientAdapter: JsonAdapter<Recipient?> = moshi.adapter(Recipient::class.java,
      emptySet(), "recipient")

  /**
   * Types.newParameterizedType builds the List<InvoiceItem> type, so Moshi resolves an element
   * adapter for InvoiceItem rather than treating the value as a raw list.
   */
  private val nullableListOfInvoiceItemAdapter: JsonAdapter<List<InvoiceItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InvoiceItem::class.java), emptySet(),
      "items")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "itemsCount")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "totalAmount")

  public override fun fromJson(reader: JsonReader): Invoice {
    var invoiceId: Long? = null
    var invoiceReference: String? = null
    var dueDate: Date? = null
    var recipient: Recipient? = null
    var items: List<InvoiceItem>? = null
    var itemsCount: Int? = null
    var status: String? = null
    var dateTimeCreated: Date? = null
    var totalAmount: MonetaryAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not found in options yields -1. A repeated known key overwrites the earlier value,
      // so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> invoiceId = nullableLongAdapter.fromJson(reader)
        1 -> invoiceReference = nullableStringAdapter.fromJson(reader)
        2 -> dueDate = nullableDateAdapter.fromJson(reader)
        3 -> recipient = nullableRecipientAdapter.fromJson(reader)
        4 -> items = nullableListOfInvoiceItemAdapter.fromJson(reader)
        5 -> itemsCount = nullableIntAdapter.fromJson(reader)
        6 -> status = nullableStringAdapter.fromJson(reader)
        7 -> dateTimeCreated = nullableDateAdapter.fromJson(reader)
        8 -> totalAmount = nullableMonetaryAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys never appeared stay null, so an empty object {} produces an Invoice with
    // every property null.
    return Invoice(
        invoiceId = invoiceId,
        invoiceReference = invoiceReference,
        dueDate = dueDate,
        recipient = recipient,
        items = items,
        itemsCount = itemsCount,
        status = status,
        dateTimeCreated = dateTimeCreated,
        totalAmount = totalAmount
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Invoice?) {
    // A null Invoice is rejected rather than written as JSON null, so callers must wrap this
    // adapter to allow null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invoice_id")
    nullableLongAdapter.toJson(writer, value_.invoiceId)
    writer.name("invoice_reference")
    nullableStringAdapter.toJson(writer, value_.invoiceReference)
    writer.name("due_date")
    nullableDateAdapter.toJson(writer, value_.dueDate)
    writer.name("recipient")
    nullableRecipientAdapter.toJson(writer, value_.recipient)
    writer.name("items")
    nullableListOfInvoiceItemAdapter.toJson(writer, value_.items)
    writer.name("items_count")
    nullableIntAdapter.toJson(writer, value_.itemsCount)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("date_time_created")
    nullableDateAdapter.toJson(writer, value_.dateTimeCreated)
    writer.name("total_amount_with_vat")
    nullableMonetaryAmountAdapter.toJson(writer, value_.totalAmount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Invoice").append(')') }

}
