/*
 * Reads and writes a RecurringPaymentResponse object with three keys. recurring_payment becomes
 * the constructor argument, while message and status are assigned to properties after
 * construction. The nested payment goes through whatever adapter the Moshi instance returns for
 * RecurringPayment. Unknown keys are skipped.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecurringPaymentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RecurringPaymentResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "recurring_payment",
          "message",
          "status",
      )

  private val nullableRecurringPaymentAdapter: JsonAdapter<RecurringPayment?> =
      moshi.adapter(RecurringPayment::class.java, emptySet(), "recurringPayment")

  /**
   * message is read and written as a nullable Int, so the JSON value under this key must be a
   * number or null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): RecurringPaymentResponse {
    var recurringPayment: RecurringPayment? = null
    var message: Int? = null
    // The Set flags record whether a key appeared at all, because a null local on its own cannot
    // tell an absent key from an explicit JSON null.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recurringPayment = nullableRecurringPaymentAdapter.fromJson(reader)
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
    return RecurringPaymentResponse(
        recurringPayment = recurringPayment,
    ).apply {
            // Only keys that were present are assigned. An absent key leaves the property at its
            // initial value, while "message": null does overwrite it with null.
            if (messageSet) {
        this.message = message
      }
            if (statusSet) {
        this.status = status
      }
          }
  }

  override fun toJson(writer: JsonWriter, value_: RecurringPaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("recurring_payment")
    nullableRecurringPaymentAdapter.toJson(writer, value_.recurringPayment)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String =
      buildString(46) {
        append("GeneratedJsonAdapter(")
        append("RecurringPaymentResponse")
        append(')')
      }
}
