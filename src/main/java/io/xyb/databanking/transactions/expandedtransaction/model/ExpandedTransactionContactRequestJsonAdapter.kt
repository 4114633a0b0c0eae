/*
 * Reads and writes ExpandedTransactionContactRequest as a JSON object keyed id, note, request_type
 * and status. It uses one nullable Long adapter for id and one shared nullable String adapter for
 * the three text fields.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable */
public class ExpandedTransactionContactRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExpandedTransactionContactRequest>() {
  /**
   * Order matters here: selectName returns the position in this list, and fromJson maps 0 to 3
   * onto id, note, requestType and period.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "note", "request_type",
      "status")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "note")

  /**
   * The capacity of 55 is 21 for the prefix, 33 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("ExpandedTransactionContactRequest").append(')') }

  override fun toJson(writer: JsonWriter, value: ExpandedTransactionContactRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("note")
    nullableStringAdapter.toJson(writer, value.note)
    writer.name("request_type")
    nullableStringAdapter.toJson(writer, value.requestType)
    // The period property is written under the "status" key, matching how fromJson reads it back.
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.period)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ExpandedTransactionContactRequest {
    var id: Long? = null
    var note: String? = null
    var requestType: String? = null
    var period: String? = null
    reader.beginObject()
    // Every field starts null, so absent keys and JSON nulls both yield null, and a repeated key
    // keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableLongAdapter.fromJson(reader)
        1 -> note = nullableStringAdapter.fromJson(reader)
        2 -> requestType = nullableStringAdapter.fromJson(reader)
        3 -> period = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ExpandedTransactionContactRequest(
        id = id,
        note = note,
        requestType = requestType,
        period = period
    )
  }
}
