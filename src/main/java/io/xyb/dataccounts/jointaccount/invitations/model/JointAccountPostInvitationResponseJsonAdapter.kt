/*
 * Reads and writes JointAccountPostInvitationResponse as JSON by hand. fromJson walks the object's
 * keys and sends each one to a typed child adapter. It builds the response from cannot_add, then
 * assigns message and status only if their keys appeared. toJson writes all three keys in a fixed
 * order.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
class JointAccountPostInvitationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountPostInvitationResponse>() {
  /**
   * The key order sets the indices that selectName returns: cannot_add is 0, message 1 and status
   * 2. Reordering this list would break the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cannot_add",
      "message",
      "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "cannotAdd")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "status")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JointAccountPostInvitationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): JointAccountPostInvitationResponse {
    var cannotAdd: Boolean? = null
    var message: Int? = null
    var status: String? = null
    // Presence is tracked separately because a key sent as null and an absent key both leave the
    // value null. Only a present key overwrites the result's property.
    var message_set: Boolean = false
    var status_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          cannotAdd = nullableBooleanAdapter.fromJson(reader)
        }
        1 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          status_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = JointAccountPostInvitationResponse(
        cannotAdd = cannotAdd
    )
    // message and status are not constructor parameters, so they are set after construction. For
    // example, {"cannot_add":true} leaves both at the object's own values.
    if (message_set) {
      result.message = message
    }
    if (status_set) {
      result.status = status
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: JointAccountPostInvitationResponse?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cannot_add")
    nullableBooleanAdapter.toJson(writer, value_.cannotAdd)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
