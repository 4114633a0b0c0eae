/*
 * Moshi adapter for JointAccountConfirmInvitationResponse. fromJson reads the three own fields
 * plus the inherited message and status keys in one pass. It builds the data class from the own
 * fields, then assigns the inherited ones only when their keys appeared, otherwise leaving
 * BaseResponse's values. toJson writes all five fields in a fixed order. One nullable string
 * adapter serves cannot_add_reason, validation_status and status.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class JointAccountConfirmInvitationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<JointAccountConfirmInvitationResponse>() {
  /**
   * Positions 0 to 4 are the branch numbers in fromJson. The last two keys belong to BaseResponse
   * rather than the constructor.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("joint_accounts_data",
      "cannot_add_reason",
      "validation_status",
      "message",
      "status")

  private val nullableJointAccountDataResponseAdapter: JsonAdapter<JointAccountDataResponse?> =
      moshi.adapter(JointAccountDataResponse::class.java, emptySet(), "jointAccountData")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "cannotAddReason")

  /**
   * The boxed Int type lets a JSON null message decode as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("JointAccountConfirmInvitationResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): JointAccountConfirmInvitationResponse {
    var jointAccountData: JointAccountDataResponse? = null
    var cannotAddReason: String? = null
    var validationStatus: String? = null
    var message: Int? = null
    // Each Set flag separates an explicit null from an absent key. {"message": null} sets message
    // to null, while {} keeps the inherited value.
    var messageSet = false
    var status: String? = null
    var statusSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jointAccountData = nullableJointAccountDataResponseAdapter.fromJson(reader)
        1 -> cannotAddReason = nullableStringAdapter.fromJson(reader)
        2 -> validationStatus = nullableStringAdapter.fromJson(reader)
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
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every constructor field is nullable, so an empty object {} still yields a response with all
    // three fields null.
    val result = JointAccountConfirmInvitationResponse(
        jointAccountData = jointAccountData,
        cannotAddReason = cannotAddReason,
        validationStatus = validationStatus
    )
    // Inherited properties are only overwritten when present in the JSON
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  /**
   * A null value throws rather than being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: JointAccountConfirmInvitationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("joint_accounts_data")
    nullableJointAccountDataResponseAdapter.toJson(writer, value_.jointAccountData)
    writer.name("cannot_add_reason")
    nullableStringAdapter.toJson(writer, value_.cannotAddReason)
    writer.name("validation_status")
    nullableStringAdapter.toJson(writer, value_.validationStatus)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
