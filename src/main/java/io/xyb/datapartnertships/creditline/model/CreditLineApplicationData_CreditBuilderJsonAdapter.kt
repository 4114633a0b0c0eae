/*
 * Reads and writes the credit_builder JSON object, mapping currency to a String and term_length to
 * an Int. fromJson uses the same key-index loop as the parent adapter. Present nulls are rejected
 * as each key is read, and absent keys are reported after the closing brace. toJson writes
 * currency first, then term_length.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreditLineApplicationData_CreditBuilderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreditLineApplicationData.CreditBuilder>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("currency", "term_length")

  /**
   * The adapter type is nullable, but fromJson turns a JSON null into an unexpectedNull error, so
   * the built object never holds a null currency.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  /**
   * The primitive int type makes Moshi read term_length as a whole JSON number.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "termLength")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CreditLineApplicationData.CreditBuilder" + ")"

  override fun fromJson(reader: JsonReader): CreditLineApplicationData.CreditBuilder {
    var currency: String? = null
    var termLength: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is currency and index 1 is term_length, matching the order in options.
      when (reader.selectName(options)) {
        0 -> {
          currency = nullableStringAdapter.fromJson(reader)
          if (currency == null) {
            throw Util.unexpectedNull("currency", "currency", reader)
          }
        }
        1 -> {
          termLength = intAdapter.fromJson(reader)
          if (termLength == null) {
            throw Util.unexpectedNull("termLength", "term_length", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys such as extra metadata are dropped together with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    if (currency == null) {
      throw Util.missingProperty("currency", "currency", reader)
    }

    // A payload like {"currency":"GBP"} gets through the loop and then fails here, because
    // term_length was never seen.
    if (termLength == null) {
      throw Util.missingProperty("termLength", "term_length", reader)
    }
    return CreditLineApplicationData.CreditBuilder(currency,
        termLength)
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineApplicationData.CreditBuilder?) {
    // Writing null directly is an error. Callers that need nullable output must use nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    nullableStringAdapter.toJson(writer, value_.currency)

    writer.name("term_length")
    intAdapter.toJson(writer, value_.termLength)

    writer.endObject()
  }
}
