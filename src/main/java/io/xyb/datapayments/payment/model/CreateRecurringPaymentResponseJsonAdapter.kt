/*
 * Converts CreateRecurringPaymentResponse to and from JSON with Moshi. It reads the two
 * constructor fields plus message and status, which are not constructor parameters and are
 * assigned onto the built object. No key is required, so an empty object yields a null id and
 * date, with message and status left at their defaults.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class CreateRecurringPaymentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateRecurringPaymentResponse>() {
  /**
   * Index order drives the when branches below: 0 is the id, 1 is payments_allowed, 2 is message
   * and 3 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id",
      "payments_allowed",
      "message",
      "status")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "recurringPaymentId")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      emptySet(), "paymentsNotAllowedUntil")

  /**
   * message is read as a nullable Int, not as text.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreateRecurringPaymentResponse {
    reader.beginObject()
    var recurringPaymentId: Long? = null
    var paymentsNotAllowedUntil: Date? = null
    var message: Int? = null
    // The _set flags let a present key overwrite the inherited value, even when that key holds
    // null, while an absent key keeps the existing value.
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          recurringPaymentId = nullableLongAdapter.fromJson(reader)
        }
        1 -> {
          paymentsNotAllowedUntil = nullableDateAdapter.fromJson(reader)
        }
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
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
    // Only the constructor fields go in here; message and status are assigned afterwards.
    val result = CreateRecurringPaymentResponse(
        recurringPaymentId = recurringPaymentId,
        paymentsNotAllowedUntil = paymentsNotAllowedUntil
    )
     if (message_set) {
      result.message = message
    }
     if (status_set) {
      result.status = status
    }
    return result
  }

  /**
   * All four keys are written in the same order as options, with null values passed to the
   * nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: CreateRecurringPaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recurring_payment_id")
    nullableLongAdapter.toJson(writer, value_.recurringPaymentId)
    writer.name("payments_allowed")
    nullableDateAdapter.toJson(writer, value_.paymentsNotAllowedUntil)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateRecurringPaymentResponse)"
}
