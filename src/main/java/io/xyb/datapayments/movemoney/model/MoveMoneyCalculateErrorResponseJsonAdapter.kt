/*
 * Converts MoveMoneyCalculateErrorResponse to and from JSON with Moshi, delegating each field to a
 * nullable adapter fetched once from the shared Moshi instance. fromJson passes its own field
 * through the constructor, then copies message and status onto the inherited properties; toJson
 * writes all three keys in a fixed order.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.math.BigDecimal

class MoveMoneyCalculateErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoveMoneyCalculateErrorResponse>() {
  /**
   * selectName returns the index in this list, so the order here must match the when branches in
   * fromJson: 0 is minimum_amount_from, 1 message, 2 status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minimum_amount_from", "message",
      "status")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "minimumAmountFrom")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): MoveMoneyCalculateErrorResponse {
    reader.beginObject()
    var message_: Int? = null
    var status: String? = null
    var minimumAmountFrom: BigDecimal? = null
    // These flags record whether a key appeared at all, so an absent key leaves the property's
    // constructed value instead of overwriting it with null.
    var message_isSet: Boolean = false
    var status_isSet: Boolean = false
    // A repeated key keeps its last value, and a missing minimum_amount_from stays null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          minimumAmountFrom = nullableBigDecimalAdapter.fromJson(reader)
        }
        1 -> {
          message_ = nullableIntAdapter.fromJson(reader)
          message_isSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = MoveMoneyCalculateErrorResponse(
        minimumAmountFrom = minimumAmountFrom
    )
    if (message_isSet) {
      result.message = message_
    }
    if (status_isSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: MoveMoneyCalculateErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minimum_amount_from")
    nullableBigDecimalAdapter.toJson(writer, value_.minimumAmountFrom)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String {
    // 53 is the exact length of GeneratedJsonAdapter(MoveMoneyCalculateErrorResponse): 21 plus 31
    // plus 1.
    val sb = StringBuilder(53)
    sb.append("GeneratedJsonAdapter(").append("MoveMoneyCalculateErrorResponse").append(')')
    return sb.toString()
  }
}
