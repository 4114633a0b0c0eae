/*
 * Converts AccountSettingsDefaultLanguage to and from a JSON object with the keys id, englishName
 * and nativeName, all handled by one shared String adapter. Reading collects each key into a
 * nullable local and ignores unknown keys. The object is built only after the closing brace, once
 * all three keys are known to be present. Writing emits the same three keys in a fixed order.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AccountSettingsDefaultLanguageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AccountSettingsDefaultLanguage>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "englishName", "nativeName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun fromJson(reader: JsonReader): AccountSettingsDefaultLanguage {
    reader.beginObject()
    var id: String? = null
    var englishName: String? = null
    var nativeName: String? = null
    while (reader.hasNext()) {
      // A duplicate key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null is rejected here by unexpectedNull. A key that is missing entirely is
        // reported separately by missingProperty while the object is constructed.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id",
            reader)
        1 -> englishName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("englishName",
            "englishName", reader)
        2 -> nativeName = stringAdapter.fromJson(reader) ?: throw unexpectedNull("nativeName",
            "nativeName", reader)
      }
    }
    reader.endObject()
    return AccountSettingsDefaultLanguage(
        id = id ?: throw missingProperty("id", "id", reader),
        englishName = englishName ?: throw missingProperty("englishName", "englishName", reader),
        nativeName = nativeName ?: throw missingProperty("nativeName", "nativeName", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AccountSettingsDefaultLanguage?) {
    // Null input is rejected up front because this adapter has no null encoding.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("englishName")
    stringAdapter.toJson(writer, value_.englishName)
    writer.name("nativeName")
    stringAdapter.toJson(writer, value_.nativeName)
    writer.endObject()
  }

  override fun toString(): String {
    return buildString(52) {
      append("GeneratedJsonAdapter(")
      append("AccountSettingsDefaultLanguage")
      append(')')
    }
  }
}
