/*
 * Reads and writes ReferralDetails as a flat JSON object with seven snake_case keys. The three
 * text fields share one string adapter, and the three amounts share one nullable Int adapter.
 * fromJson fills locals as keys arrive, in any order, and builds the object at the end. toJson
 * writes all seven keys in a fixed order.
 */
package io.xyb.datauser.referral.invite.model

import domain.BonusEligibility
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReferralDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralDetails>() {
  /**
   * Each name's index in this list equals its branch number in fromJson, so a new key must be
   * appended here and given a matching branch and constructor argument.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("referred_by", "type", "currency",
      "first_bonus", "second_bonus", "required_second_bonus_spend_sum", "is_country_eligible")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "referredBy")

  /**
   * javaObjectType requests the boxed Integer, so a JSON null is read as null, where a primitive
   * int adapter would fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "firstBonus")

  private val nullableReferralEligibilityAdapter: JsonAdapter<BonusEligibility?> =
      moshi.adapter(BonusEligibility::class.java, emptySet(), "bonusEligibility")

  override fun fromJson(reader: JsonReader): ReferralDetails {
    var referredBy: String? = null
    var type: String? = null
    var currency: String? = null
    var firstBonus: Int? = null
    var secondBonus: Int? = null
    var requiredSecondBonusSpendSum: Int? = null
    var bonusEligibility: BonusEligibility? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys not in options return -1 and are skipped along with their value, so extra fields in
      // the input do not break parsing, and a key sent twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> referredBy = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> currency = nullableStringAdapter.fromJson(reader)
        3 -> firstBonus = nullableIntAdapter.fromJson(reader)
        4 -> secondBonus = nullableIntAdapter.fromJson(reader)
        5 -> requiredSecondBonusSpendSum = nullableIntAdapter.fromJson(reader)
        6 -> bonusEligibility = nullableReferralEligibilityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ReferralDetails(
        referredBy = referredBy,
        type = type,
        currency = currency,
        firstBonus = firstBonus,
        secondBonus = secondBonus,
        requiredSecondBonusSpendSum = requiredSecondBonusSpendSum,
        bonusEligibility = bonusEligibility
    )
  }

  /**
   * A null value throws, but null fields are still written as JSON null, so the output always
   * contains all seven keys.
   */
  override fun toJson(writer: JsonWriter, value_: ReferralDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referred_by")
    nullableStringAdapter.toJson(writer, value_.referredBy)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)
    writer.name("first_bonus")
    nullableIntAdapter.toJson(writer, value_.firstBonus)
    writer.name("second_bonus")
    nullableIntAdapter.toJson(writer, value_.secondBonus)
    writer.name("required_second_bonus_spend_sum")
    nullableIntAdapter.toJson(writer, value_.requiredSecondBonusSpendSum)
    writer.name("is_country_eligible")
    nullableReferralEligibilityAdapter.toJson(writer, value_.bonusEligibility)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
    append("GeneratedJsonAdapter(").append("ReferralDetails").append(')')
  }
}
