/*
 * Converts ChangePasscodeChallengeRequest to and from JSON with Moshi. Reading walks the object's
 * names and fills locals, then builds the request and copies quaritecReference only if its key
 * appeared. Writing always emits both keys in a fixed order.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasscodeChallengeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasscodeChallengeRequest>() {

  /**
   * The order here fixes the indices selectName returns: 0 for pub_key, 1 for quaritec_reference and
   * -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pub_key",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "publicKey")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ChangePasscodeChallengeRequest {
    var publicKey: String? = null
    var quaritecReference: String? = null
    // Set to 1 only when the key was read, so an explicit null is copied but an absent key leaves
    // the property's default.
    var quaritecReferenceOrdinal = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null pub_key throws here; a missing one throws later, at construction.
        0 -> publicKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicKey",
            "pub_key", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceOrdinal = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Example: {"pub_key":"k","x":1} skips x and yields publicKey k.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val result = ChangePasscodeChallengeRequest(
        publicKey = publicKey ?: throw Util.missingProperty("publicKey", "pub_key", reader)
    )

    if (quaritecReferenceOrdinal == 1) {
      result.quaritecReference = quaritecReference
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: ChangePasscodeChallengeRequest?) {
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
    return "GeneratedJsonAdapter(ChangePasscodeChallengeRequest)"
  }
}
