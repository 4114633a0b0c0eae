/*
 * Reads and writes `SessionData` as a flat JSON object with nine optional keys. Three shared inner
 * adapters cover all of them: one for strings, one for booleans and one for integers, each
 * obtained once from the supplied `Moshi`. `fromJson` matches each incoming key against `options`
 * by index and fills one local per field, skipping anything unrecognised. Once the object is
 * closed, it builds the data class from those locals. `toJson` mirrors this, emitting every key in
 * the same order as `options`, with values routed through the same three adapters.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SessionDataJsonAdapter(moshi: Moshi) : JsonAdapter<SessionData>() {
  /**
   * Each name's position is its case number in `fromJson`. For example, `attempts` is sixth from
   * zero, so it lands in branch 6 and is read as an `Int`. Adding or moving a key means updating
   * both places together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("session_token", "quaritec_reference", "mixpanel_id",
      "reason", "is_touch_id_enabled", "email", "attempts", "language_preference", "device_uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "sessionToken")

  /**
   * `javaObjectType` asks for the boxed `java.lang.Boolean` type, which can hold null, instead of
   * the primitive `boolean`.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
      emptySet(), "isTouchIdEnabled")

  /**
   * Same reason as the boolean adapter: the boxed `Integer` type lets a JSON null become a Kotlin
   * null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "attempts")

  /**
   * Every field is nullable and none is checked for presence, so an empty object `{}` yields a
   * `SessionData` with all nine fields null. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): SessionData {
    var sessionToken: String? = null
    var quaritecReference: String? = null
    var mixpanelId: String? = null
    var reason: String? = null
    var isTouchIdEnabled: Boolean? = null
    var email: String? = null
    var attempts: Int? = null
    var languagePreference: String? = null
    var deviceUuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sessionToken = nullableStringAdapter.fromJson(reader)
        1 -> quaritecReference = nullableStringAdapter.fromJson(reader)
        2 -> mixpanelId = nullableStringAdapter.fromJson(reader)
        3 -> reason = nullableStringAdapter.fromJson(reader)
        // `isTouchIdEnabled` is the only field read as a boolean, and `attempts` is the only one
        // read as an integer; all others use the string adapter.
        4 -> isTouchIdEnabled = nullableBooleanAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> attempts = nullableIntAdapter.fromJson(reader)
        7 -> languagePreference = nullableStringAdapter.fromJson(reader)
        8 -> deviceUuid = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unrecognised keys are consumed in full, name then value, so that nested values under
          // them do not disturb the read loop.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SessionData(
        sessionToken = sessionToken,
        quaritecReference = quaritecReference,
        mixpanelId = mixpanelId,
        reason = reason,
        isTouchIdEnabled = isTouchIdEnabled,
        email = email,
        attempts = attempts,
        languagePreference = languagePreference,
        deviceUuid = deviceUuid
    )
  }

  override fun toJson(writer: JsonWriter, value_: SessionData?) {
    // Writing a null `SessionData` directly is refused; callers that may hold null must go through
    // `nullSafe()`.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as `options`, and null fields are handed to the inner
    // adapters rather than skipped.
    writer.beginObject()
    writer.name("session_token")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.name("mixpanel_id")
    nullableStringAdapter.toJson(writer, value_.mixpanelId)
    writer.name("reason")
    nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("is_touch_id_enabled")
    nullableBooleanAdapter.toJson(writer, value_.isTouchIdEnabled)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("attempts")
    nullableIntAdapter.toJson(writer, value_.attempts)
    writer.name("language_preference")
    nullableStringAdapter.toJson(writer, value_.languagePreference)
    writer.name("device_uuid")
    nullableStringAdapter.toJson(writer, value_.deviceUuid)
    writer.endObject()
  }

  /**
   * 33 is the exact length of the result: 21 for the prefix, 11 for `SessionData` and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("SessionData").append(')') }
}
