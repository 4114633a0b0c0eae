/*
 * Converts AllActiveCardResponse to and from a JSON object with the keys data, message and status.
 * Each value goes to an adapter fetched once from the Moshi instance when this adapter is built.
 * Reading passes only data to the constructor, then assigns message and status only if their keys
 * appeared. A missing key therefore leaves that property as the constructor set it, while an
 * explicit null overwrites it. Writing always emits all three names in a fixed order.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllActiveCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllActiveCardResponse>() {
  /**
   * The index order here is the contract for the when branches below: 0 is data, 1 is message and
   * 2 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableListOfActiveCardAdapter: JsonAdapter<List<ActiveCard>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ActiveCard::class.java), emptySet(),
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): AllActiveCardResponse? {
    var dataValue: List<ActiveCard>? = null
    var messageValue: Int? = null
    var messageSet = false
    var statusValue: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dataValue = nullableListOfActiveCardAdapter.fromJson(reader)
        1 -> {
          messageValue = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          statusValue = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped so the reader lands on the next name, so
          // an unknown key such as "extra":{...} is dropped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AllActiveCardResponse(
        data = dataValue
    )
    if (messageSet) {
      result.message = messageValue
    }
    if (statusSet) {
      result.status = statusValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AllActiveCardResponse?) {
    if (value_ == null) {
      // A null argument is rejected here, and callers that need to write null must use the
      // nullSafe() wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfActiveCardAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 43 is the exact length: 21 for the prefix, 21 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AllActiveCardResponse").append(')') }
}
