/*
 * Maps WeekendSurchargeResponse to and from a two-key JSON object with Moshi. fromJson reads
 * percentage and value_type in any order, ignores other keys and leaves absent ones null. toJson
 * writes both keys back.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import v10.Fee2.ValueType

public class WeekendSurchargeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeekendSurchargeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("percentage", "value_type")

  /**
   * The boxed Double is requested so that a JSON null becomes a Kotlin null instead of a failure.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "percentage")

  private val nullableValueTypeAdapter: JsonAdapter<ValueType?> =
      moshi.adapter(ValueType::class.java, emptySet(), "valueType")

  public override fun fromJson(reader: JsonReader): WeekendSurchargeResponse {
    var percentage: Double? = null
    var valueType: ValueType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so only the last one reaches the result.
        0 -> percentage = nullableDoubleAdapter.fromJson(reader)
        1 -> valueType = nullableValueTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeekendSurchargeResponse(
        percentage = percentage,
        valueType = valueType
    )
  }

  @Suppress("DEPRECATION")
  public override fun toJson(writer: JsonWriter, value_: WeekendSurchargeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("value_type")
    nullableValueTypeAdapter.toJson(writer, value_.valueType)
    writer.endObject()
  }

  /**
   * 46 is the exact length: 21 prefix characters, 24 for WeekendSurchargeResponse and one
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("WeekendSurchargeResponse").append(')') }
}
