/*
 * Reads and writes an envelope object whose "data" field is parsed by an adapter for the single
 * type argument supplied at construction. Any other names are ignored.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

public class ElevioResponseJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<ElevioResponse<T>>() {
  /**
   * Exactly one type argument is required because T is the only type variable, so passing two
   * types fails here.
   */
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * types[0] gives the concrete T, so one adapter class serves every payload type.
   */
  private val tNullableAnyAdapter: JsonAdapter<T> = moshi.adapter(types[0], emptySet(), "data")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ElevioResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ElevioResponse<T> {
    var data_: T? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "data" value throws even though the adapter is typed T, so the envelope never
        // carries null.
        0 -> data_ = tNullableAnyAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ElevioResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  /**
   * Null values are rejected, and writing emits only "data" through the same payload adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: ElevioResponse<T>?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
