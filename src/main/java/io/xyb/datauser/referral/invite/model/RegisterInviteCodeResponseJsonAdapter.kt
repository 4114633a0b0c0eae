/*
 * Reads and writes RegisterInviteCodeResponse JSON with Moshi. fromJson collects the five known
 * keys into local variables and builds the response from the three constructor fields. It then
 * copies message and status onto the object only when their keys appeared. toJson writes all five
 * keys in a fixed order. Every field is nullable, so no key is required, and an empty object
 * yields a response whose constructor fields are all null.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import entity.RejectionReason

class RegisterInviteCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RegisterInviteCodeResponse>() {
  /**
   * Order matters here: selectName returns the index used by the when in fromJson, so message is 3
   * and status is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_valid_code", "rejection_reason",
      "bonus_information", "message", "status")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isValidCode")

  private val nullableRejectionReasonAdapter: JsonAdapter<RejectionReason?> =
      moshi.adapter(RejectionReason::class.java, emptySet(), "rejectionReason")

  private val nullableBonusInformationAdapter: JsonAdapter<BonusInformation?> =
      moshi.adapter(BonusInformation::class.java, emptySet(), "bonusInformation")

  /**
   * The message key is read as a nullable integer, not as text.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): RegisterInviteCodeResponse {
    var isValidCode: Boolean? = null
    var rejectionReason: RejectionReason? = null
    var bonusInformation: BonusInformation? = null
    var message: Int? = null
    // The Set flags separate an absent key from one sent as null. Only a key that was actually
    // read overwrites the value the response holds after construction.
    var messageSet: Boolean = false
    var status: String? = null
    var statusSet: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isValidCode = nullableBooleanAdapter.fromJson(reader)
        1 -> rejectionReason = nullableRejectionReasonAdapter.fromJson(reader)
        2 -> bonusInformation = nullableBonusInformationAdapter.fromJson(reader)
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
          // Unknown keys are skipped together with their whole value, including any nested
          // objects, so extra server fields never cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = RegisterInviteCodeResponse(
        isValidCode = isValidCode,
        rejectionReason = rejectionReason,
        bonusInformation = bonusInformation)
    if (messageSet) {
      result.message = message
    }
    if (statusSet) {
      result.status = status
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: RegisterInviteCodeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("is_valid_code")
    nullableBooleanAdapter.toJson(writer, value_.isValidCode)
    writer.name("rejection_reason")
    nullableRejectionReasonAdapter.toJson(writer, value_.rejectionReason)
    writer.name("bonus_information")
    nullableBonusInformationAdapter.toJson(writer, value_.bonusInformation)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * The capacity 48 is the exact output length: 21 for the prefix, 26 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("RegisterInviteCodeResponse").append(')')
  }
}
