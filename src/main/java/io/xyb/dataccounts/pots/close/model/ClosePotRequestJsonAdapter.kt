/*
 * Converts ClosePotRequest to and from a JSON object with Moshi. The account number is a
 * constructor argument and must be present and non-null. The reference key maps to a mutable
 * property that is not in the constructor, so fromJson builds the object first and assigns that
 * property afterwards. toJson writes both keys every time.
 */
package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ClosePotRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ClosePotRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account_number",
      "quaritec_reference")

  private val accountNumberAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "accountNumber")

  private val quaritecReferenceAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ClosePotRequest {
    var accountNumber: String? = null
    var quaritecReference: String? = null
    // Records whether the reference key appeared at all, so an absent key leaves the property's
    // own default untouched while an explicit null is still copied in.
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountNumber = accountNumberAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("accountNumber", "account_number", reader)
        1 -> {
          quaritecReference = quaritecReferenceAdapter.fromJson(reader)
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
    return ClosePotRequest(
        accountNumber = accountNumber ?: throw Util.missingProperty("accountNumber",
            "account_number", reader)
    ).apply { 
          // The property is assigned only when the key was read; for example, input
          // {"account_number":"1"} keeps the property's default value.
          if (quaritecReference_set) {
            this.quaritecReference = quaritecReference
          }
        }
  }

  override fun toJson(writer: JsonWriter, value_: ClosePotRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_number")
    accountNumberAdapter.toJson(writer, value_.accountNumber)
    writer.name("quaritec_reference")
    quaritecReferenceAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ClosePotRequest").append(')') }
}
