/*
 * Converts CreateContactRequest to and from a JSON object. fromJson collects name, email and an
 * optional third reference key into locals. It fails if name or email is null or absent, then
 * builds the request. The reference is copied on afterwards because it is not a constructor
 * parameter. toJson writes all three keys in a fixed order.
 */
package io.xyb.dataccounts.bizaccounts.contact

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

public class CreateContactRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateContactRequest>() {
  /**
   * Index order here must match the when branches below: 0 is name, 1 is email, 2 is the reference
   * key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "email", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): CreateContactRequest {
    var name: String? = null
    var email: String? = null
    var quaritecReference: String? = null
    // Records whether the reference key appeared at all, which separates an explicit JSON null
    // from absence. Only when the key was read is the property overwritten; otherwise it keeps the
    // value the new object starts with.
    var quaritecReferenceSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader)
          // A present but null name fails at once, naming both the property and the JSON key. A
          // name that is missing entirely is caught after the loop instead.
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        1 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        2 -> {
          // Null is accepted here, and a later duplicate key replaces the earlier value.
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
    // Checked only after endObject, once the whole object is consumed; for example {"email":"x"}
    // ends here with a missing-property error for name.
    if (name == null) {
      throw Util.missingProperty("name", "name", reader)
    }
    if (email == null) {
      throw Util.missingProperty("email", "email", reader)
    }
    return CreateContactRequest(
        name = name,
        email = email
    ).also { createContactRequest ->
        if (quaritecReferenceSet) {
          createContactRequest.quaritecReference = quaritecReference
        } }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: CreateContactRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    // Because this is written last, the output key order is name, email, then the reference key.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  /**
   * Capacity 42 equals 21 for the prefix, plus 20 for the class name, plus 1 for the bracket.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateContactRequest").append(')') }
}
