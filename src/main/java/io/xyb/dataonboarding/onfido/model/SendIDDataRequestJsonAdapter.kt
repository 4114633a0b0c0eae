/*
 * Converts SendIDDataRequest to and from JSON. document_id is required: fromJson fails on an
 * explicit null and fails again after the loop if the key never appeared. quaritec_reference is
 * optional and is applied to the built object only when present.
 */
package io.xyb.dataonboarding.onfido.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SendIDDataRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendIDDataRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("document_id",
      "quaritec_reference")

  private val arrayOfStringAdapter: JsonAdapter<Array<String>> =
      moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "documentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): SendIDDataRequest {
    var documentId: Array<String>? = null
    var quaritecReference: String? = null
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"document_id": null} throws here, and the error names both the Kotlin property
        // and the JSON key.
        0 -> documentId = arrayOfStringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("documentId", "document_id", reader)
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
    // Example: {"quaritec_reference": "x"} with no document_id leaves documentId null, so
    // missingProperty is thrown here before any object is built.
    return SendIDDataRequest(
        documentId = documentId ?: throw Util.missingProperty("documentId", "document_id", reader)
    ).apply {
      if (quaritecReferenceSet) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SendIDDataRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("document_id")
    // The array is written as a JSON array of strings in the same order as documentId.
    arrayOfStringAdapter.toJson(writer, value_.documentId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * 39 is the exact length of the built text: 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("SendIDDataRequest").append(')')
  }
}
