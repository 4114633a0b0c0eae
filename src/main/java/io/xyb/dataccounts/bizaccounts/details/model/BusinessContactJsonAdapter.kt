/*
 * Reads and writes BusinessContact as a JSON object through Moshi. fromJson walks the object's
 * keys, matches each against a fixed option list and decodes every value through one shared
 * nullable String adapter. toJson writes all four keys in a fixed order and emits null for any
 * absent property.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BusinessContact>() {
  /**
   * selectName returns a key's position in this list, so this order must match the 0 to 3 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact_type", "value",
      "phone_prefix", "change_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("BusinessContact").append(')')
  }

  override fun fromJson(reader: JsonReader): BusinessContact {
      var type: String? = null
      var value_: String? = null
      var prefix: String? = null
      var changeToken: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> type = nullableStringAdapter.fromJson(reader)
              1 -> value_ = nullableStringAdapter.fromJson(reader)
              2 -> prefix = nullableStringAdapter.fromJson(reader)
              3 -> changeToken = nullableStringAdapter.fromJson(reader)
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  // Both the name and its whole value, including a nested object or array, must be
                  // consumed so the reader stays aligned on the next key.
                  reader.skipValue()
              }
          }
      }
      reader.endObject()
      // A key absent from the input leaves its variable null, so an empty object yields a contact
      // with all four properties null.
      return BusinessContact(
          type = type,
          value = value_,
          prefix = prefix,
          changeToken = changeToken
      )
  }

  override fun toJson(writer: JsonWriter, value_: BusinessContact?) {
      // Null has to be handled by a nullSafe wrapper, because this adapter never writes a JSON
      // null for the whole object.
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("contact_type")
      nullableStringAdapter.toJson(writer, value_.type)
      writer.name("value")
      nullableStringAdapter.toJson(writer, value_.value)
      writer.name("phone_prefix")
      nullableStringAdapter.toJson(writer, value_.prefix)
      writer.name("change_token")
      nullableStringAdapter.toJson(writer, value_.changeToken)
      writer.endObject()
  }
}
