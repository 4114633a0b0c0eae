/*
 * Reads and writes DebitCardActivateResponse as a JSON object with the keys data, embedded,
 * message and status, each handled by a nested adapter taken from the given Moshi. fromJson makes
 * one pass over the object and passes data and embedded to the constructor. It assigns message and
 * status to the built object only if their keys were present. toJson writes all four keys in that
 * order and rejects a null value.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class DebitCardActivateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DebitCardActivateResponse>() {
  /**
   * The index returned by selectName follows this list: 0 is data, 1 is embedded, 2 is message and
   * 3 is status, while -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "embedded", "message",
      "status")

  private val nullableActivateCardAdapter: JsonAdapter<ActivateCard?> =
      moshi.adapter(ActivateCard::class.java, emptySet(), "data")

  private val nullableAttemptsEmbeddedAdapter: JsonAdapter<AttemptsEmbedded?> =
      moshi.adapter(AttemptsEmbedded::class.java, emptySet(), "embedded")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): DebitCardActivateResponse {
    var data: ActivateCard? = null
    var embedded: AttemptsEmbedded? = null
    var message: Int? = null
    var status: String? = null
    // Unlike data and embedded, message and status are not constructor parameters, so their
    // presence is tracked to tell a missing key from an explicit null.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableActivateCardAdapter.fromJson(reader)
        1 -> embedded = nullableAttemptsEmbeddedAdapter.fromJson(reader)
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested object or array, are consumed
          // so that the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = DebitCardActivateResponse(
        data = data,
        embedded = embedded
    )
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: DebitCardActivateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableActivateCardAdapter.toJson(writer, value_.data)
    writer.name("embedded")
    nullableAttemptsEmbeddedAdapter.toJson(writer, value_.embedded)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("DebitCardActivateResponse").append(')')
  }
}
