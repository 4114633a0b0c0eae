/*
 * Converts ForgotPasscodeCustomerData to and from JSON with Moshi. masked_email is required and
 * must be non-null. masked_phone_number may be missing or null, and in either case stays null to
 * match the nullable field. toJson writes both keys and passes the phone number through the
 * nullable adapter.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ForgotPasscodeCustomerDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ForgotPasscodeCustomerData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("masked_phone_number",
      "masked_email")

  /**
   * Lets masked_phone_number accept JSON null without failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "maskedPhoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "maskedEmail")

  public override fun fromJson(reader: JsonReader): ForgotPasscodeCustomerData {
    var maskedPhoneNumber: String? = null
    var maskedEmail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No presence flag is kept, so a missing key and an explicit null both give null.
        0 -> maskedPhoneNumber = nullableStringAdapter.fromJson(reader)
        // An explicit null throws unexpectedNull here, while a missing key throws missingProperty
        // when the object is built.
        1 -> maskedEmail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maskedEmail",
            "masked_email", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ForgotPasscodeCustomerData(
        maskedPhoneNumber = maskedPhoneNumber,
        maskedEmail = maskedEmail ?: throw Util.missingProperty("maskedEmail", "masked_email",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ForgotPasscodeCustomerData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("masked_phone_number")
    nullableStringAdapter.toJson(writer, value_.maskedPhoneNumber)
    writer.name("masked_email")
    stringAdapter.toJson(writer, value_.maskedEmail)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(ForgotPasscodeCustomerData)"
}
