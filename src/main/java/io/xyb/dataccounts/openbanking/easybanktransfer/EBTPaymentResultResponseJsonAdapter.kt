/*
 * Converts EBTPaymentResultResponse to and from JSON with Moshi. Besides the required
 * payment_status key it reads message and status, which the data class doesn't declare. These two
 * are assigned to inherited properties after construction, and only when their keys appear. toJson
 * writes all three keys.
 */
package io.xyb.dataccounts.openbanking.easybanktransfer

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EBTPaymentResultResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EBTPaymentResultResponse>() {
  /**
   * Indices 0 to 2 select the when branches below, so this order must match them; unknown keys
   * fall to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_status", "message",
      "status")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "paymentStatus")

  /**
   * message is read as a boxed Int, so a JSON null becomes Kotlin null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String =
      buildString(46) { append("GeneratedJsonAdapter(").append("EBTPaymentResultResponse").append(')') }

  override fun fromJson(reader: JsonReader): EBTPaymentResultResponse {
    var paymentStatus: String? = null
    var message: Int? = null
    var status: String? = null
    var messageSet = false
    // Presence flags let an explicit JSON null overwrite the inherited value, while an absent key
    // leaves the inherited default in place.
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentStatus = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentStatus", "payment_status", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Only payment_status is required, so an object carrying just message and status fails here.
    if (paymentStatus == null) {
      throw Util.missingProperty("paymentStatus", "payment_status", reader)
    }
    val result = EBTPaymentResultResponse(paymentStatus = paymentStatus)
    // Only overwrite the inherited defaults when the keys were present in the JSON
    if (messageSet) {
        result.message = message }
    if (statusSet) {
        result.status = status }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: EBTPaymentResultResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_status")
    stringAdapter.toJson(writer, value_.paymentStatus)

    // message and status are always written after payment_status, even when they are null.
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)

    writer.endObject()
  }
}
