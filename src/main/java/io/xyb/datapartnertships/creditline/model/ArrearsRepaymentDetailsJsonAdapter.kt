/*
 * Converts ArrearsRepaymentDetails to and from a JSON object with the keys amount, breakdown,
 * days_to_default and default_date. Each value goes through an adapter taken from the supplied
 * Moshi at construction. Reading collects each field into a nullable local and builds the object
 * only after the whole object is consumed. All four fields are required and non-null, and writing
 * always emits the four keys in the same order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

class ArrearsRepaymentDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArrearsRepaymentDetails>() {
  /**
   * The position in this list is what selectName returns and what the when branches in fromJson
   * match on: amount 0, breakdown 1, days_to_default 2, default_date 3. Keep the list and the
   * branches in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "breakdown",
      "days_to_default", "default_date")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi resolves an adapter for
   * List<ArrearsRepaymentBreakdown> rather than a raw List.
   */
  private val listOfArrearsRepaymentBreakdownAdapter:
      JsonAdapter<List<ArrearsRepaymentBreakdown>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ArrearsRepaymentBreakdown::class.java), emptySet(), "breakdown")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "daysToDefault")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "defaultDate")

  override fun fromJson(reader: JsonReader): ArrearsRepaymentDetails {
    var amount: MonetaryAmount? = null
    var breakdown: List<ArrearsRepaymentBreakdown>? = null
    var daysToDefault: Int? = null
    var defaultDate: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key not in options gives -1. A repeated key simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          amount = monetaryAmountAdapter.fromJson(reader)
          // A key that is present with a JSON null fails at once through unexpectedNull, which
          // names both the property and the JSON key, so this case is reported apart from an
          // absent key.
          if (amount == null) {
            throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        1 -> {
          breakdown = listOfArrearsRepaymentBreakdownAdapter.fromJson(reader)
          if (breakdown == null) {
            throw Util.unexpectedNull("breakdown", "breakdown", reader)
          }
        }
        2 -> {
          daysToDefault = intAdapter.fromJson(reader)
          if (daysToDefault == null) {
            throw Util.unexpectedNull("daysToDefault", "days_to_default", reader)
          }
        }
        3 -> {
          defaultDate = dateAdapter.fromJson(reader)
          if (defaultDate == null) {
            throw Util.unexpectedNull("defaultDate", "default_date", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key never seen leaves its local null, and the elvis throws missingProperty. For example,
    // an object holding only amount and breakdown fails on daysToDefault.
    return ArrearsRepaymentDetails(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        breakdown = breakdown ?: throw Util.missingProperty("breakdown", "breakdown", reader),
        daysToDefault = daysToDefault ?: throw Util.missingProperty("daysToDefault",
            "days_to_default", reader),
        defaultDate = defaultDate ?: throw Util.missingProperty("defaultDate", "default_date",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArrearsRepaymentDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    monetaryAmountAdapter.toJson(writer, value_.amount)
    writer.name("breakdown")
    listOfArrearsRepaymentBreakdownAdapter.toJson(writer, value_.breakdown)
    writer.name("days_to_default")
    intAdapter.toJson(writer, value_.daysToDefault)
    writer.name("default_date")
    dateAdapter.toJson(writer, value_.defaultDate)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length of the result: 21 for the prefix, 23 for the type name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ArrearsRepaymentDetails").append(')') }
}
