/*
 * Reads and writes MoveMoneyCalculateResponse. The data key goes through the constructor, while
 * message and status are assigned to the built object afterwards. All three fields are nullable,
 * so no key is required and unknown keys are skipped.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MoveMoneyCalculateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoveMoneyCalculateResponse>() {
  /**
   * The when branches in fromJson use the position of each name here, for example 1 for message.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val nullableMoveMoneyCalculateAdapter: JsonAdapter<MoveMoneyCalculate?> =
      moshi.adapter(MoveMoneyCalculate::class.java, emptySet(), "data")

  /**
   * The boxed Integer type lets message be read as null, so the key holds an integer, not text.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): MoveMoneyCalculateResponse {
    // The _set flags ensure that message and status are overwritten only when their keys appear.
    // Otherwise the object keeps the values it was created with.
    var message: Int? = null
    var message_set = false
    var status: String? = null
    var status_set = false

    reader.beginObject()
    var data: MoveMoneyCalculate? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key is absent or null, data is null.
        0 -> data = nullableMoveMoneyCalculateAdapter.fromJson(reader)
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
    return MoveMoneyCalculateResponse(
        data = data
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  /**
   * toJson always writes all three keys in order, and nulls follow the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: MoveMoneyCalculateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableMoveMoneyCalculateAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity of 48 is 21 characters for the prefix, 26 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("MoveMoneyCalculateResponse").append(')')
  }
}
