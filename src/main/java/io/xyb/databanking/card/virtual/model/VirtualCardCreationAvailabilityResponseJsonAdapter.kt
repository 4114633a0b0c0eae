/*
 * Reads and writes a VirtualCardCreationAvailabilityResponse as a JSON object with data, message
 * and status keys. fromJson passes only data to the constructor. It assigns message and status
 * afterwards, and only when their keys appeared. toJson always writes all three names in the same
 * fixed order.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VirtualCardCreationAvailabilityResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VirtualCardCreationAvailabilityResponse>() {
  /**
   * The index order here is what selectName returns and what the when branches in fromJson rely
   * on: 0 is data, 1 is message, 2 is status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableVirtualCardCreationAvailabilityAdapter:
      JsonAdapter<VirtualCardCreationAvailability?> =
      moshi.adapter(VirtualCardCreationAvailability::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): VirtualCardCreationAvailabilityResponse {
    reader.beginObject()
    var data: VirtualCardCreationAvailability? = null
    var status: String? = null
    var message: Int? = null
    // These flags tell an absent key apart from one explicitly set to null, so an absent key
    // leaves the property at the value the constructor gave it.
    var status_set: Boolean = false
    var message_set: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableVirtualCardCreationAvailabilityAdapter.fromJson(reader)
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
          // skipValue consumes the whole value, including nested objects or arrays, so the loop
          // stays lined up on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = VirtualCardCreationAvailabilityResponse(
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

  /**
   * Null properties still go through their nullable adapters; whether the name is emitted with
   * null or dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: VirtualCardCreationAvailabilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableVirtualCardCreationAvailabilityAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("VirtualCardCreationAvailabilityResponse")
          .append(')')
    }
}
