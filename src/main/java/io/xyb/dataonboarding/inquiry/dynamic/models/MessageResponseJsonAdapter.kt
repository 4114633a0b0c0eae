/*
 * Reads and writes MessageResponse as a JSON object with the keys message and
 * messageTranslationKey, using Moshi string adapters. fromJson requires message and rejects both
 * an explicit null and an absent key. messageTranslationKey may be null or missing. Unknown keys
 * are skipped, and toJson always writes both keys.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageResponse>() {
  private val options: JsonReader.Options
  private val stringAdapter: JsonAdapter<String>
  private val nullableStringAdapter: JsonAdapter<String?>

  init {
    // Positions 0 and 1 in this table are the branch numbers in fromJson below.
    options = JsonReader.Options.of("message", "messageTranslationKey")
    stringAdapter = moshi.adapter(String::class.java, emptySet(), "message")
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "messageTranslationKey")
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("MessageResponse").append(')') }

  override fun fromJson(reader: JsonReader): MessageResponse {
    var message: String? = null
    var messageTranslationKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here; a missing key is reported after the loop instead, so
        // both errors name the message property.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> messageTranslationKey = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader),
        messageTranslationKey = messageTranslationKey
    )
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to write JSON null. A null translation key
   * is passed to the writer, which keeps or drops it according to serializeNulls.
   */
  override fun toJson(writer: JsonWriter, value_: MessageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messageTranslationKey")
    nullableStringAdapter.toJson(writer, value_.messageTranslationKey)
    writer.endObject()
  }
}
