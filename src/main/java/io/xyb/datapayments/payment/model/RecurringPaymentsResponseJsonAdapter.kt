/*
 * Reads and writes a RecurringPaymentsResponse object. recurring_payments is parsed as a JSON
 * array of RecurringPayment, and message and status go to properties assigned after construction.
 * Unknown keys are skipped, and a missing array leaves the list null.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecurringPaymentsResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RecurringPaymentsResponse>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "recurring_payments",
      "message",
      "status",
    )

  /**
   * newParameterizedType builds the List<RecurringPayment> type at runtime because
   * List::class.java alone carries no element type. Moshi then parses each array element with its
   * RecurringPayment adapter.
   */
  private val nullableListOfRecurringPaymentAdapter: JsonAdapter<List<RecurringPayment>?> =
    moshi.adapter(
      Types.newParameterizedType(List::class.java, RecurringPayment::class.java),
      emptySet(),
      "recurringPaymentList",
    )

  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): RecurringPaymentsResponse {
    var recurringPaymentList: List<RecurringPayment>? = null
    var message: Int? = null
    // As with recurring_payments, a null local cannot distinguish a missing key from JSON null, so
    // these flags track presence separately.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> recurringPaymentList = nullableListOfRecurringPaymentAdapter.fromJson(reader)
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
    return RecurringPaymentsResponse(
      recurringPaymentList = recurringPaymentList,
    ).apply {
      // Assigning only present keys keeps the property's initial value when the key is absent.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: RecurringPaymentsResponse?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("recurring_payments")
    // A null list is written as a null value, which is dropped unless the writer serializes nulls.
    // An empty list is written as [].
    nullableListOfRecurringPaymentAdapter.toJson(writer, value_.recurringPaymentList)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String =
    buildString(47) {
      append("GeneratedJsonAdapter(")
      append("RecurringPaymentsResponse")
      append(')')
    }
}
