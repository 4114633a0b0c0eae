/*
 * Reads and writes GetBizBalanceRequest as a JSON object with a required currency key and an
 * optional second key. That second key maps to a property assigned after construction. fromJson
 * accepts keys in any order and skips unknown ones, while toJson always writes both keys in a
 * fixed order.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBizBalanceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<GetBizBalanceRequest>() {
  /**
   * Index 0 matches the currency branch and index 1 the reference branch; -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "quaritec_reference")

  /**
   * Non-null String adapter; a JSON null for currency is rejected in fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GetBizBalanceRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetBizBalanceRequest {
    var currency: String? = null
    var quaritecReference: String? = null
    // Set only when the key is present, so an absent key keeps the property's default while an
    // explicit null replaces it with null.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // A present-but-null currency fails here; an absent currency fails when the object is
          // built.
          0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
          1 -> {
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
    reader.endObject()

    // For {"currency":"EUR"} the object is built and the reference property is never assigned.
    return GetBizBalanceRequest(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
    ).apply {
      if (quaritecReference_set) {
          this.quaritecReference = quaritecReference }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetBizBalanceRequest?) {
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
