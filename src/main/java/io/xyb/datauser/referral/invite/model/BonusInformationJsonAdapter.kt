/*
 * Reads and writes BonusInformation as a JSON object with the keys bonus_type and
 * referral_details. Each value goes through an adapter taken from the Moshi instance passed to the
 * constructor. Reading stores values in locals and builds the object only after the closing brace.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BonusInformationJsonAdapter(moshi: Moshi) : JsonAdapter<BonusInformation>() {
  /**
   * The position of each name in this list is the index that selectName returns in fromJson, so
   * this order must match the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bonus_type",
      "referral_details")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bonusType")

  private val nullableReferralDetailsAdapter: JsonAdapter<ReferralDetails?> =
      moshi.adapter(ReferralDetails::class.java, emptySet(), "referralDetails")

  /**
   * A key that is absent leaves its field null, and a key that is sent twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): BonusInformation {
    var bonusType: String? = null
    var referralDetails: ReferralDetails? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> bonusType = nullableStringAdapter.fromJson(reader)
        1 -> referralDetails = nullableReferralDetailsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BonusInformation(
        bonusType = bonusType,
        referralDetails = referralDetails
    )
  }

  /**
   * A null value is rejected, and both keys are always written, with null fields written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: BonusInformation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bonus_type")
    nullableStringAdapter.toJson(writer, value_.bonusType)
    writer.name("referral_details")
    nullableReferralDetailsAdapter.toJson(writer, value_.referralDetails)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("BonusInformation").append(')')
  }
}
