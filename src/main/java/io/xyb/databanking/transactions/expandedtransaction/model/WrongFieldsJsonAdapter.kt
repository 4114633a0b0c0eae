/*
 * Reads and writes WrongFields as an object of two nullable flags, name and img.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WrongFieldsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WrongFields>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "img")

  /**
   * The boxed Boolean type gives an adapter that maps JSON null to null instead of failing. Both
   * flags share this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "name")

  override fun fromJson(reader: JsonReader): WrongFields? {
    // With no set flags, an absent key and {"name":null} both produce a null name.
    var nameValue: Boolean? = null
    var imgValue: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> nameValue = nullableBooleanAdapter.fromJson(reader)
        // If "img" appears twice, the last value read is kept.
        1 -> imgValue = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName must precede skipValue, since an unmatched name is still pending in the
          // reader.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WrongFields(
        name = nameValue,
        img = imgValue
    )
  }

  /**
   * This adapter does not accept null, so it throws and points to nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: WrongFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableBooleanAdapter.toJson(writer, value_.name)
    writer.name("img")
    nullableBooleanAdapter.toJson(writer, value_.img)
    writer.endObject()
  }

  /**
   * 33 characters: the 21-character prefix, plus the 11 of "WrongFields", plus the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("WrongFields").append(')') }
}
