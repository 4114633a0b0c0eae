/*
 * Converts ContactResponse to and from JSON with Moshi. It handles the two constructor fields plus
 * message and status, which belong to the inherited response base. fromJson reads every key into
 * locals, builds the object from contact_list and contact_account_creation_allowed, and then
 * assigns the inherited fields only when the JSON contained them. toJson writes all four keys.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class ContactResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContactResponse>() {
  /**
   * Indexes 0–3 match the when branches in fromJson. "message" is read as a nullable Int and
   * "status" as a nullable String, by the adapters below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("contact_list", "contact_account_creation_allowed", "message",
      "status")

  private val nullableListOfContactLegacyAdapter: JsonAdapter<List<ContactLegacy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ContactLegacy::class.java),
      emptySet(), "contactList")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "contactAccountCreationAllowed")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContactResponse").append(')') }

  override fun fromJson(reader: JsonReader): ContactResponse {
    var contactList: List<ContactLegacy>? = null
    var contactAccountCreationAllowed: Date? = null
    var message: Int? = null
    // Tracks whether "message" appeared at all. This is needed because a null value alone cannot
    // distinguish an absent key from an explicit JSON null.
    var set1 = false
    var status: String? = null
    var set3 = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Every field here is nullable, so nothing is required and an empty object {} still
        // produces a ContactResponse.
        0 -> contactList = nullableListOfContactLegacyAdapter.fromJson(reader)
        1 -> contactAccountCreationAllowed = nullableDateAdapter.fromJson(reader)
        2 -> {
          message = nullableIntAdapter.fromJson(reader)
          set1 = true
        }
        3 -> {
          status = nullableStringAdapter.fromJson(reader)
          set3 = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactResponse(
        contactList = contactList,
        contactAccountCreationAllowed = contactAccountCreationAllowed
    ).apply {
      // Inherited fields keep their defaults unless present in the JSON.
      if (set1) {
        // This runs only when the key was present, so {"message":null} clears the default to null,
        // while omitting the key keeps whatever the base class set.
        this.message = message
      }
      if (set3) {
        this.status = status
      }
    }
  }


  /**
   * Each key is written even when its value is null, and the inherited fields are read from the
   * instance directly.
   */
  override fun toJson(writer: JsonWriter, value_: ContactResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_list")
    nullableListOfContactLegacyAdapter.toJson(writer, value_.contactList)
    writer.name("contact_account_creation_allowed")
    nullableDateAdapter.toJson(writer, value_.contactAccountCreationAllowed)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
