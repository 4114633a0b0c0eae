/*
 * Maps SweepstakesStatsResponse to and from a JSON object keyed data, message and status. Reading
 * requires a non-null data object, treats message as a nullable integer and status as a nullable
 * string, and skips unknown keys along with their values. The response is built from data alone,
 * and message and status are assigned afterwards only when their keys appeared. Writing emits
 * every key, including null values.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SweepstakesStatsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SweepstakesStatsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "message", "status")

  private val sweepstakeStatsDataResponseAdapter: JsonAdapter<SweepstakeStatsDataResponse> =
      moshi.adapter(SweepstakeStatsDataResponse::class.java, emptySet(), "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): SweepstakesStatsResponse? {
    var data_: SweepstakeStatsDataResponse? = null
    var message: Int? = null
    var status: String? = null
    var _set_status: Boolean = false
    var _set_message: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for data is rejected, and a repeated key simply overwrites the earlier
        // value.
        0 -> data_ = sweepstakeStatsDataResponseAdapter.fromJson(reader) ?: throw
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
    val _result = SweepstakesStatsResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
     // For example, {"data":{...},"status":null} sets status to null but leaves message as
     // BaseResponse initialized it.
     if (_set_message) {
      _result.message = message
     }
     if (_set_status) {
      _result.status = status
     }
    return _result
  }

  public override fun toJson(writer: JsonWriter, value_: SweepstakesStatsResponse?) {
    // A null response cannot be written here; wrapping the adapter with nullSafe makes it emit
    // JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    sweepstakeStatsDataResponseAdapter.toJson(writer, value_.data)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("SweepstakesStatsResponse").append(')') }
}
