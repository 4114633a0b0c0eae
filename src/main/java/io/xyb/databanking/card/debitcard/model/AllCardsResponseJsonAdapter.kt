/*
 * Reads and writes AllCardsResponse as a JSON object holding data, message and status, each
 * through a nullable adapter taken from Moshi when this adapter is built. Only data goes through
 * the constructor. Message and status are assigned afterwards, and only if their keys were seen,
 * so {"data":[]} leaves both as the constructor set them. Unknown keys are skipped, and the output
 * always names all three fields.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllCardsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AllCardsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
      "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): AllCardsResponse? {
    var dataValue: List<Card>? = null
    var messageValue: Int? = null
    var messageSet = false
    var statusValue: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key and an explicit null both give a null list, which toEntity later turns
        // into an empty list.
        0 -> dataValue = nullableListOfCardAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AllCardsResponse(
        data = dataValue
    )
    // The flag decides the assignment, not the value: "message":null sets the property to null,
    // while a missing key leaves it untouched.
    if (messageSet) {
      result.message = messageValue
    }
    if (statusSet) {
      result.status = statusValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AllCardsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfCardAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 38 equals the 21-character prefix, plus the 16-character class name, plus the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AllCardsResponse").append(')') }
}
