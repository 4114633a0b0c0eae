/*
 * Reads and writes JointAccountEligibilityResponse JSON with Moshi. Besides the four constructor
 * fields, the object may carry message and status, which the data class does not declare. These
 * two are read into locals and assigned after construction onto properties the class gets from
 * BaseResponse. toJson writes all six keys in a fixed order.
 */
package io.xyb.dataccounts.jointaccount.eligibility.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class JointAccountEligibilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<JointAccountEligibilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_quaritec_customer",
      "can_add_joint_account", "cannot_add_reason", "not_eligible", "message", "status")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isQuaritecCustomer")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "cannotAddReason")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which accepts JSON null, whereas
   * the primitive int adapter would reject it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "message")

  override fun fromJson(reader: JsonReader): JointAccountEligibilityResponse {
    var isQuaritecCustomer: Boolean? = null
    var canAddJointAccount: Boolean? = null
    var cannotAddReason: String? = null
    var notEligible: Boolean? = null
    var message: Int? = null
    var status: String? = null
    // These flags separate a key sent as null from a key never sent: only a key that was present
    // overwrites the inherited property, so an absent message leaves whatever value BaseResponse
    // starts with.
    var message_set = false
    var status_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isQuaritecCustomer = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("isQuaritecCustomer", "is_quaritec_customer", reader)
        1 -> canAddJointAccount = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("canAddJointAccount", "can_add_joint_account", reader)
        2 -> cannotAddReason = nullableStringAdapter.fromJson(reader)
        3 -> notEligible = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("notEligible", "not_eligible", reader)
        4 -> {
          message = nullableIntAdapter.fromJson(reader)
          message_set = true
        }
        5 -> {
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
    // The three booleans are required: an explicit null throws unexpectedNull inside the loop and
    // an absent key throws missingProperty here, while cannotAddReason may be absent and stays
    // null.
    return JointAccountEligibilityResponse(
        isQuaritecCustomer = isQuaritecCustomer ?: throw Util.missingProperty("isQuaritecCustomer",
            "is_quaritec_customer", reader),
        canAddJointAccount = canAddJointAccount ?: throw Util.missingProperty("canAddJointAccount",
            "can_add_joint_account", reader),
        cannotAddReason = cannotAddReason,
        notEligible = notEligible ?: throw Util.missingProperty("notEligible", "not_eligible",
            reader)
    ).apply {
      // For example, {"message": null} sets message to null, whereas leaving message out entirely
      // skips this assignment.
      if (message_set) {
        this.message = message
      }
      if (status_set) {
        this.status = status
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: JointAccountEligibilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_quaritec_customer")
    booleanAdapter.toJson(writer, value_.isQuaritecCustomer)
    writer.name("can_add_joint_account")
    booleanAdapter.toJson(writer, value_.canAddJointAccount)
    writer.name("cannot_add_reason")
    nullableStringAdapter.toJson(writer, value_.cannotAddReason)
    writer.name("not_eligible")
    booleanAdapter.toJson(writer, value_.notEligible)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 53 is the exact length of the text built: 21 characters for the prefix, 31 for
   * the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("JointAccountEligibilityResponse").append(')')
  }
}
