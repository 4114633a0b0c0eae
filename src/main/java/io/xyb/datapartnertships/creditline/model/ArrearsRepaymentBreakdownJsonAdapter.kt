/*
 * Reads and writes ArrearsRepaymentBreakdown as a JSON object with Moshi. It looks up the adapters
 * for the three field types once from the Moshi instance given to the constructor and reuses them
 * on every call. fromJson collects the fields in any order and builds the object only after the
 * closing brace. toJson always writes all three names, in a fixed order.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import t50.ArrearsRepaymentType

class ArrearsRepaymentBreakdownJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArrearsRepaymentBreakdown>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "date",
      "amount")

  private val arrearsRepaymentBreakdownTypeAdapter: JsonAdapter<ArrearsRepaymentType> =
      moshi.adapter(ArrearsRepaymentType::class.java, emptySet(), "type")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "amount")

  override fun fromJson(reader: JsonReader): ArrearsRepaymentBreakdown {
    var type: ArrearsRepaymentType? = null
    var date: Date? = null
    var amount: MonetaryAmount? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the field's index in options (type 0, date 1, amount 2), or -1 for any
      // other name; a key that appears twice overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for type or amount fails at once with unexpectedNull, while date
          // accepts null.
          type = arrearsRepaymentBreakdownTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
        1 -> {
          date = nullableDateAdapter.fromJson(reader)
        }
        2 -> {
          amount = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
              "amount", reader)
        }
        -1 -> {
          // After selectName returns -1, the unrecognised name is still unread, so both the name
          // and its value are skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A type or amount key that never appeared raises missingProperty, while an absent date simply
    // stays null.
    return ArrearsRepaymentBreakdown(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        date = date,
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArrearsRepaymentBreakdown?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    arrearsRepaymentBreakdownTypeAdapter.toJson(writer, value.type)
    writer.name("date")
    nullableDateAdapter.toJson(writer, value.date)
    writer.name("amount")
    monetaryAmountAdapter.toJson(writer, value.amount)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ArrearsRepaymentBreakdown").append(')')
    }
}
