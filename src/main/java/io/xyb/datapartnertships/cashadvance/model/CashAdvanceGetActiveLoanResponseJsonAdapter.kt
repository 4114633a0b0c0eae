/*
 * Moshi adapter for CashAdvanceGetActiveLoanResponse, which reads and writes the required "data"
 * object and the optional "message" and "status" keys. The constructor resolves one adapter per
 * value type. fromJson walks the object key by key and leaves unknown keys unread. It constructs
 * the response from data and then applies message and status only if those keys appeared.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceGetActiveLoanResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvanceGetActiveLoanResponse>() {
  /**
   * The when branches in fromJson depend on this order: "data" is 0, "message" is 1 and "status"
   * is 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val cashAdvanceActiveLoanDataAdapter: JsonAdapter<CashAdvanceActiveLoanData> =
      moshi.adapter(CashAdvanceActiveLoanData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CashAdvanceGetActiveLoanResponse {
    var data: CashAdvanceActiveLoanData? = null
    var message: Int? = null
    var status: String? = null
    // Without these flags, a missing key and a null value would both overwrite message or status
    // with null.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" value throws unexpectedNull here, because the constructor needs a non-null
        // data.
        0 -> data = cashAdvanceActiveLoanDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName followed by skipValue consumes an unknown key together with its whole value,
          // including any nested object, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Construction waits until after endObject, so the key order in the JSON does not matter.
    return CashAdvanceGetActiveLoanResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CashAdvanceGetActiveLoanResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    cashAdvanceActiveLoanDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 54 = 21 prefix characters + 32 for the type name + 1 for ')'.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CashAdvanceGetActiveLoanResponse")
      append(')')
  }
}
