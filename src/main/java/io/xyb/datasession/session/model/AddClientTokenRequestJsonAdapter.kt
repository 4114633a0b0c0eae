/*
 * Moshi adapter for AddClientTokenRequest. fromJson requires non-null token and type, and throws
 * on a null or absent value. It applies a third, optional key after construction only when that
 * key appears. toJson always writes all three keys.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddClientTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddClientTokenRequest>() {
  /**
   * Indices from selectName: token 0, type 1, the optional reference key 2, and -1 for unknown
   * keys, which are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "type",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  /**
   * Capacity 43 matches the result: 21 prefix characters, 21 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("AddClientTokenRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AddClientTokenRequest {
    var token: String? = null
    var type: String? = null
    var quaritecReference: String? = null
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A JSON null here throws at once through unexpectedNull, whereas an absent key is caught
        // after the loop by missingProperty.
        0 -> token = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        1 -> type = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        2 -> {
          quaritecReference = this.nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The reference is not a constructor parameter, so it is set on the built object only if its
    // key was read. This keeps an absent key distinct from an explicit null.
    return  AddClientTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    ).apply {
      if (quaritecReference_set) this@apply.quaritecReference = quaritecReference
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddClientTokenRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.stringAdapter.toJson(writer, value_.token)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("quaritec_reference")
    this.nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
