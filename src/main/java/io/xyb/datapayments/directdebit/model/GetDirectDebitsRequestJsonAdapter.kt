/*
 * Converts GetDirectDebitsRequest objects to and from JSON. account_number is required and
 * non-null and goes to the constructor. quaritec_reference is an optional property outside the
 * constructor, and it is assigned only when its key was present. Unknown keys are skipped.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetDirectDebitsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetDirectDebitsRequest>() {
  /**
   * The index positions 0 and 1 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountNumber")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetDirectDebitsRequest").append(')') }

  override fun fromJson(reader: JsonReader): GetDirectDebitsRequest {
    var accountNumber: String? = null
    var quaritecReference: String? = null
    // This records whether quaritec_reference was present, so that an absent key keeps the default
    // already held by the object.
    var isSet0 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for account_number throws here, while a missing key throws later
        // in missingProperty.
        0 -> accountNumber = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          isSet0 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built first and the optional field is applied afterwards. For example,
    // {"account_number":"x"} yields an object whose other field keeps its initial value.
    return GetDirectDebitsRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader)
    ).apply {
      if (isSet0) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * Both keys are always written. A null optional value goes to the nullable adapter as null.
   */
  override fun toJson(writer: JsonWriter, value: GetDirectDebitsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    stringAdapter.toJson(writer, value.accountNumber)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }
}
