/*
 * Reads and writes CreditLineAcceptOfferRequest as JSON. The list under accept_documents goes
 * through the constructor and is required. The nullable reference string under the second key is a
 * property outside the constructor, so it is assigned after construction and only when its key was
 * present. toJson names both keys every time and hands a null reference to the string adapter.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreditLineAcceptOfferRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreditLineAcceptOfferRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accept_documents",
      "quaritec_reference")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "acceptDocuments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): CreditLineAcceptOfferRequest {
    var acceptDocuments: List<String>? = null
    var quaritecReference: String? = null
    // Records whether the key appeared at all, so a missing key leaves the property's own default
    // untouched while an explicit null overwrites it.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null list fails immediately, but an empty array is accepted.
        0 -> acceptDocuments = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptDocuments", "accept_documents", reader)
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
    return CreditLineAcceptOfferRequest(
        acceptDocuments = acceptDocuments ?: throw Util.missingProperty("acceptDocuments", "accept_documents", reader)
    ).apply {
      // Example: {"accept_documents":[]} keeps the default reference, while adding the reference
      // key with a null value sets it to null.
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreditLineAcceptOfferRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accept_documents")
    listOfStringAdapter.toJson(writer, value_.acceptDocuments)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreditLineAcceptOfferRequest").append(')')
  }
}
