/*
 * Moshi adapter for AddRegistrationTokenRequest. fromJson reads keys into locals and rejects a
 * null or missing token, device_uuid or type, while it accepts a null or missing session_token. A
 * fifth, optional key is set on the built object only when present. toJson writes all five keys in
 * order.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AddRegistrationTokenRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<AddRegistrationTokenRequest>() {
  /**
   * selectName indices follow this order: token 0, session_token 1, device_uuid 2, type 3, the
   * reference key 4, and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token", "session_token",
      "device_uuid", "type", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  /**
   * Shared by session_token and the reference key; the field name passed here is used in error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionToken")

  /**
   * Capacity 49 equals 21 prefix characters, 27 for the class name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("AddRegistrationTokenRequest").append(')') }

  public override fun fromJson(reader: JsonReader): AddRegistrationTokenRequest {
    var token: String? = null
    var sessionToken: String? = null
    var deviceUuid: String? = null
    var type: String? = null
    var quaritecReference: String? = null
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> token = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("token", "token", reader)
        // The adapter is nullable, so both a JSON null and an absent key leave sessionToken null
        // without error.
        1 -> sessionToken = this.nullableStringAdapter.fromJson(reader)
        // Error messages cite both the Kotlin name deviceUuid and the JSON name device_uuid.
        2 -> deviceUuid = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("deviceUuid", "device_uuid", reader)
        3 -> type = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        4 -> {
          quaritecReference = this.nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return  AddRegistrationTokenRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        sessionToken = sessionToken,
        deviceUuid = deviceUuid ?: throw Util.missingProperty("deviceUuid", "device_uuid", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    ).apply {
      // Applied after construction and only if the key was read, so a missing key keeps the
      // object's own value instead of overwriting it with null.
      if (quaritecReference_set) this@apply.quaritecReference = quaritecReference
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AddRegistrationTokenRequest?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    this.stringAdapter.toJson(writer, value_.token)
    writer.name("session_token")
    this.nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("device_uuid")
    this.stringAdapter.toJson(writer, value_.deviceUuid)
    writer.name("type")
    this.stringAdapter.toJson(writer, value_.type)
    writer.name("quaritec_reference")
    this.nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
