/*
 * Converts GPayVerificationProcessedExtras to and from JSON under the keys accountPanSuffix,
 * accountExpiry and tokenUniqueReference. A single nullable String adapter from the Moshi instance
 * reads and writes all three values. fromJson matches each key by its index in options, so the
 * order of the names there must match the when branches below.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GPayVerificationProcessedExtrasJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GPayVerificationProcessedExtras>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountPanSuffix", "accountExpiry",
      "tokenUniqueReference")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lastDigits")

  override fun fromJson(reader: JsonReader): GPayVerificationProcessedExtras {
    var lastDigits: String? = null
    var expiryDate: String? = null
    var tokenReferenceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key leaves its field null, and a repeated key keeps the last value read.
        0 -> lastDigits = nullableStringAdapter.fromJson(reader)
        1 -> expiryDate = nullableStringAdapter.fromJson(reader)
        2 -> tokenReferenceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GPayVerificationProcessedExtras(
        lastDigits = lastDigits,
        expiryDate = expiryDate,
        tokenReferenceId = tokenReferenceId
    )
  }

  override fun toJson(writer: JsonWriter, value_: GPayVerificationProcessedExtras?) {
    if (value_ == null) {
      // A null value is rejected here; wrapping the adapter with nullSafe() writes a JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are also passed to the writer, and whether they appear in the output depends on
    // the writer's serializeNulls setting.
    writer.name("accountPanSuffix")
    nullableStringAdapter.toJson(writer, value_.lastDigits)
    writer.name("accountExpiry")
    nullableStringAdapter.toJson(writer, value_.expiryDate)
    writer.name("tokenUniqueReference")
    nullableStringAdapter.toJson(writer, value_.tokenReferenceId)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length: 21 characters for "GeneratedJsonAdapter(", 31 for the
   * class name and 1 for ")".
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("GPayVerificationProcessedExtras").append(')')
  }
}
