/*
 * Reads and writes NextPaymentInfo as a JSON object keyed next_payment_date and
 * next_payment_value, handing each value to an adapter obtained from the supplied Moshi. fromJson
 * gathers keys into locals in any order and builds the object only after the closing brace; the
 * date may be null or absent, but the value may be neither.
 */
package io.xyb.databanking.pricing.ischangeplanallowed.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

class NextPaymentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NextPaymentInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next_payment_date",
      "next_payment_value")

  /**
   * The Moshi instance must be able to supply a Date adapter; the last argument only names the
   * field in error messages.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "nextPaymentDate")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "nextPaymentValue")

  override fun fromJson(reader: JsonReader): NextPaymentInfo {
    reader.beginObject()
    var nextPaymentDate: Date? = null
    var nextPaymentValue: MonetaryAmount? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nextPaymentDate = nullableDateAdapter.fromJson(reader)
        // An explicit JSON null fails here via unexpectedNull, while an absent key fails later via
        // missingProperty.
        1 -> nextPaymentValue = monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nextPaymentValue", "next_payment_value", reader)
        else -> {
          // selectName returns -1 for an unknown key; skipping both name and value keeps the
          // reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NextPaymentInfo(
        nextPaymentDate = nextPaymentDate,
        nextPaymentValue = nextPaymentValue
        ?: throw Util.missingProperty("nextPaymentValue", "next_payment_value", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NextPaymentInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("next_payment_date")
    nullableDateAdapter.toJson(writer, value_.nextPaymentDate)
    writer.name("next_payment_value")
    monetaryAmountAdapter.toJson(writer, value_.nextPaymentValue)
    writer.endObject()
  }

  /**
   * Capacity 37 is 21 for "GeneratedJsonAdapter(" plus 15 for "NextPaymentInfo" plus 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NextPaymentInfo").append(')') }
}
