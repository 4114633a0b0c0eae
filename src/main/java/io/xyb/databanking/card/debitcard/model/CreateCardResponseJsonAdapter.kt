/*
 * Reads and writes CreateCardResponse as a JSON object with the keys data, message and status,
 * using one nested adapter per key that it takes from the given Moshi. fromJson makes one pass
 * over the object and matches each key by its position in options. It then builds the response
 * from data and assigns message and status afterwards. toJson always emits all three keys in that
 * fixed order and rejects a null value.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.io.IOException

class CreateCardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateCardResponse>() {
  /**
   * Order matters: selectName returns the index of the matched key here, so 0 is data, 1 is
   * message and 2 is status, which lines up with the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableCreateCardAdapter: JsonAdapter<CreateCard?> =
      moshi.adapter(CreateCard::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): CreateCardResponse {
    var data: CreateCard? = null
    var message: Int? = null
    var status: String? = null
    // These flags record whether the key appeared at all, so an explicit JSON null is still
    // assigned while an absent key leaves the property as the constructed object holds it.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableCreateCardAdapter.fromJson(reader)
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
    val result = CreateCardResponse(
        data = data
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
  override fun toJson(writer: JsonWriter, value_: CreateCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableCreateCardAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("CreateCardResponse").append(')')
  }
}
