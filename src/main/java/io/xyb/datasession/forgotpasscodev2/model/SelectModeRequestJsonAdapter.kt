/*
 * Converts SelectModeRequest to and from a JSON object with the keys reset_mode and
 * quaritec_reference, using Moshi. fromJson reads each key through its position in options and hands
 * the value to that field's adapter, then builds the object once the JSON object is closed. toJson
 * always writes both keys. reset_mode must be present and non-null, while quaritec_reference is
 * optional and is only assigned when its key appears.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.domainsession.forgotpasscodev2.model.ForgotPasscodeV2ResetMode

class SelectModeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelectModeRequest>() {
  /**
   * The position of each name is the index that selectName returns, so it must match the when
   * branches: 0 is reset_mode and 1 is quaritec_reference.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reset_mode",
      "quaritec_reference")

  private val forgotPasscodeV2ResetModeAdapter: JsonAdapter<ForgotPasscodeV2ResetMode> =
      moshi.adapter(ForgotPasscodeV2ResetMode::class.java, emptySet(), "resetMode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): SelectModeRequest {
    reader.beginObject()
    var resetMode: ForgotPasscodeV2ResetMode? = null
    var quaritecReference: String? = null
    // Records that the key was seen, so a missing key keeps the property's own value while an
    // explicit JSON null still overwrites it with null.
    var quaritecReference_set = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once here, while a missing key fails later in the constructor
        // call.
        0 -> resetMode = forgotPasscodeV2ResetModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("resetMode",
            "reset_mode", reader)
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
    // If reset_mode never appeared, this throws a missing-property error that names both the
    // Kotlin and the JSON name.
    return SelectModeRequest(
        resetMode = resetMode ?: throw Util.missingProperty("resetMode", "reset_mode", reader)
     ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: SelectModeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reset_mode")
    forgotPasscodeV2ResetModeAdapter.toJson(writer, value_.resetMode)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("SelectModeRequest").append(')')
  }
}
