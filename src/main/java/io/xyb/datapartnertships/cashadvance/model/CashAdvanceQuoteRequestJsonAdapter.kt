/*
 * Reads and writes CashAdvanceQuoteRequest as JSON with three keys: the two constructor fields
 * plus a reference property inherited from Request. fromJson gathers the values into locals and
 * constructs the request from the required pair. It then sets the reference only if that key
 * appeared. toJson writes all three keys in options order.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CashAdvanceQuoteRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CashAdvanceQuoteRequest>() {
  /**
   * selectName returns 0, 1 or 2 by position in this list, matching the when branches below; keys
   * that match nothing give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("product_scheme",
      "include_all_disallowed_reasons", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "productScheme")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "includeAllDisallowedReasons")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "quaritecReference")

  /**
   * Capacity 45 covers the 21-character prefix, the 23-character class name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("CashAdvanceQuoteRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CashAdvanceQuoteRequest {
    var productScheme: String? = null
    var includeAllDisallowedReasons: Boolean? = null
    var quaritecReference: String? = null
    // Distinguishes an explicit null reference, which is assigned, from an absent key, which
    // leaves the constructor's value as it is.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> productScheme = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("productScheme", "product_scheme", reader)
        // The value must be JSON true or false; a null throws here rather than defaulting to
        // false.
        1 -> includeAllDisallowedReasons = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("includeAllDisallowedReasons", "include_all_disallowed_reasons",
            reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // A missing product_scheme or include_all_disallowed_reasons is detected only after the object
    // ends, which raises missingProperty for the first absent one.
    reader.endObject()
    return CashAdvanceQuoteRequest(
        productScheme = productScheme ?: throw Util.missingProperty("productScheme",
            "product_scheme", reader),
        includeAllDisallowedReasons = includeAllDisallowedReasons ?: throw
            Util.missingProperty("includeAllDisallowedReasons",
            "include_all_disallowed_reasons", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CashAdvanceQuoteRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("product_scheme")
    stringAdapter.toJson(writer, value_.productScheme)
    writer.name("include_all_disallowed_reasons")
    booleanAdapter.toJson(writer, value_.includeAllDisallowedReasons)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
