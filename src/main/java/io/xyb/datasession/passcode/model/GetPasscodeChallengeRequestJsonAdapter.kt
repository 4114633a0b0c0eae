/*
 * Moshi adapter for GetPasscodeChallengeRequest. fromJson matches names against a fixed option
 * list, requires pub_key and skips unknown pairs. It applies quaritecReference after construction,
 * only when the key was read. toJson writes pub_key, then quaritec_reference.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPasscodeChallengeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetPasscodeChallengeRequest>() {

  /**
   * selectName returns 0 for pub_key, 1 for quaritec_reference and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pub_key",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): GetPasscodeChallengeRequest {
    var publicKey: String? = null
    var quaritecReference: String? = null
    // Becomes 1 only when quaritec_reference is read, even with a null value, so the result's
    // property is overwritten only in that case.
    var quaritecReferenceOrdinal = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "pub_key", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceOrdinal = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Example: {"quaritec_reference":"r"} leaves publicKey null and throws missingProperty here.
    val result = GetPasscodeChallengeRequest(
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "pub_key", reader)
    )

    if (quaritecReferenceOrdinal == 1) {
      result.quaritecReference = quaritecReference
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: GetPasscodeChallengeRequest?) {
    // Null values are rejected here; wrap the adapter with nullSafe() to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pub_key")
    stringAdapter.toJson(writer, value.publicKey)

    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(GetPasscodeChallengeRequest)"
  }
}
