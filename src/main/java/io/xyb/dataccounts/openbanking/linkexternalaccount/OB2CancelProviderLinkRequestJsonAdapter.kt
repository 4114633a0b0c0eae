/*
 * Converts OB2CancelProviderLinkRequest to and from JSON for Moshi. Reading walks the object's
 * keys once and matches each against options by index: credentials_id is required and non-null,
 * quaritec_reference is optional and may be null, and any other key is skipped. Writing always emits
 * both keys in a fixed order, and it writes the reference even when it is null.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OB2CancelProviderLinkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<OB2CancelProviderLinkRequest>() {
  /**
   * The position of each name is the index that selectName returns, and the when branches in
   * fromJson depend on it, so a reorder here must be matched there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("credentials_id",
          "quaritec_reference")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "credentialsId")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = "GeneratedJsonAdapter(" + "OB2CancelProviderLinkRequest" + ")"

  override fun fromJson(reader: JsonReader): OB2CancelProviderLinkRequest {
    var credentialsId: String? = null
    var quaritecReference: String? = null
    // This flag tells an absent key apart from an explicit JSON null, because both leave the local
    // variable null.
    var quaritecReference_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here at once, while a key that never appears is caught only after
        // the loop, by missingProperty.
        0 -> credentialsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("credentialsId",
            "credentials_id", reader)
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
    return OB2CancelProviderLinkRequest(
        credentialsId ?: throw Util.missingProperty("credentialsId", "credentials_id", reader)
    ).apply {
          // The reference is assigned only when its key appeared, so an absent key leaves the
          // value the constructed object already holds.
          if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
    }      }
  }

  override fun toJson(writer: JsonWriter, value_: OB2CancelProviderLinkRequest?) {
    // A null value throws rather than writing JSON null, so callers that may pass null must wrap
    // the adapter in nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credentials_id")
    stringAdapter.toJson(writer, value_.credentialsId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
