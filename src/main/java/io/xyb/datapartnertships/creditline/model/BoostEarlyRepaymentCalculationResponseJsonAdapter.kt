/*
 * Reads and writes BoostEarlyRepaymentCalculationResponse, whose data member is mandatory, unlike
 * in the close response. fromJson keeps data in a local named data_ and fails if it is null or
 * absent. It then sets message and status on the inherited BaseResponse properties only when their
 * keys appeared. toJson writes data, message and status in that fixed order, using nested adapters
 * obtained once from Moshi at construction.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class BoostEarlyRepaymentCalculationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<BoostEarlyRepaymentCalculationResponse>() {
  /**
   * Positions here match the when branches: 0 is data, 1 is message, 2 is status; unlisted keys
   * yield -1.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("data", "message", "status")

  private val boostEarlyRepaymentDataAdapter: JsonAdapter<BoostEarlyRepaymentData> =
      moshi.adapter(BoostEarlyRepaymentData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): BoostEarlyRepaymentCalculationResponse {
    var data_: BoostEarlyRepaymentData? = null
    var message: Int? = null
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null data, e.g. {"data":null}, throws unexpectedNull naming data_ and the
        // JSON key data.
        0 -> data_ = boostEarlyRepaymentDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
            "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BoostEarlyRepaymentCalculationResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
      ).apply {
      // Without the flag, an absent message would reset the base property to null.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: BoostEarlyRepaymentCalculationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    boostEarlyRepaymentDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("BoostEarlyRepaymentCalculationResponse")
        .append(')')
    }
}
