/*
 * Moshi adapter for CashAdvancePollEligibilityResponseData. It reads the two payload fields and
 * also the "message" and "status" keys, which are applied after construction. fromJson collects
 * every value in locals first, builds the object from the two constructor fields, then sets
 * message and status only when their keys were present. toJson always writes all four keys in a
 * fixed order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CashAdvancePollEligibilityResponseDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvancePollEligibilityResponseData>() {
  /**
   * The positions 0 to 3 in this list are the branch numbers used by the when in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("onboarding_status", "can_retry_open_banking", "message", "status")

  /**
   * The same String adapter decodes both "onboarding_status" and "status".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "onboardingStatus")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "canRetry")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): CashAdvancePollEligibilityResponseData {
    var onboardingStatus: String? = null
    var canRetry: Boolean? = null
    var message: Int? = null
    var status: String? = null
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No flag is kept for the two constructor fields, so a missing key and an explicit null
        // both result in null.
        0 -> onboardingStatus = nullableStringAdapter.fromJson(reader)
        1 -> canRetry = nullableBooleanAdapter.fromJson(reader)
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        // "status" goes through the same adapter as "onboarding_status" and differs only in being
        // flagged and applied after construction.
        3 -> {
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
    reader.endObject()
    // Neither field is required, so {} still yields an object with both fields null and message
    // and status left at their starting values.
    return CashAdvancePollEligibilityResponseData(
        onboardingStatus = onboardingStatus,
        canRetry = canRetry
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
   * A null value throws instead of writing JSON null; callers that need nulls must use the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: CashAdvancePollEligibilityResponseData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("onboarding_status")
    nullableStringAdapter.toJson(writer, value_.onboardingStatus)
    writer.name("can_retry_open_banking")
    nullableBooleanAdapter.toJson(writer, value_.canRetry)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 60 = 21 prefix characters + 38 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CashAdvancePollEligibilityResponseData")
      append(')')
  }
}
