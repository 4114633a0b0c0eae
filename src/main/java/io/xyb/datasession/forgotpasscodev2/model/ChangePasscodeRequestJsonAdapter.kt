/*
 * Converts ChangePasscodeRequest to and from JSON with Moshi. passcode is required and must be
 * non-null. The second key is optional, may be null, and is copied onto the built object only when
 * present, because that property is not a constructor parameter. toJson always writes both keys.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangePasscodeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangePasscodeRequest>() {
  /**
   * Index 0 is passcode and index 1 is the reference, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("passcode", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "passcode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  public override fun fromJson(reader: JsonReader): ChangePasscodeRequest {
    var passcode: String? = null
    var quaritecReference: String? = null
    // Presence is tracked separately because a null value alone cannot tell a missing key from an
    // explicit JSON null.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws unexpectedNull here, while a missing key throws missingProperty
        // after the loop.
        0 -> passcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passcode",
            "passcode", reader)
        1 -> {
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
    val result = ChangePasscodeRequest(
        passcode = passcode ?: throw Util.missingProperty("passcode", "passcode", reader)
    )
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: ChangePasscodeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("passcode")
    stringAdapter.toJson(writer, value_.passcode)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ChangePasscodeRequest)"
}
