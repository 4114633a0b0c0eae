/*
 * Reads and writes PotsRecurringPaymentsResponse as a JSON object with the keys
 * recurring_payments, message and status, passing each value to an adapter obtained from Moshi at
 * construction. fromJson collects the values into locals and builds the response from the list. It
 * then copies message and status onto the inherited properties. toJson writes all three keys in a
 * fixed order.
 */
package io.xyb.dataccounts.pots.recurring.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PotsRecurringPaymentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PotsRecurringPaymentsResponse>() {
  /**
   * selectName returns the position of a key in this list, so this order fixes the when branches:
   * recurring_payments is 0, message is 1 and status is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recurring_payments",
      "message",
      "status")

  private val nullableListOfPotRecurringPaymentAdapter:
      JsonAdapter<List<PotRecurringPayment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PotRecurringPayment::class.java),
      emptySet(), "recurringPayments")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): PotsRecurringPaymentsResponse {
    var recurringPayments: List<PotRecurringPayment>? = null
    var message: Int? = null
    var status: String? = null
    // The isSet flags let an absent key leave the inherited message or status untouched, while an
    // explicit JSON null still overwrites it with null.
    var message_isSet = false
    var status_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key is read again and the last value wins.
      when (reader.selectName(options)) {
        0 -> recurringPayments = nullableListOfPotRecurringPaymentAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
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
    val result = PotsRecurringPaymentsResponse(
        recurringPayments = recurringPayments ?: null
    )
    if (message_isSet) {
      result.message = message
    }
    if (status_isSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: PotsRecurringPaymentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recurring_payments")
    nullableListOfPotRecurringPaymentAdapter.toJson(writer, value_.recurringPayments)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("PotsRecurringPaymentsResponse").append(')') }
}
