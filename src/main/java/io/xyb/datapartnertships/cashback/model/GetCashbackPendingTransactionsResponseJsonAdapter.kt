/*
 * Converts GetCashbackPendingTransactionsResponse to and from JSON with Moshi. fromJson looks up
 * each key's index in the options table and rejects a null or absent items value. It copies
 * message and status onto the built response only if the payload held them. toJson emits items,
 * message and status in that order.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetCashbackPendingTransactionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCashbackPendingTransactionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "message", "status")

  /**
   * The parameterized List type makes Moshi hand back an array adapter that reads each element
   * with the CashbackPendingTransaction adapter.
   */
  private val listOfCashbackPendingTransactionAdapter:
      JsonAdapter<List<CashbackPendingTransaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CashbackPendingTransaction::class.java), emptySet(), "items")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): GetCashbackPendingTransactionsResponse? {
    var items: List<CashbackPendingTransaction>? = null
    var message: Int? = null
    var status: String? = null
    // Presence flags keep an absent message or status from overwriting the property after
    // construction.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A literal null for items is rejected here, and an absent key is rejected when the
          // response is built. Either way, parsing fails before any entity is made.
          items = listOfCashbackPendingTransactionAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("items", "items", reader)
        }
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
    val result = GetCashbackPendingTransactionsResponse(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  /**
   * Every key is written even when message or status is null, so the output always carries all
   * three names.
   */
  public override fun toJson(writer: JsonWriter, value_: GetCashbackPendingTransactionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfCashbackPendingTransactionAdapter.toJson(writer, value_.items)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 60 is the exact output length: 21 for the prefix, 38 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("GetCashbackPendingTransactionsResponse").append(')')
      }
}
