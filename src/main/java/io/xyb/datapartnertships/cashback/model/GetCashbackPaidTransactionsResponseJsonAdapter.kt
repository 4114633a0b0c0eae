/*
 * Streams GetCashbackPaidTransactionsResponse to and from JSON with Moshi. fromJson routes each
 * key by its index in the options table and requires items. It applies message and status after
 * construction only when the payload contained them. toJson always writes all three keys.
 */
package io.xyb.datapartnertships.cashback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GetCashbackPaidTransactionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetCashbackPaidTransactionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items", "message", "status")

  /**
   * Built from a parameterized List type, so Moshi supplies an adapter that reads a JSON array
   * element by element with the CashbackPaidTransaction adapter.
   */
  private val listOfCashbackPaidTransactionAdapter:
      JsonAdapter<List<CashbackPaidTransaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CashbackPaidTransaction::class.java), emptySet(), "items")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  public override fun fromJson(reader: JsonReader): GetCashbackPaidTransactionsResponse? {
    var items: List<CashbackPaidTransaction>? = null
    var message: Int? = null
    var status: String? = null
    // Tracking presence means absent message or status keys leave those properties untouched.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for items throws here, and a missing key throws after the loop. Both
          // cases fail during parsing, unlike the all-nullable info response.
          items = listOfCashbackPaidTransactionAdapter.fromJson(reader) ?: throw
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
    val result = GetCashbackPaidTransactionsResponse(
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

  public override fun toJson(writer: JsonWriter, value_: GetCashbackPaidTransactionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfCashbackPaidTransactionAdapter.toJson(writer, value_.items)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 57 is the exact output length: 21 for the prefix, 35 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GetCashbackPaidTransactionsResponse").append(')') }
}
