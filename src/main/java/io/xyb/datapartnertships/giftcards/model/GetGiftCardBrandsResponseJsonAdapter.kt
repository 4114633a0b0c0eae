/*
 * Reads and writes the brand-list response as a JSON object with brands, message and status keys.
 * fromJson walks the object once and routes each key through the options table to a typed delegate
 * adapter taken from Moshi at construction. It skips unknown keys. brands goes into the
 * constructor, while message and status are assigned afterwards onto the inherited properties.
 * toJson always writes all three keys in a fixed order.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetGiftCardBrandsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetGiftCardBrandsResponse>() {
  /**
   * selectName returns the position in this list, so the when branches 0, 1 and 2 must stay
   * aligned with brands, message and status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brands", "message", "status")

  private val nullableListOfGiftCardBrandResponseAdapter:
      JsonAdapter<List<GiftCardBrandResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      GiftCardBrandResponse::class.java), emptySet(), "brands")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): GetGiftCardBrandsResponse {
    var brands: List<GiftCardBrandResponse>? = null
    var message: Int? = null
    var status: String? = null
    // These flags keep the inherited defaults when a key is absent, while an explicit JSON null
    // still overwrites them with null.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> brands = nullableListOfGiftCardBrandResponseAdapter.fromJson(reader)
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // message and status are not constructor parameters, so they can only be applied after
    // construction.
    return GetGiftCardBrandsResponse(
        brands = brands
    ).apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: GetGiftCardBrandsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brands")
    nullableListOfGiftCardBrandResponseAdapter.toJson(writer, value.brands)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.endObject()
  }

  /**
   * The capacity 47 is the exact output length: 21 characters for the prefix, 25 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetGiftCardBrandsResponse").append(')')
    }
}
