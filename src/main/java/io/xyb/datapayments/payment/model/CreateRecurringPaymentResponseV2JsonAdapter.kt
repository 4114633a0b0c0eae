/*
 * Converts CreateRecurringPaymentResponseV2 to and from JSON with Moshi, handing each field to a
 * nested adapter taken from the given Moshi instance at construction. Reading walks the object
 * once and matches each key by its index in a fixed option list. It builds the data class from the
 * three constructor fields, then assigns the inherited message and status only when their keys
 * appeared. Writing emits all five keys in a fixed order, nulls included. No field is required, so
 * any object, even an empty one, parses.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.datapayments.contacts.model.CreateUpdateDynamicContactViolation

import java.util.Date

class CreateRecurringPaymentResponseV2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateRecurringPaymentResponseV2>() {
  /**
   * selectName returns a key's position in this list, so the when branches in fromJson depend on
   * this order; reordering keys needs matching branch changes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payment_id",
      "violations", "payments_allowed", "message", "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "recurringPaymentId")

  private val nullableListOfCreateUpdateDynamicContactViolationAdapter:
      JsonAdapter<List<CreateUpdateDynamicContactViolation>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CreateUpdateDynamicContactViolation::class.java), emptySet(), "violations")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "paymentsNotAllowedUntil")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CreateRecurringPaymentResponseV2 {
    var recurringPaymentId: Long? = null
    var violations: List<CreateUpdateDynamicContactViolation>? = null
    var paymentsNotAllowedUntil: Date? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell a key sent as null apart from an absent key, so an absent message or status
    // leaves the value the response already holds.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recurringPaymentId = nullableLongAdapter.fromJson(reader)
        1 -> violations = nullableListOfCreateUpdateDynamicContactViolationAdapter.fromJson(reader)
        2 -> paymentsNotAllowedUntil = nullableDateAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        4 -> {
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
    val result = CreateRecurringPaymentResponseV2(
        recurringPaymentId = recurringPaymentId,
        violations = violations,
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
   * Every key is written even when its value is null; the null check only guards the whole object.
   */
  override fun toJson(writer: JsonWriter, value_: CreateRecurringPaymentResponseV2?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recurring_payment_id")
    nullableLongAdapter.toJson(writer, value_.recurringPaymentId)
    writer.name("violations")
    nullableListOfCreateUpdateDynamicContactViolationAdapter.toJson(writer, value_.violations)
    writer.name("payments_allowed")
    nullableDateAdapter.toJson(writer, value_.paymentsNotAllowedUntil)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * Capacity 54 is the exact output length: 21 for the prefix, 32 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreateRecurringPaymentResponseV2").append(')') }
}
