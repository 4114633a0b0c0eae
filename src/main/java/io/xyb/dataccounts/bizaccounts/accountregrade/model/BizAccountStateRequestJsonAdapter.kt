/*
 * Converts a regrade state request to and from JSON, with a required currency and an optional
 * reference field inherited from Request. fromJson gathers keys into local variables, builds the
 * object after endObject, and then sets the reference only if its key appeared; toJson always
 * writes both keys.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BizAccountStateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BizAccountStateRequest>() {
  /**
   * selectName returns index 0 or 1 from this list, so its order must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      kotlin.collections.emptySet(), "currency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      kotlin.collections.emptySet(), "quaritecReference")

  /**
   * 44 is the exact length: 21 characters for the prefix, 22 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("BizAccountStateRequest")
      append(')')
  }

  override fun fromJson(reader: JsonReader): BizAccountStateRequest {
    var currency: String? = null
    var quaritecReference: String? = null
    // This flag separates a missing key, which keeps the Request default, from an explicit null,
    // which overwrites the field with null.
    var quaritecReference_isSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency",
            reader)
        1 -> {
            quaritecReference = nullableStringAdapter.fromJson(reader)
            quaritecReference_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result = BizAccountStateRequest(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    )
    if (quaritecReference_isSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: BizAccountStateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
