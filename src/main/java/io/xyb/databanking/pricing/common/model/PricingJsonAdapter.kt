/*
 * Reads and writes Pricing as a JSON object with monthly and yearly keys, both handled by one
 * nullable Time adapter taken from Moshi.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PricingJsonAdapter(moshi: Moshi) : JsonAdapter<Pricing>() {
  private val options: JsonReader.Options = JsonReader.Options.of("monthly", "yearly")

  private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(),
      "monthly")

  public override fun fromJson(reader: JsonReader): Pricing {
    var monthly: Time? = null
    var yearly: Time? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is monthly and 1 is yearly, following the options order; unknown keys are skipped
      // and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> monthly = nullableTimeAdapter.fromJson(reader)
        1 -> yearly = nullableTimeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Pricing(
        monthly = monthly,
        yearly = yearly
    )
  }

  /**
   * Rejects a null Pricing; otherwise both keys are always written, monthly first.
   */
  public override fun toJson(writer: JsonWriter, value_: Pricing?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("monthly")
    nullableTimeAdapter.toJson(writer, value_.monthly)
    writer.name("yearly")
    nullableTimeAdapter.toJson(writer, value_.yearly)
    writer.endObject()
  }

  /**
   * 29 is the exact length: 21 for the prefix, 7 for Pricing and 1 for the bracket.
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Pricing").append(')') }
}
