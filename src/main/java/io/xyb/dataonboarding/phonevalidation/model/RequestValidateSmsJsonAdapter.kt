/*
 * Converts RequestValidateSms to and from JSON with Moshi. It reads one required key, token, and
 * an optional quaritec_reference that is set on the Request part. Unknown keys are skipped, and
 * toJson writes both keys in a fixed order.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestValidateSmsJsonAdapter(moshi: Moshi) : JsonAdapter<RequestValidateSms>() {
  /**
   * selectName returns 0 for token, 1 for quaritec_reference and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "smsCode")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("RequestValidateSms").append(')')
      }


  override fun fromJson(reader: JsonReader): RequestValidateSms {
    var smsCode: String? = null
    var quaritecReference: String? = null
    // Separates an absent quaritec_reference, which keeps the default, from an explicit null, which
    // overwrites it.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A token given as null throws unexpectedNull at once; for example, {"token":null} fails
        // here.
        0 -> smsCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("smsCode",
            "token", reader)
        1 -> {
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
    // If token never appeared, missingProperty throws, so an empty object {} cannot produce a
    // request.
    return RequestValidateSms(
        smsCode = smsCode ?: throw Util.missingProperty("smsCode", "token", reader)
    ).apply {
      if (quaritecReferenceSet) this.quaritecReference = quaritecReference
    }
  }

  override fun toJson(writer: JsonWriter, value_: RequestValidateSms?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.smsCode)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
