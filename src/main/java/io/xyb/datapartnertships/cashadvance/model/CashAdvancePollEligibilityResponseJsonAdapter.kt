/*
 * Moshi adapter for CashAdvancePollEligibilityResponse, the outer wrapper around the poll payload.
 * Decoding of "data" is handed to the Moshi adapter for CashAdvancePollEligibilityResponseData,
 * obtained at construction. "message" and "status" are optional and are applied only when present.
 * Output always has the order data, message, status.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvancePollEligibilityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvancePollEligibilityResponse>() {
  /**
   * The index of each name must match its when branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val cashAdvancePollEligibilityResponseDataAdapter:
      JsonAdapter<CashAdvancePollEligibilityResponseData> =
      moshi.adapter(CashAdvancePollEligibilityResponseData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CashAdvancePollEligibilityResponse {
    var data: CashAdvancePollEligibilityResponseData? = null
    var message: Int? = null
    var status: String? = null
    // A key that is present but null still sets its flag, so a null in the JSON replaces the
    // property's starting value, while an absent key does not.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null "data" is rejected here with unexpectedNull.
        0 -> data = cashAdvancePollEligibilityResponseDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The object must be fully consumed before the missing-"data" check, so a reply with no "data"
    // key fails through missingProperty with the reader's path.
    reader.endObject()
    return CashAdvancePollEligibilityResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * Every key is written, even when message or status is null, so the output structure does not
   * depend on the values.
   */
  override fun toJson(writer: JsonWriter, value_: CashAdvancePollEligibilityResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    cashAdvancePollEligibilityResponseDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 56 = 21 prefix characters + 34 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("CashAdvancePollEligibilityResponse")
      append(')')
  }
}
