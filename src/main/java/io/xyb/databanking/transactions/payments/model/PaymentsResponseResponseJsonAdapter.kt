/*
 * Converts between JSON and PaymentsResponseResponse with Moshi, reading the required data object
 * and the optional message and status fields. fromJson collects the values in locals, builds the
 * object from data alone, and then assigns message and status only for keys that were present.
 * toJson writes all three keys back.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentsResponseResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentsResponseResponse>() {
  /**
   * Indices 0 to 2 follow this key order and must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val paymentsDataAdapter: JsonAdapter<PaymentsData> = moshi.adapter(PaymentsData::class.java,
      emptySet(), "data")

  /**
   * message is read as a boxed Int rather than a string, so a JSON string in that key is not
   * accepted.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): PaymentsResponseResponse {
    var data_: PaymentsData? = null
    var message: Int? = null
    // The two flags let an absent message or status keep the value the object already holds, while
    // an explicit null is still assigned.
    var messageSet = false
    var status: String? = null
    var statusSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // data may not be null; an explicit null fails here, and a missing key fails later at
        // construction.
        0 -> data_ = paymentsDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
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
    // message and status are not constructor parameters, so they are assigned on the finished
    // object in the also block.
    return PaymentsResponseResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).also {
      if (messageSet) it.message = message
      if (statusSet) it.status = status
    }
  }

  /**
   * Throws on a null value; message and status are written even when null, subject to the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: PaymentsResponseResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    paymentsDataAdapter.toJson(writer, value.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 46 is 22 characters of fixed text plus 24 for the class name.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("PaymentsResponseResponse").append(')')
    }
}
