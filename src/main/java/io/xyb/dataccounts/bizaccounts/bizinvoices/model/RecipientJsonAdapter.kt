/*
 * Reads and writes Recipient as a JSON object with "name" and "email" keys, both through one
 * nullable String adapter. fromJson collects values into locals until endObject and then
 * constructs the data class; toJson rejects a null Recipient and writes both keys in a fixed
 * order.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecipientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Recipient>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): Recipient {
    reader.beginObject()
    var name: String? = null
    var email: String? = null
    while (reader.hasNext()) {
      // Index 0 maps to "name" and 1 to "email", following options. Unknown keys are skipped along
      // with their values, and missing keys stay null.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> email = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Recipient(
        name = name,
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value_: Recipient?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * 31 is the exact text length: 21 for the prefix, 9 for Recipient and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Recipient").append(')') }
}
