/*
 * Reads and writes FeeResponse as a JSON object of nine optional keys. fromJson scans the object
 * once and stores each recognised key into a local slot chosen by its index in options, skipping
 * unknown keys. It builds the instance at the end. Because every field is nullable, absent and
 * null keys both end as null and nothing is required. toJson emits the same nine keys in the same
 * fixed order. Member adapters are taken from the Moshi instance once, when the adapter is built,
 * and shared by fields of the same type.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import v10.Fee2

class FeeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FeeResponse>() {
  /**
   * Indices 0 to 8 in fromJson follow this order, so inserting or reordering a name here must be
   * matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("fee_type", "value", "percentage",
      "minimum_value", "maximum_value", "value_type", "allowance_type", "discount",
      "weekend_surcharge")

  /**
   * Shared by fee_type and allowance_type. The string is kept raw and only matched to an enum in
   * FeeResponse.toEntity.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "feeType")

  /**
   * Shared by value, minimum_value and maximum_value.
   */
  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "value")

  /**
   * The boxed Double class is requested so that a JSON null can decode to a null percentage.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "percentage")

  /**
   * value_type decodes straight to the enum. Unlike the two string fields, its text is therefore
   * matched during parsing rather than in toEntity.
   */
  private val nullableValueTypeAdapter: JsonAdapter<Fee2.ValueType?> =
      moshi.adapter(Fee2.ValueType::class.java, emptySet(), "valueType")

  private val nullableDiscountResponseAdapter: JsonAdapter<DiscountResponse?> =
      moshi.adapter(DiscountResponse::class.java, emptySet(), "discount")

  private val nullableWeekendSurchargeResponseAdapter: JsonAdapter<WeekendSurchargeResponse?> =
      moshi.adapter(WeekendSurchargeResponse::class.java, emptySet(), "weekendSurcharge")

  override fun fromJson(reader: JsonReader): FeeResponse {
    var feeType: String? = null
    var value: MonetaryAmount? = null
    var percentage: Double? = null
    var minimumValue: MonetaryAmount? = null
    var maximumValue: MonetaryAmount? = null
    var valueType: Fee2.ValueType? = null
    var allowanceType: String? = null
    var discount: DiscountResponse? = null
    var weekendSurcharge: WeekendSurchargeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> feeType = nullableStringAdapter.fromJson(reader)
        1 -> value = nullableMonetaryAmountAdapter.fromJson(reader)
        2 -> percentage = nullableDoubleAdapter.fromJson(reader)
        3 -> minimumValue = nullableMonetaryAmountAdapter.fromJson(reader)
        4 -> maximumValue = nullableMonetaryAmountAdapter.fromJson(reader)
        5 -> valueType = nullableValueTypeAdapter.fromJson(reader)
        6 -> allowanceType = nullableStringAdapter.fromJson(reader)
        7 -> discount = nullableDiscountResponseAdapter.fromJson(reader)
        8 -> weekendSurcharge = nullableWeekendSurchargeResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No missing-property checks are needed, since every constructor parameter accepts null.
    return FeeResponse(
        feeType = feeType,
        value = value,
        percentage = percentage,
        minimumValue = minimumValue,
        maximumValue = maximumValue,
        valueType = valueType,
        allowanceType = allowanceType,
        discount = discount,
        weekendSurcharge = weekendSurcharge
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("fee_type")
    nullableStringAdapter.toJson(writer, value_.feeType)
    writer.name("value")
    nullableMonetaryAmountAdapter.toJson(writer, value_.value)
    writer.name("percentage")
    nullableDoubleAdapter.toJson(writer, value_.percentage)
    writer.name("minimum_value")
    nullableMonetaryAmountAdapter.toJson(writer, value_.minimumValue)
    writer.name("maximum_value")
    nullableMonetaryAmountAdapter.toJson(writer, value_.maximumValue)
    writer.name("value_type")
    nullableValueTypeAdapter.toJson(writer, value_.valueType)
    writer.name("allowance_type")
    nullableStringAdapter.toJson(writer, value_.allowanceType)
    writer.name("discount")
    nullableDiscountResponseAdapter.toJson(writer, value_.discount)
    writer.name("weekend_surcharge")
    nullableWeekendSurchargeResponseAdapter.toJson(writer, value_.weekendSurcharge)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for the prefix, 11 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("FeeResponse").append(')') }
}
