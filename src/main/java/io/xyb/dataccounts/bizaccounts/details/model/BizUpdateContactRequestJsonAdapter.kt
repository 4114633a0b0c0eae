/*
 * Converts BizUpdateContactRequest to and from JSON. The nested contact is delegated to a
 * BusinessContact adapter, and an optional reference key is handled alongside it. fromJson
 * requires updated_contact to be present and non-null. It sets the reference onto the built object
 * only if that key was seen. toJson writes both keys, contact first.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class BizUpdateContactRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizUpdateContactRequest>() {
  /**
   * Index 0 is updated_contact and 1 is the reference key; the when branches rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("updated_contact",
      "quaritec_reference")

  /**
   * Obtained from the shared Moshi instance, so the contact's own JSON shape is decided by
   * whatever adapter Moshi supplies for BusinessContact.
   */
  private val businessContactAdapter: JsonAdapter<BusinessContact> =
      moshi.adapter(BusinessContact::class.java, emptySet(), "updatedContact")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BizUpdateContactRequest {
    var updatedContact: BusinessContact? = null
    var quaritecReference: String? = null
    // Distinguishes a reference key sent as null from one never sent; only the former overwrites
    // the property.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          updatedContact = businessContactAdapter.fromJson(reader)
          // An explicit null contact fails immediately. Absence is reported separately after the
          // loop, so the two errors differ.
          if (updatedContact == null) {
            throw Util.unexpectedNull("updatedContact", "updated_contact", reader)
          }
        }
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
    // For example, {} or an object holding only the reference key reaches this check and throws a
    // missing-property error.
    if (updatedContact == null) {
      throw Util.missingProperty("updatedContact", "updated_contact", reader)
    }
    // The reference is applied in also because it is not a constructor argument.
    return BizUpdateContactRequest(
        updatedContact = updatedContact
    ).also { bizUpdateContactRequest ->
        if (quaritecReferenceSet) {
          bizUpdateContactRequest.quaritecReference = quaritecReference
        } }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: BizUpdateContactRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updated_contact")
    businessContactAdapter.toJson(writer, value_.updatedContact)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * Capacity 45 equals 21 for the prefix, plus 23 for BizUpdateContactRequest, plus 1 for the
   * bracket.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("BizUpdateContactRequest").append(')') }
}
