/*
 * Reads and writes SweepstakesScratchResponse as a JSON object with the keys data, message and
 * status. fromJson walks the object's fields and sends data to the nested payload adapter and
 * message and status to nullable adapters. It then builds the response from data alone and copies
 * message and status onto it only when their keys were present. toJson always writes all three
 * keys in a fixed order.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SweepstakesScratchResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SweepstakesScratchResponse>() {
  /**
   * The indexes here must match the when branches in fromJson: 0 is data, 1 is message and 2 is
   * status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val sweepstakesScratchDataResponseAdapter:
      JsonAdapter<SweepstakesScratchDataResponse> =
      moshi.adapter(SweepstakesScratchDataResponse::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): SweepstakesScratchResponse? {
    var data_: SweepstakesScratchDataResponse? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell a key that was absent apart from one sent as null, so an absent key leaves
    // the response's own default in place.
    var _set_status: Boolean = false
    var _set_message: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data fails at once, unlike message and status, which accept null.
        0 -> data_ = sweepstakesScratchDataResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("data_", "data", reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          _set_message = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          _set_status = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing data key throws here, after the whole object has been consumed.
    val _result = SweepstakesScratchResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
     if (_set_message) {
      _result.message = message
     }
     if (_set_status) {
      _result.status = status
     }
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: SweepstakesScratchResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    sweepstakesScratchDataResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SweepstakesScratchResponse").append(')') }
}
