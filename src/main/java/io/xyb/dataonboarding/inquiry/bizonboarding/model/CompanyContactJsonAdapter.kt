/*
 * Moshi adapter that reads and writes CompanyContact as a two-key JSON object. Both keys must be
 * present and non-null, or reading throws; unknown keys are skipped, and a repeated key keeps its
 * last value. One shared String adapter handles both fields.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompanyContactJsonAdapter(moshi: Moshi) : JsonAdapter<CompanyContact>() {
  /**
   * Index 0 is value and 1 is contact_type, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "contact_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun fromJson(reader: JsonReader): CompanyContact {
    // Error messages below report this property as value__, not value.
    var value_: String? = null
    var contactType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        1 -> contactType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactType",
            "contact_type", reader)
        else -> {
          // Unexpected enum value.
        }
      }
    }
    reader.endObject()
    // Construction happens only after endObject, so a missing key is reported after the whole
    // object has been consumed.
    return CompanyContact(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        contactType = contactType ?: throw Util.missingProperty("contactType", "contact_type",
          reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CompanyContact?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("contact_type")
    stringAdapter.toJson(writer, value_.contactType)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CompanyContact").append(')') }
}
