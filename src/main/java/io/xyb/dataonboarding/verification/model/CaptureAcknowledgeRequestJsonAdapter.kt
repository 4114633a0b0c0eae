/*
 * Converts CaptureAcknowledgeRequest to and from JSON with Moshi, handing the SDK and capture-type
 * values to adapters that Moshi resolves once, when this adapter is constructed. Reading collects
 * each known key into a local and builds the object from the two required values. It then copies
 * the optional reference string onto the object only if that key appeared, so an absent key leaves
 * the value inherited from Request untouched. Writing always emits all three keys, including a
 * null reference.
 */
package io.xyb.dataonboarding.verification.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import io.xyb.domainonboarding.kyc.identityverification.model.VerificationSdk

import capture.CaptureType

class CaptureAcknowledgeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CaptureAcknowledgeRequest>() {
  /**
   * The order of the names matters, because selectName returns 0, 1 or 2 to match the branches of
   * the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sdk", "capture_type",
      "quaritec_reference")

  private val verificationSdkAdapter: JsonAdapter<VerificationSdk> =
      moshi.adapter(VerificationSdk::class.java, emptySet(), "verificationSdk")

  private val captureTypeAdapter: JsonAdapter<CaptureType> =
      moshi.adapter(CaptureType::class.java, emptySet(), "captureType")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun toString(): String = "GeneratedJsonAdapter(" + "CaptureAcknowledgeRequest" + ")"

  override fun fromJson(reader: JsonReader): CaptureAcknowledgeRequest {
    var verificationSdk: VerificationSdk? = null
    var captureType: CaptureType? = null
    var quaritecReference: String? = null
    // This flag tells an explicit JSON null apart from an absent key, since both leave the local
    // set to null.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null sdk fails here at once with unexpectedNull, while a missing sdk fails
        // later with missingProperty.
        0 -> verificationSdk = verificationSdkAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("verificationSdk", "sdk", reader)
        1 -> captureType = captureTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("captureType", "capture_type", reader)
        2 -> {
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
    // Both required values are checked only after the whole object has been read, so a duplicate
    // key simply keeps its last value.
    val result = CaptureAcknowledgeRequest(
        verificationSdk = verificationSdk ?: throw Util.missingProperty("verificationSdk", "sdk",
            reader),
        captureType = captureType ?: throw Util.missingProperty("captureType", "capture_type",
            reader)
        )
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: CaptureAcknowledgeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sdk")
    verificationSdkAdapter.toJson(writer, value.verificationSdk)
    writer.name("capture_type")
    captureTypeAdapter.toJson(writer, value.captureType)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }
}
