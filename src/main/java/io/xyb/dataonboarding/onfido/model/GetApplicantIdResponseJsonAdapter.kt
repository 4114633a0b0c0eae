/*
 * Reads and writes GetApplicantIdResponse as JSON with Moshi. fromJson walks the object once,
 * matching each key against the options table by index and collecting values in locals. It then
 * builds the response from the three constructor fields and assigns message and status, which are
 * inherited properties, afterwards. toJson writes all five keys in a fixed order. The per-type
 * adapters are fetched from the Moshi instance once, at construction.
 */
package io.xyb.dataonboarding.onfido.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetApplicantIdResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetApplicantIdResponse>() {
  /**
   * selectName returns 0 to 4 in exactly this order, and the when branches in fromJson depend on
   * it, so a new key needs a branch with its matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applicant_id", "session",
      "motion_enabled", "message", "status")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "applicantId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "motionEnabled")

  /**
   * The message key is handled as a nullable Int, so a JSON null is accepted and stored as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): GetApplicantIdResponse {
    var applicantId: String? = null
    var sessionToken: String? = null
    var motionEnabled: Boolean? = null
    var message: Int? = null
    // The Set flags tell an absent key apart from one present with null, so an absent key leaves
    // the inherited default untouched.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> applicantId = nullableStringAdapter.fromJson(reader)
        1 -> sessionToken = nullableStringAdapter.fromJson(reader)
        2 -> motionEnabled = nullableBooleanAdapter.fromJson(reader)
        3 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        4 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop an unrecognized key together with its whole value,
          // nested objects included, so extra fields never break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only applicantId, sessionToken and motionEnabled can go through the constructor; message and
    // status are assigned on the built object.
    return GetApplicantIdResponse(
        applicantId = applicantId,
        sessionToken = sessionToken,
        motionEnabled = motionEnabled
    ).apply {
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetApplicantIdResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null, so JSON nulls appear and the output always
    // has the same shape.
    writer.beginObject()
    writer.name("applicant_id")
    nullableStringAdapter.toJson(writer, value_.applicantId)
    writer.name("session")
    nullableStringAdapter.toJson(writer, value_.sessionToken)
    writer.name("motion_enabled")
    nullableBooleanAdapter.toJson(writer, value_.motionEnabled)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 44 is the exact length of the built text: 21 characters for the prefix and opening bracket, 22
   * for the type name and 1 for the closing bracket.
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("GetApplicantIdResponse").append(')')
  }
}
