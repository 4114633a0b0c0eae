/*
 * Reads and writes an ExpandedTransactionResponse with Moshi. Only "data" is required. "message"
 * and "status" are inherited properties that are set after construction, and only when the JSON
 * actually has those keys. Parsing fills local variables first, builds the object once the JSON
 * object is closed, and then applies the optional fields.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExpandedTransactionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val expandedTransactionPaymentAdapter: JsonAdapter<ExpandedTransactionPayment> =
      moshi.adapter(ExpandedTransactionPayment::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ExpandedTransactionResponse {
    var data: ExpandedTransactionPayment? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from an explicit JSON null. With them, a present null
    // overwrites the property, while a missing key leaves the object's existing value alone.
    var messageSet = false
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "data": null fails right away with a JsonDataException naming both the
          // property and the JSON key.
          data = expandedTransactionPaymentAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("data_", "data", reader)
        }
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
    // Here a response with no "data" key at all fails, after the rest of the object has been
    // consumed.
    val result = ExpandedTransactionResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
    // message and status are not constructor parameters, so they can only be set on the result
    // afterwards.
    if (messageSet) {
      result.message = message 
    }
    if (statusSet) {
      result.status = status 
    }
    return result
  }

  /**
   * Writing always emits all three keys. Unlike reading, message and status are written even when
   * they were never set.
   */
  override fun toJson(writer: JsonWriter, value: ExpandedTransactionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    expandedTransactionPaymentAdapter.toJson(writer, value.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The buffer size 49 is the exact length: 21 plus 27 for the type name plus 1.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionResponse").append(')') }
}
