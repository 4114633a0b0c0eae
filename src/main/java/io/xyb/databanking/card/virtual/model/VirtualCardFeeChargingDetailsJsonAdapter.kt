/*
 * Reads and writes VirtualCardFeeChargingDetails as a JSON object with charging_status and fee
 * keys. Both fields are nullable, so fromJson never fails on a missing or null key: the field just
 * stays null. The constructor is called once, after endObject.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import io.xyb.datacommon.sharedmodels.MonetaryAmount

class VirtualCardFeeChargingDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualCardFeeChargingDetails>() {
  /**
   * selectName returns 0 for charging_status and 1 for fee, matching the branches below; any other
   * key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("charging_status", "fee")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "chargingStatus")

  private val nullableMonetaryAmountAdapter: JsonAdapter<MonetaryAmount?> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "fee")

  override fun fromJson(reader: JsonReader): VirtualCardFeeChargingDetails {
    reader.beginObject()
    var chargingStatus: String? = null
    var fee: MonetaryAmount? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key is repeated, it is read again and the later value replaces the earlier one.
        0 -> chargingStatus = nullableStringAdapter.fromJson(reader)
        1 -> fee = nullableMonetaryAmountAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VirtualCardFeeChargingDetails(
        chargingStatus = chargingStatus,
        fee = fee
    )
  }

  /**
   * The fee object is written nested under the fee name, by the MonetaryAmount adapter obtained
   * from the same Moshi instance.
   */
  override fun toJson(writer: JsonWriter, value_: VirtualCardFeeChargingDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("charging_status")
    nullableStringAdapter.toJson(writer, value_.chargingStatus)
    writer.name("fee")
    nullableMonetaryAmountAdapter.toJson(writer, value_.fee)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("VirtualCardFeeChargingDetails").append(')')
    }
}
