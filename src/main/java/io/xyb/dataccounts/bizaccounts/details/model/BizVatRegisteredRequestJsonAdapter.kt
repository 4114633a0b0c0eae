/*
 * Converts BizVatRegisteredRequest to and from JSON with keys vat_registered, vat_number and an
 * optional reference key. fromJson requires the flag and accepts a null or absent VAT number. The
 * reference is copied onto the built object only when its key was read. toJson writes all three
 * keys in that order.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class BizVatRegisteredRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizVatRegisteredRequest>() {
  /**
   * Branch indices follow this list: 0 is the flag, 1 is the VAT number, 2 is the reference.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("vat_registered", "vat_number",
      "quaritec_reference")

  /**
   * Requested for the primitive boolean type, the adapter type used for the non-null vatRegistered
   * field.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "vatRegistered")

  /**
   * Shared by vat_number and the reference key, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "vatNumber")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BizVatRegisteredRequest {
    // Held as Boolean? so "not yet seen" can be told apart from false until the post-loop check.
    var vatRegistered: Boolean? = null
    var vatNumber: String? = null
    var quaritecReference: String? = null
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          vatRegistered = booleanAdapter.fromJson(reader)
          if (vatRegistered == null) {
            throw Util.unexpectedNull("vatRegistered", "vat_registered", reader)
          }
        }
        1 -> {
          // There is no seen flag here: vatNumber is a constructor argument, so absent and null
          // both yield null.
          vatNumber = nullableStringAdapter.fromJson(reader)
        }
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
    // For example, {"vat_number":"x"} passes the loop but throws here because the flag never
    // appeared.
    if (vatRegistered == null) {
      throw Util.missingProperty("vatRegistered", "vat_registered", reader)
    }
    return BizVatRegisteredRequest(
        vatRegistered = vatRegistered,
        vatNumber = vatNumber
    ).also { bizVatRegisteredRequest ->
        if (quaritecReferenceSet) {
          // Runs after construction; without the seen flag, an absent key would reset the property
          // to null.
          bizVatRegisteredRequest.quaritecReference = quaritecReference
        } }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: BizVatRegisteredRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("vat_registered")
    booleanAdapter.toJson(writer, value_.vatRegistered)
    writer.name("vat_number")
    nullableStringAdapter.toJson(writer, value_.vatNumber)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * Capacity 45 equals 21 for the prefix, plus 23 for BizVatRegisteredRequest, plus 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BizVatRegisteredRequest").append(')') }
}
