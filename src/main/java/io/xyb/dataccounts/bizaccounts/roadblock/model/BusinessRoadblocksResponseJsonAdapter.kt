/*
 * Reads and writes the JSON object form of BusinessRoadblocksResponse with Moshi, including the
 * message and status fields it inherits from BaseResponse. roadblock is required and is read
 * through Moshi's adapter for BusinessRoadblock, while the count, message and status may be null.
 * message and status are not constructor parameters, so fromJson builds the object first and then
 * assigns them.
 */
package io.xyb.dataccounts.bizaccounts.roadblock.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [BusinessRoadblocksResponse]
 */
internal class BusinessRoadblocksResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessRoadblocksResponse>() {
  /**
   * Indexes 0 to 3 match the branches in fromJson; message and status are read here even though
   * the response class does not declare them itself.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roadblock", "amount_of_roadblocks_left", "message",
      "status")

  private val businessRoadblockAdapter: JsonAdapter<BusinessRoadblock> =
      moshi.adapter<BusinessRoadblock>(BusinessRoadblock::class.java, emptySet(), "roadblock")

  /**
   * Shared by amount_of_roadblocks_left and message, so message is read and written as a number.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "roadblocksLeft")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): BusinessRoadblocksResponse {
    reader.beginObject()
    var roadblock: BusinessRoadblock? = null
    var roadblocksLeft: Int? = null
    var message: Int? = null
    // The flags record whether a key appeared at all, since a JSON null and a missing key both
    // leave the value null.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
            roadblock = businessRoadblockAdapter.fromJson(reader)
            // An explicit "roadblock": null fails here, naming the key, while a missing key fails
            // only when the object is built.
            if (roadblock == null) {
              throw Util.unexpectedNull("roadblock", "roadblock", reader)
            }
          }
        1 -> roadblocksLeft = nullableIntAdapter.fromJson(reader)
        2 -> {
            message = nullableIntAdapter.fromJson(reader)
            messageSet = true
          }
        3 -> {
            status = nullableStringAdapter.fromJson(reader)
            statusSet = true
          }
      }
    }
    reader.endObject()
    // If no roadblock was read, the elvis throws missingProperty before the constructor runs.
    return BusinessRoadblocksResponse(
        roadblock = roadblock ?: throw Util.missingProperty("roadblock", "roadblock",
            reader),
        roadblocksLeft = roadblocksLeft
    ).apply {
        // Only override the base response defaults for fields present in the JSON.
        if (messageSet) {
          this.message = message
        }
        if (statusSet) {
          this.status = status
        }
      }
  }

  override fun toJson(writer: JsonWriter, value_: BusinessRoadblocksResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roadblock")
    // The nested roadblock is written as an object through the BusinessRoadblock adapter.
    businessRoadblockAdapter.toJson(writer, value_.roadblock)
    writer.name("amount_of_roadblocks_left")
    nullableIntAdapter.toJson(writer, value_.roadblocksLeft)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BusinessRoadblocksResponse").append(')')
    }
}
