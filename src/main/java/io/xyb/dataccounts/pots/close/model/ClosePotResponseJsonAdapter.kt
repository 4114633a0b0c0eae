/*
 * Parses and writes ClosePotResponse JSON with Moshi. Only data is a constructor argument, and it
 * is required. message and status are mutable properties outside the constructor, so they are read
 * into locals with presence flags and assigned after construction. The nested data object is
 * handed to the ClosePotData adapter obtained from the same Moshi instance.
 */
package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClosePotResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePotResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val closePotDataAdapter: JsonAdapter<ClosePotData> = moshi.adapter<ClosePotData>(ClosePotData::class.java,
      emptySet(), "data")

  /**
   * Int::class.javaObjectType gives the boxed Integer type, so this adapter can yield null for
   * message instead of a primitive.
   */
  private val messageAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val statusAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ClosePotResponse {
    var data: ClosePotData? = null
    var message: Int? = null
    var message_set: Boolean = false
    var status: String? = null
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = closePotDataAdapter.fromJson(reader) ?: throw
            // An explicit null for data is rejected here, while a data key that never appears is
            // caught after endObject.
            Util.unexpectedNull("data_", "data", reader)
        1 -> {
          message = messageAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = statusAdapter.fromJson(reader)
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
    return ClosePotResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    ).apply { 
          // These properties are assigned only for keys that were present, so {"data":{...}} alone
          // leaves message and status at their defaults.
          if (message_set) {
            this.message = message
          }
          if (status_set) {
            this.status = status
          }
        }
  }

  override fun toJson(writer: JsonWriter, value_: ClosePotResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    closePotDataAdapter.toJson(writer, value_.data)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("status")
    statusAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ClosePotResponse").append(')') }
}
