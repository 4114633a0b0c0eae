/*
 * Reads and writes BusinessVat as a JSON object with the keys registered and number through Moshi.
 * fromJson matches each key against a two-entry option list, decodes the flag as a nullable
 * Boolean and the number as a nullable String, and skips any other key. toJson writes both keys in
 * a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessVatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessVat>() {
  private val options: JsonReader.Options = JsonReader.Options.of("registered", "number")

  /**
   * javaObjectType requests the boxed Boolean adapter, so a JSON null decodes to null instead of
   * failing as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "vatRegistered")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "vatNumber")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BusinessVat").append(')')
  }

  override fun fromJson(reader: JsonReader): BusinessVat {
      var vatRegistered: Boolean? = null
      var vatNumber: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> vatRegistered = nullableBooleanAdapter.fromJson(reader)
              1 -> vatNumber = nullableStringAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // Missing keys leave their variables null, so an empty object gives BusinessVat(null, null).
      return BusinessVat(
          vatRegistered = vatRegistered,
          vatNumber = vatNumber
      )
  }

  override fun toJson(writer: JsonWriter, value: BusinessVat?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("registered")
      nullableBooleanAdapter.toJson(writer, value.vatRegistered)
      writer.name("number")
      nullableStringAdapter.toJson(writer, value.vatNumber)
      writer.endObject()
  }
}
