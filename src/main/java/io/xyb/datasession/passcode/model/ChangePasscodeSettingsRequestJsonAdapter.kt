/*
 * Moshi adapter for ChangePasscodeSettingsRequest. It reads password_token, time_stamp and
 * quaritec_reference into nullable locals, requires the first two and builds the request.
 * quaritec_reference is assigned after construction, and only when present. toJson writes all three
 * keys in a fixed order.
 */
package io.xyb.datasession.passcode.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasscodeSettingsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasscodeSettingsRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("password_token", "time_stamp",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "passwordToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ChangePasscodeSettingsRequest {
    var passwordToken: String? = null
    // Held as Long? so an absent key stays null and can be reported as missing after the loop.
    var timestamp: Long? = null
    var quaritecReference: String? = null
    // Becomes 1 only when quaritec_reference is read, even if its value is null.
    var quaritecReferenceOrdinal = 0

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> passwordToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("passwordToken", "password_token", reader)
        // Example: {"password_token":"t","time_stamp":1700} reads index 0, then 1, giving
        // passwordToken t and timestamp 1700.
        1 -> timestamp = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "time_stamp", reader)
        2 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceOrdinal = 1
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName then skipValue discard both parts of an unknown pair, keeping the reader
          // aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Missing keys are reported in argument order, so passwordToken is checked before timestamp.
    val result = ChangePasscodeSettingsRequest(
        passwordToken = passwordToken ?: throw Util.missingProperty("passwordToken",
            "password_token", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "time_stamp", reader)
    )

    if (quaritecReferenceOrdinal == 1) {
      result.quaritecReference = quaritecReference
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: ChangePasscodeSettingsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("password_token")
    stringAdapter.toJson(writer, value.passwordToken)

    writer.name("time_stamp")
    longAdapter.toJson(writer, value.timestamp)

    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(ChangePasscodeSettingsRequest)"
  }
}
