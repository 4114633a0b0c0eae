/*
 * Reads and writes RetryRecurringPaymentResponse as JSON with Moshi, mapping its snake_case keys
 * to the constructor fields and to the inherited message and status properties. fromJson collects
 * each known key into a local and skips unknown keys. It then builds the object from the six
 * constructor fields and assigns message and status only when their keys appeared. toJson always
 * writes all eight keys in a fixed order, passing each value to a nullable adapter obtained once
 * from the Moshi instance.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import paymentdomain.PaymentStatus

class RetryRecurringPaymentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RetryRecurringPaymentResponse>() {
  /**
   * The order of the keys fixes the indices that selectName returns, and the when branches in
   * fromJson rely on those indices. Reordering one without the other puts values into the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quaritec_transaction_id",
      "new_quaritec_transaction_id", "failure_reason", "payment_feedback", "payment_status",
      "payment_type", "message", "status")

  /**
   * Both Long fields share this adapter. The last argument is a field label, not a JSON key.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "transactionId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "failureReason")

  private val nullablePaymentStatusAdapter: JsonAdapter<PaymentStatus?> =
      moshi.adapter(PaymentStatus::class.java, emptySet(), "paymentStatus")

  /**
   * message is read and written as a nullable Int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): RetryRecurringPaymentResponse {
    var transactionId: Long? = null
    var newTransactionId: Long? = null
    var failureReason: String? = null
    var paymentFeedback: String? = null
    var paymentStatus: PaymentStatus? = null
    var paymentType: String? = null
    var message: Int? = null
    // These flags tell an absent key apart from a key present with null. An absent key leaves the
    // object's own message or status value untouched.
    var isSetmessageDefined: Boolean = false
    var status: String? = null
    var isSetstatusDefined: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> transactionId = nullableLongAdapter.fromJson(reader)
        1 -> newTransactionId = nullableLongAdapter.fromJson(reader)
        2 -> failureReason = nullableStringAdapter.fromJson(reader)
        3 -> paymentFeedback = nullableStringAdapter.fromJson(reader)
        4 -> paymentStatus = nullablePaymentStatusAdapter.fromJson(reader)
        5 -> paymentType = nullableStringAdapter.fromJson(reader)
        6 -> {
          message = nullableIntAdapter.fromJson(reader)
          isSetmessageDefined = true
        }
        7 -> {
          status = nullableStringAdapter.fromJson(reader)
          isSetstatusDefined = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Dropping both the name and its value leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the six fields go through the constructor. message and status are properties assigned
    // afterwards.
    return RetryRecurringPaymentResponse(
        transactionId = transactionId,
        newTransactionId = newTransactionId,
        failureReason = failureReason,
        paymentFeedback = paymentFeedback,
        paymentStatus = paymentStatus,
        paymentType = paymentType
    ).apply {
      if (isSetmessageDefined) {
        this.message = message
      }
      if (isSetstatusDefined) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: RetryRecurringPaymentResponse?) {
    // A null top-level value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null. Whether nulls actually appear in the
    // output depends on the writer's null setting.
    writer.name("quaritec_transaction_id")
    nullableLongAdapter.toJson(writer, value.transactionId)
    writer.name("new_quaritec_transaction_id")
    nullableLongAdapter.toJson(writer, value.newTransactionId)
    writer.name("failure_reason")
    nullableStringAdapter.toJson(writer, value.failureReason)
    writer.name("payment_feedback")
    nullableStringAdapter.toJson(writer, value.paymentFeedback)
    writer.name("payment_status")
    nullablePaymentStatusAdapter.toJson(writer, value.paymentStatus)
    writer.name("payment_type")
    nullableStringAdapter.toJson(writer, value.paymentType)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("RetryRecurringPaymentResponse").append(')')
  }
}
