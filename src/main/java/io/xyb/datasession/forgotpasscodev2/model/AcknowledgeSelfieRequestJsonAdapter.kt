/*
 * Converts AcknowledgeSelfieRequest to and from JSON with Moshi. Both constructor fields are
 * required and must be non-null. The third key feeds a property that is not a constructor
 * parameter, so it is assigned after construction and only when the key was present. toJson always
 * writes all three keys.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AcknowledgeSelfieRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcknowledgeSelfieRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_fingerprint",
      "session_token", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceFingerprint")

  /**
   * A nullable adapter is used because this value may be JSON null, unlike the two required
   * strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  public override fun fromJson(reader: JsonReader): AcknowledgeSelfieRequest {
    var deviceFingerprint: String? = null
    var sessionToken: String? = null
    var quaritecReference: String? = null
    // Tells an absent key from an explicit null. Both leave quaritecReference null, but only an
    // explicit null is assigned to the result.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull here, while an absent key throws missingProperty
        // when the object is built.
        0 -> deviceFingerprint = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceFingerprint", "device_fingerprint", reader)
        1 -> sessionToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sessionToken", "session_token", reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AcknowledgeSelfieRequest(
        deviceFingerprint = deviceFingerprint ?: throw Util.missingProperty("deviceFingerprint",
            "device_fingerprint", reader),
        sessionToken = sessionToken ?: throw Util.missingProperty("sessionToken", "session_token",
            reader)
    )
    // Skipped when the key was absent, so the property keeps the value the object starts with.
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: AcknowledgeSelfieRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_fingerprint")
    stringAdapter.toJson(writer, value_.deviceFingerprint)
    writer.name("session_token")
    stringAdapter.toJson(writer, value_.sessionToken)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AcknowledgeSelfieRequest)"
}
