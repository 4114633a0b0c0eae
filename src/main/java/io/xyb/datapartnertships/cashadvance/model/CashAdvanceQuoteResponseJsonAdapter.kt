/*
 * Maps the quote response JSON, which has a required "data" object plus optional message and
 * status, to and from CashAdvanceQuoteResponse. The nested quote is handled by Moshi's
 * CashAdvanceQuote adapter. Message and status are set after construction, and only when their
 * keys were present.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceQuoteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceQuoteResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val cashAdvanceQuoteAdapter: JsonAdapter<CashAdvanceQuote> =
      moshi.adapter<CashAdvanceQuote>(CashAdvanceQuote::class.java, emptySet(), "data")

  /**
   * The boxed Integer lookup lets message be read as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Integer::class.java,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "status")

  /**
   * 46 = 21-character prefix + 24-character class name + closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CashAdvanceQuoteResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): CashAdvanceQuoteResponse {
    var data_: CashAdvanceQuote? = null
    var message: Int? = null
    var message_set = false
    var status: String? = null
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null data value fails here, and a missing one fails after endObject through
        // missingProperty; both errors name the Kotlin property data_ and the key data.
        0 -> data_ = cashAdvanceQuoteAdapter.fromJson(reader) ?: throw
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CashAdvanceQuoteResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    ).apply {
      // For example, {"data": {...}} alone leaves message and status as the instance already had
      // them, while "status": null sets status to null.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * Always emits the data object; a null message or status follows the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: CashAdvanceQuoteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    cashAdvanceQuoteAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
