/*
 * Moshi adapter that reads and writes Amounts as a JSON object with four snake_case keys. Every
 * property is nullable, so fromJson never rejects a missing or null key. It collects whatever keys
 * appear, skips unknown ones and passes the results to the constructor. Both bonus entries share
 * one BonusValues adapter obtained from the given Moshi instance.
 */
package io.xyb.datauser.referral.program.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AmountsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Amounts>() {
  /**
   * Positions here are the indexes selectName returns: referrer 0, referred 1, currency 2 and
   * required_second_bonus_spend_sum 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referrer", "referred",
      "currency", "required_second_bonus_spend_sum")

  private val nullableBonusValuesAdapter: JsonAdapter<BonusValues?> =
      moshi.adapter(BonusValues::class.java, emptySet(), "referrer")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * The boxed Integer type lets a JSON null be read as null instead of failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "requiredSecondBonusSpendSum")

  override fun fromJson(reader: JsonReader): Amounts {
    var referrer: BonusValues? = null
    var referred: BonusValues? = null
    var currency: String? = null
    var requiredSecondBonusSpendSum: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> referrer = nullableBonusValuesAdapter.fromJson(reader)
        1 -> referred = nullableBonusValuesAdapter.fromJson(reader)
        2 -> currency = nullableStringAdapter.fromJson(reader)
        3 -> requiredSecondBonusSpendSum = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} yields Amounts with all four properties null, and toEntity later replaces
    // them with defaults.
    return Amounts(
        referrer = referrer,
        referred = referred,
        currency = currency,
        requiredSecondBonusSpendSum = requiredSecondBonusSpendSum
    )
  }

  /**
   * A null Amounts throws, so callers that need null output must wrap this adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: Amounts?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referrer")
    nullableBonusValuesAdapter.toJson(writer, value_.referrer)
    writer.name("referred")
    nullableBonusValuesAdapter.toJson(writer, value_.referred)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("required_second_bonus_spend_sum")
    nullableIntAdapter.toJson(writer, value_.requiredSecondBonusSpendSum)
    writer.endObject()
  }

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Amounts").append(')') }
}
