/*
 * Converts the barcode response to and from JSON. It handles its own barcode key plus the message
 * and status keys, whose fields belong to the parent response class. Parsing collects all three
 * into locals, constructs the response with the barcode only and then assigns the inherited
 * fields.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActivePaysafeBarcodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ActivePaysafeBarcodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("active_barcode_data", "message",
      "status")

  private val nullableActiveBarcodeDataAdapter: JsonAdapter<ActiveBarcodeData?> =
      moshi.adapter(ActiveBarcodeData::class.java, emptySet(), "activeBarcodeDataEntity")

  /**
   * The message key is handled as a nullable Int, so a value that cannot be read as an integer
   * makes parsing fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ActivePaysafeBarcodeResponse {
    var activeBarcodeDataEntity: ActiveBarcodeData? = null
    var message: Int? = null
    var status: String? = null
    // The set flags tell an absent key apart from an explicit null, since both leave the locals
    // null.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null or absent barcode key leaves the field null, and toEntity passes that on as a
        // null entity.
        0 -> activeBarcodeDataEntity = nullableActiveBarcodeDataAdapter.fromJson(reader)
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
    return ActivePaysafeBarcodeResponse(
        activeBarcodeDataEntity = activeBarcodeDataEntity
    ).apply {
      // Inherited fields are overwritten only when their key appeared. For example,
      // {"status":"ok"} sets status and leaves message at the value BaseResponse gave it.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: ActivePaysafeBarcodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("active_barcode_data")
    nullableActiveBarcodeDataAdapter.toJson(writer, value.activeBarcodeDataEntity)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("ActivePaysafeBarcodeResponse").append(')') }
}
