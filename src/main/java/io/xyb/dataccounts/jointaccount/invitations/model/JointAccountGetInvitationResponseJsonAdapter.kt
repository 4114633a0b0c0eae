/*
 * Converts JointAccountGetInvitationResponse to and from a JSON object with eight snake_case keys,
 * handling each value with an adapter built once from the Moshi instance. fromJson reads the keys
 * in any order into nullable locals, skips unknown keys, and checks the required fields only after
 * endObject. Every field except status must be present and non-null. status may be missing or
 * null, and is then passed on as null, which toEntity maps to PENDING. toJson writes all eight
 * keys in a fixed order, writing status as JSON null when it has no value.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import entity.Invitation.InvitationDirection

import java.util.Date

class JointAccountGetInvitationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountGetInvitationResponse>() {
  /**
   * Each name's position is the index that selectName returns and that fromJson matches, so both
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "first_name", "last_name",
      "creation_date", "currency", "expiry_date", "direction", "status")

  /**
   * Uses the primitive long type; null values are caught by the explicit checks in fromJson, not
   * by this adapter.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by firstName, lastName and currency, which are all non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  /**
   * Shared by creationDate and expiryDate; how a date appears in JSON depends on the Date adapter
   * that the Moshi instance provides.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "creationDate")

  private val directionTypeAdapter: JsonAdapter<InvitationDirection> =
      moshi.adapter(InvitationDirection::class.java, emptySet(), "direction")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")


  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("JointAccountGetInvitationResponse").append(')') }

  override fun fromJson(reader: JsonReader): JointAccountGetInvitationResponse {
    var id: Long? = null
    var firstName: String? = null
    var lastName: String? = null
    var creationDate: Date? = null
    var currency: String? = null
    var expiryDate: Date? = null
    var direction: InvitationDirection? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but holds JSON null fails at once with an unexpected-null error
        // that names both the property and the JSON key.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "first_name", reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "last_name", reader)
        3 -> creationDate = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("creationDate", "creation_date", reader)
        4 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        5 -> expiryDate = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDate", "expiry_date", reader)
        6 -> direction = directionTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("direction", "direction", reader)
        // status is the only optional field, so a null or missing value is accepted without any
        // check.
        7 -> status = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The arguments are evaluated in order, so the first required local still null raises a
    // missing-property error for it; for example, an object lacking only expiry_date fails at that
    // argument.
    return JointAccountGetInvitationResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "first_name", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "last_name", reader),
        creationDate = creationDate ?: throw Util.missingProperty("creationDate", "creation_date",
            reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiry_date", reader),
        direction = direction ?: throw Util.missingProperty("direction", "direction", reader),
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: JointAccountGetInvitationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("creation_date")
    dateAdapter.toJson(writer, value_.creationDate)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("expiry_date")
    dateAdapter.toJson(writer, value_.expiryDate)
    writer.name("direction")
    directionTypeAdapter.toJson(writer, value_.direction)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
