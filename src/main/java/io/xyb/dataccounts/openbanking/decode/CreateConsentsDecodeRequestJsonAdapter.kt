/*
 * Reads and writes CreateConsentsDecodeRequest as JSON with Moshi. It covers the constructor field
 * consent_request and the quaritecReference property inherited from Request. Reading matches names
 * against a prebuilt option list and hands each value to a nested adapter. Writing emits both
 * names in a fixed order.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateConsentsDecodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateConsentsDecodeRequest>() {
  /**
   * selectName returns 0 for consent_request, 1 for quaritec_reference and -1 for any other name, so
   * this order must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consent_request",
      "quaritec_reference")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
      String::class.java), emptySet(), "consentRequest")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("CreateConsentsDecodeRequest").append(')')
  }

  /**
   * A missing consent_request leaves the field null, and a repeated key keeps its last value.
   * quaritecReferenceSet distinguishes an absent quaritec_reference, which keeps the default, from an
   * explicit JSON null, which overwrites it with null.
   */
  override fun fromJson(reader: JsonReader): CreateConsentsDecodeRequest {
    var quaritecReferenceSet = false
    var consentRequest: Map<String, String>? = null
    var quaritecReference: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          consentRequest = nullableMapOfStringStringAdapter.fromJson(reader)
        }
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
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
    val result = CreateConsentsDecodeRequest(
        consentRequest = consentRequest
    )
    // Only overwrite the inherited default when the field was present in the JSON
    if (quaritecReferenceSet) {
      result.apply {
        this.quaritecReference = quaritecReference
      }
    }
    return result
  }

  /**
   * Always writes both names. With Moshi's default serializeNulls setting off, a null map or
   * reference is dropped from the output instead of being written as null.
   */
  override fun toJson(writer: JsonWriter, value: CreateConsentsDecodeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    with(writer) {
      name("consent_request")
      nullableMapOfStringStringAdapter.toJson(this, value.consentRequest)
    }
    with(writer) {
      name("quaritec_reference")
      nullableStringAdapter.toJson(this, value.quaritecReference)
    }
    writer.endObject()
  }
}
