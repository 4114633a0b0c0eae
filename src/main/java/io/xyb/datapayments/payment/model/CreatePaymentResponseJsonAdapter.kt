/*
 * Reads and writes CreatePaymentResponse JSON with Moshi, including the message and status keys,
 * which belong to inherited properties rather than to the constructor. fromJson collects every key
 * into nullable locals, skips unknown keys and never fails on a missing or null field. It then
 * constructs the response and assigns message and status afterwards, only when their keys were
 * present. toJson writes all nine keys in the order of the options list.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import payments.PaymentStatus
import java.util.Date

class CreatePaymentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePaymentResponse>() {
  /**
   * Indices 0 to 8 in this list are the selectName results matched in fromJson, so this order and
   * the branch numbers must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transaction_id", "arrival",
      "payment_type", "payment_status", "failure_reason", "payment_feedback", "payments_allowed",
      "message", "status")

  /**
   * javaObjectType gives the boxed Long type, so the field can hold a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "transactionId")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "arrival")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentType")

  private val nullablePaymentStatusAdapter: JsonAdapter<PaymentStatus?> =
      moshi.adapter(PaymentStatus::class.java, emptySet(), "paymentStatus")

  /**
   * Backs the inherited message property, which is numeric in this response.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  /**
   * 43 is the exact length of the result: 21 prefix characters, 21 of the class name and the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("CreatePaymentResponse").append(')') }

  override fun fromJson(reader: JsonReader): CreatePaymentResponse {
    var transactionId: Long? = null
    var arrival: Date? = null
    var paymentType: String? = null
    var paymentStatus: PaymentStatus? = null
    var failureReason: String? = null
    var paymentFeedback: String? = null
    var paymentsNotAllowedUntil: Date? = null
    var message: Int? = null
    // The inherited properties are only overwritten when their keys were present
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionId = nullableLongAdapter.fromJson(reader)
        1 -> arrival = nullableDateAdapter.fromJson(reader)
        2 -> paymentType = nullableStringAdapter.fromJson(reader)
        3 -> paymentStatus = nullablePaymentStatusAdapter.fromJson(reader)
        4 -> failureReason = nullableStringAdapter.fromJson(reader)
        5 -> paymentFeedback = nullableStringAdapter.fromJson(reader)
        6 -> paymentsNotAllowedUntil = nullableDateAdapter.fromJson(reader)
        7 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        // An explicit null still sets the flag, so {"status": null} replaces any inherited default
        // with null, while omitting status leaves that default untouched.
        8 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Keys outside the list are discarded together with their values, so extra fields from
          // the server never cause an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every constructor field is nullable, so an empty object {} yields a response whose
    // constructor values are all null.
    return CreatePaymentResponse(
        transactionId = transactionId,
        arrival = arrival,
        paymentType = paymentType,
        paymentStatus = paymentStatus,
        failureReason = failureReason,
        paymentFeedback = paymentFeedback,
        paymentsNotAllowedUntil = paymentsNotAllowedUntil
    ).apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreatePaymentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transaction_id")
    nullableLongAdapter.toJson(writer, value_.transactionId)
    writer.name("arrival")
    nullableDateAdapter.toJson(writer, value_.arrival)
    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value_.paymentType)
    writer.name("payment_status")
    nullablePaymentStatusAdapter.toJson(writer, value_.paymentStatus)
    writer.name("failure_reason")
    nullableStringAdapter.toJson(writer, value_.failureReason)
    writer.name("payment_feedback")
    nullableStringAdapter.toJson(writer, value_.paymentFeedback)
    writer.name("payments_allowed")
    nullableDateAdapter.toJson(writer, value_.paymentsNotAllowedUntil)
    // message and status are read from the inherited properties and written like the other fields;
    // when serializeNulls is off, a null value drops its key.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
