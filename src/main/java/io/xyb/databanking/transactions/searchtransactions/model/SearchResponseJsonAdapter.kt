/*
 * Converts between JSON and SearchResponse with Moshi, and every key is optional. fromJson stores
 * each value in a local, builds the object from transactions, offset and size, and then assigns
 * message and status only for keys that appeared. Nothing is ever reported missing, so an empty
 * object {} gives a response with all fields null. toJson writes all five keys in the same order
 * as the options table.
 */
package io.xyb.databanking.transactions.searchtransactions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import io.xyb.databanking.transactions.payments.model.Payment

class SearchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchResponse>() {
  /**
   * The position of each key is the index matched in fromJson, from transactions at 0 to status at
   * 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("transactions", "offset", "size",
      "message", "status")

  /**
   * A parameterized List<Payment> type is built here so that Moshi looks up an adapter for the
   * list's elements rather than a raw List.
   */
  private val nullableListOfPaymentAdapter: JsonAdapter<List<Payment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Payment::class.java), emptySet(),
      "transactionsList")

  /**
   * This one nullable Int adapter is shared by offset, size and message.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "offset")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): SearchResponse {
    var transactionsList: List<Payment>? = null
    var offset: Int? = null
    var size: Int? = null
    var message: Int? = null
    // As in the other adapters, each flag separates a missing key, which keeps the object's
    // existing value, from an explicit null, which is assigned.
    var messageSet = false
    var status: String? = null
    var statusSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or missing transactions key leaves the list null, and toEntity then passes null
        // through.
        0 -> transactionsList = nullableListOfPaymentAdapter.fromJson(reader)
        1 -> offset = nullableIntAdapter.fromJson(reader)
        2 -> size = nullableIntAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are skipped in full.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no required-property check, so a repeated key simply keeps its last value.
    return SearchResponse(
        transactionsList = transactionsList,
        offset = offset,
        size = size
    ).also {
      if (messageSet) it.message = message
      if (statusSet) it.status = status
    }
  }

  /**
   * Throws on a null value; otherwise it writes all five keys, and whether nulls are emitted
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: SearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("transactions")
    nullableListOfPaymentAdapter.toJson(writer, value.transactionsList)
    writer.name("offset")
    nullableIntAdapter.toJson(writer, value.offset)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value.size)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * 36 is the length of the label: 22 fixed characters plus 14 for the class name.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SearchResponse").append(')')
    }
}
