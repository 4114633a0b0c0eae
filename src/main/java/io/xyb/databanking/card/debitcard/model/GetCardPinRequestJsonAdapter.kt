/*
 * Converts GetCardPinRequest to and from JSON with a required card_id and an optional reference
 * string. card_id is held in a nullable variable with a flag, so the two failure cases stay
 * distinct. An explicit null fails as soon as it is read, while a missing key fails only after the
 * whole object is consumed. The reference is assigned after construction, and only when its key
 * appeared.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetCardPinRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetCardPinRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("card_id", "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "cardId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): GetCardPinRequest? {
    var cardIdValue: Long? = null
    var cardIdSet = false
    var quaritecReferenceValue: String? = null
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cardIdValue = longAdapter.fromJson(reader)
          if (cardIdValue == null) {
            // This is raised partway through the object, for example for {"card_id":null}, and
            // names both the Kotlin property and the JSON key.
            throw Util.unexpectedNull("cardId", "card_id", reader)
          } else {
            cardIdSet = true
          }
        }
        1 -> {
          quaritecReferenceValue = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = GetCardPinRequest(
        cardId = if (cardIdSet) cardIdValue!! else throw Util.missingProperty("cardId", "card_id",
            reader)
    )
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReferenceValue
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: GetCardPinRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("card_id")
    // cardId is a non-null Long, so card_id is always written as a number, while the reference
    // goes through the nullable adapter.
    longAdapter.toJson(writer, value_.cardId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("GetCardPinRequest").append(')') }
}
