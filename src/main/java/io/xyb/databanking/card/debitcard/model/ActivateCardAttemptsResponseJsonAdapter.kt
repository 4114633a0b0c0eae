/*
 * Reads and writes ActivateCardAttemptsResponse: embedded goes through the constructor, message
 * and status are assigned afterwards, and only when their keys were seen.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivateCardAttemptsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ActivateCardAttemptsResponse>() {
  /**
   * The when branches use these indexes: embedded 0, message 1, status 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("embedded", "message", "status")

  private val nullableAttemptsEmbeddedAdapter: JsonAdapter<AttemptsEmbedded?> =
      moshi.adapter(AttemptsEmbedded::class.java, emptySet(), "embedded")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  override fun fromJson(reader: JsonReader): ActivateCardAttemptsResponse? {
    var embeddedValue: AttemptsEmbedded? = null
    var messageValue: Int? = null
    // The set flags tell an absent key from an explicit null. Only a key that was seen overwrites
    // message or status after construction.
    var messageSet = false
    var statusValue: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name outside options. That name and its value are skipped, so
      // the loop goes on with the next key.
      when (reader.selectName(options)) {
        // embedded needs no flag, because a missing key and a null both pass null to the
        // constructor.
        0 -> embeddedValue = nullableAttemptsEmbeddedAdapter.fromJson(reader)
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
    val result = ActivateCardAttemptsResponse(
        embedded = embeddedValue
    )
    if (messageSet) {
      // message and status are set after construction because they are not constructor parameters.
      result.message = messageValue
    }
    if (statusSet) {
      result.status = statusValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: ActivateCardAttemptsResponse?) {
    // A null value is rejected; callers who want null output wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three names are written. Whether a null value appears depends on the writer's
    // serializeNulls setting.
    writer.name("embedded")
    nullableAttemptsEmbeddedAdapter.toJson(writer, value_.embedded)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 50 is the length of the text built: 21 for the prefix, 28 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ActivateCardAttemptsResponse").append(')') }
}
