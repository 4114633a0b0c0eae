/*
 * Reads and writes JointAccountGetInvitationsResponse, whose JSON holds a required invitations
 * array plus optional message and status values. invitations is passed to the constructor, while
 * message and status are properties assigned on the built object afterwards. For that reason
 * fromJson records whether each of those keys was seen. toJson always writes all three keys,
 * including any nulls.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class JointAccountGetInvitationsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountGetInvitationsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("invitations", "message",
      "status")

  private val listOfJointAccountGetInvitationResponseAdapter:
      JsonAdapter<List<JointAccountGetInvitationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      JointAccountGetInvitationResponse::class.java), emptySet(), "invitations")

  /**
   * Uses the boxed Int type so that a JSON null for message is accepted and read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("JointAccountGetInvitationsResponse").append(')') }

  override fun fromJson(reader: JsonReader): JointAccountGetInvitationsResponse {
    var invitations: List<JointAccountGetInvitationResponse>? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate a key that is absent from one that is present with null: only a key
    // that appeared, even as null, overwrites the property after construction.
    var message_set = false
    var status_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null invitations value fails at once; an empty array is accepted and gives an empty
        // list.
        0 -> invitations = listOfJointAccountGetInvitationResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("invitations", "invitations", reader)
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
    val _result = JointAccountGetInvitationsResponse(
        invitations = invitations ?: throw Util.missingProperty("invitations", "invitations",
            reader)
    )
    // When a key was absent, its property keeps the value the object had after construction; for
    // example, JSON holding only invitations leaves message and status untouched, while "status":
    // null sets status to null.
    return _result.apply {
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: JointAccountGetInvitationsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invitations")
    listOfJointAccountGetInvitationResponseAdapter.toJson(writer, value_.invitations)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
