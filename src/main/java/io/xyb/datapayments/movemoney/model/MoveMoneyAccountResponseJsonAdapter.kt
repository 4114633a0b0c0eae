/*
 * Reads and writes MoveMoneyAccountResponse, combining its own data list with the inherited
 * message and status fields. Unlike the account adapter, every field here is nullable and
 * optional, so a missing key never throws.
 */
package io.xyb.datapayments.movemoney.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MoveMoneyAccountResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MoveMoneyAccountResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  /**
   * Each element of the list is decoded by whatever adapter moshi supplies for MoveMoneyAccount.
   */
  private val nullableListOfMoveMoneyAccountAdapter: JsonAdapter<List<MoveMoneyAccount>?> =
      moshi.adapter<List<MoveMoneyAccount>?>(Types.newParameterizedType(List::class.java,
      MoveMoneyAccount::class.java), emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): MoveMoneyAccountResponse {
    var data: List<MoveMoneyAccount>? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell an absent key apart from one present with a null value. Only keys that were
    // actually present should overwrite what BaseResponse starts with.
    var message_set = false
    var status_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableListOfMoveMoneyAccountAdapter.fromJson(reader)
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
    return MoveMoneyAccountResponse(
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

  override fun toJson(writer: JsonWriter, value_: MoveMoneyAccountResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfMoveMoneyAccountAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MoveMoneyAccountResponse)"
}
