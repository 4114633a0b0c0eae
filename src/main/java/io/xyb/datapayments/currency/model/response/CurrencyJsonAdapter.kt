/*
 * Reads and writes the Currency JSON object with Moshi. Reading takes one pass over the object,
 * fills a local per field, and builds the object only after the closing brace. code must be
 * present and non-null; the other five fields may be missing or null and then stay null. Writing
 * emits all six keys in a fixed order, each through the adapter for its type.
 */
package io.xyb.datapayments.currency.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrencyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Currency>() {
  /**
   * selectName returns the position in this list, so this order must match the numbered branches
   * in fromJson; reordering one without the other would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "conversion_rate",
      "reversed_conversion_rate", "name", "status", "is_whole_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "conversionRate")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWholeNumber")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Currency").append(')') }

  override fun fromJson(reader: JsonReader): Currency {
    var code: String? = null
    var conversionRate: String? = null
    var reversedConversionRate: String? = null
    var name: String? = null
    var status: String? = null
    var isWholeNumber: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for code fails here at once with a JsonDataException, while an absent
        // code fails later, when the constructor is called.
        0 -> code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        1 -> conversionRate = nullableStringAdapter.fromJson(reader)
        2 -> reversedConversionRate = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> status = nullableStringAdapter.fromJson(reader)
        5 -> isWholeNumber = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Currency(
        code = code ?: throw Util.missingProperty("code", "code", reader),
        conversionRate = conversionRate,
        reversedConversionRate = reversedConversionRate,
        name = name,
        status = status,
        isWholeNumber = isWholeNumber
    )
  }

  override fun toJson(writer: JsonWriter, value_: Currency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // For null fields, whether the key is written depends on the writer's serializeNulls setting.
    writer.name("code")
    stringAdapter.toJson(writer, value_.code)
    writer.name("conversion_rate")
    nullableStringAdapter.toJson(writer, value_.conversionRate)
    writer.name("reversed_conversion_rate")
    nullableStringAdapter.toJson(writer, value_.reversedConversionRate)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("is_whole_number")
    nullableBooleanAdapter.toJson(writer, value_.isWholeNumber)
    writer.endObject()
  }
}
