/*
 * Converts StartSelfieSessionRequest to and from JSON with Moshi. fromJson reads keys in any order
 * into local variables and rejects explicit nulls or absent required keys. It then builds the
 * object and sets the optional reference property only if its key appeared. toJson always writes
 * all four keys in a fixed order.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StartSelfieSessionRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StartSelfieSessionRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches 0 to 3
   * must follow this order; adding a key means adding both an entry and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_fingerprint",
      "application_id", "sdk", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceFingerprint")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): StartSelfieSessionRequest? {
    var deviceFingerprint: String? = null
    var applicationId: String? = null
    var sdk: String? = null
    var quaritecReference: String? = null
    // Presence is tracked separately because a null value and an absent key both leave the local
    // variable null; only a key that was actually present may overwrite the inherited property.
    var quaritecReference_dirty = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          deviceFingerprint = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("deviceFingerprint", "device_fingerprint", reader)
        }
        1 -> {
          applicationId = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("applicationId", "application_id", reader)
        }
        2 -> {
          sdk = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdk", "sdk", reader)
        }
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_dirty = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader on the next key, so an input
          // like {"extra":1} is ignored rather than breaking the loop.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return StartSelfieSessionRequest(
        deviceFingerprint = deviceFingerprint ?:
            throw Util.missingProperty("deviceFingerprint", "device_fingerprint", reader),
        applicationId = applicationId ?:
            throw Util.missingProperty("applicationId", "application_id", reader),
        sdk = sdk ?: throw Util.missingProperty("sdk", "sdk", reader)
    ).apply {
      // An explicit null for the reference key sets the property to null, while omitting the key
      // leaves whatever value construction gave it.
      if (quaritecReference_dirty) {
      this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: StartSelfieSessionRequest?) {
    // A null value is refused instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_fingerprint")
    stringAdapter.toJson(writer, value_.deviceFingerprint)
    writer.name("application_id")
    stringAdapter.toJson(writer, value_.applicationId)
    writer.name("sdk")
    stringAdapter.toJson(writer, value_.sdk)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"StartSelfieSessionRequest"})"
}
