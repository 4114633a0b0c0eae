/*
 * Converts RequestValidatePhone to and from JSON with Moshi. fromJson reads phone_prefix and
 * phone_nr as required strings and quaritec_reference as a nullable string set on the Request part,
 * and it skips unknown keys. toJson writes all three keys in a fixed order.
 */
package io.xyb.dataonboarding.phonevalidation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RequestValidatePhoneJsonAdapter(moshi: Moshi) : JsonAdapter<RequestValidatePhone>() {
  /**
   * The positions in this list are what selectName returns below: 0 for phone_prefix, 1 for
   * phone_nr, 2 for quaritec_reference, and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phone_prefix", "phone_nr",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "prefix")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("RequestValidatePhone").append(')')
      }


  override fun fromJson(reader: JsonReader): RequestValidatePhone {
    var prefix: String? = null
    var phoneNumber: String? = null
    var quaritecReference: String? = null
    // Records whether quaritec_reference appeared at all. An absent key leaves the property at its
    // Request default, while an explicit null still overwrites it.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails here with unexpectedNull instead of reaching the
        // missing-key check after the loop.
        0 -> prefix = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prefix",
            "phone_prefix", reader)
        1 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber",
            "phone_nr", reader)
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
    // A required key that never appeared throws missingProperty here; for example,
    // {"phone_prefix":"+44"} throws for phoneNumber.
    return RequestValidatePhone(
        prefix = prefix ?: throw Util.missingProperty("prefix", "phone_prefix", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phone_nr", reader)
    ).apply {
      if (quaritecReferenceSet) this.quaritecReference = quaritecReference
    }
  }

  override fun toJson(writer: JsonWriter, value_: RequestValidatePhone?) {
    // Only non-null values are accepted, so a nullable value has to go through nullSafe(), which
    // deals with null before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_prefix")
    stringAdapter.toJson(writer, value_.prefix)
    writer.name("phone_nr")
    stringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
