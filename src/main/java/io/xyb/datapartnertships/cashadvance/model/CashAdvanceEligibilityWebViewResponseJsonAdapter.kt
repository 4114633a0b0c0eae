/*
 * Moshi adapter that converts between JSON objects with "data", "message" and "status" keys and
 * CashAdvanceEligibilityWebViewResponse. The three child adapters are fetched from the Moshi
 * instance once, at construction, and reused for every call. fromJson accepts the keys in any
 * order, keeps each value in a local, and builds the object only after the whole JSON object has
 * been read. toJson writes all three keys in a fixed order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceEligibilityWebViewResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CashAdvanceEligibilityWebViewResponse>() {
  /**
   * selectName returns the position of the matched name in this list, so reordering these strings
   * means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val cashAdvanceEligibilityWebViewResponseDataAdapter:
      JsonAdapter<CashAdvanceEligibilityWebViewResponseData> =
      moshi.adapter(CashAdvanceEligibilityWebViewResponseData::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): CashAdvanceEligibilityWebViewResponse {
    var data: CashAdvanceEligibilityWebViewResponseData? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate an absent key from an explicit null: {"message":null} sets message_set
    // and assigns null, while a missing "message" leaves the property at the value the new object
    // starts with.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit "data": null fails here at once, while a missing "data" key fails only after
        // endObject, through missingProperty.
        0 -> data = cashAdvanceEligibilityWebViewResponseDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CashAdvanceEligibilityWebViewResponse(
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

  override fun toJson(writer: JsonWriter, value_: CashAdvanceEligibilityWebViewResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    cashAdvanceEligibilityWebViewResponseDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 59 is the exact result length: 21 for the prefix, 37 for the type name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("CashAdvanceEligibilityWebViewResponse")
      append(')')
  }
}
