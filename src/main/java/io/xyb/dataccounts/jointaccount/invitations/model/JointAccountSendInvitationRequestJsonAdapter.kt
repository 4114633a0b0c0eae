/*
 * Converts JointAccountSendInvitationRequest to and from JSON. fromJson rejects an explicit null
 * on a required field as soon as it is read, but rejects a missing key only after the whole object
 * is consumed. The optional reference key is applied after construction. toJson writes all four
 * keys in the same order.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("REDUNDANT_VISIBILITY_MODIFIER")
class JointAccountSendInvitationRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JointAccountSendInvitationRequest>() {
  /**
   * The positions here are the indices matched by the when in fromJson, so entries 0 to 3 must
   * stay in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("invitee_contact_id",
      "currency",
      "kyj_sender_answers",
      "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "inviteeContactId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "currency")

  private val kyjAnswersRequestAdapter: JsonAdapter<KyjAnswersRequest> =
      moshi.adapter(KyjAnswersRequest::class.java, emptySet(), "kyjAnswersRequest")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("JointAccountSendInvitationRequest").append(')') }

  public override fun fromJson(reader: JsonReader): JointAccountSendInvitationRequest {
    // The locals start null so that a key missing from the input can be detected after the loop,
    // even for the non-null Long field.
    var inviteeContactId: Long? = null
    var currency: String? = null
    var kyjAnswersRequest: KyjAnswersRequest? = null
    var quaritecReference: String? = null
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result here is reported as an unexpected null, naming both the property and the
          // JSON key, which is distinct from the error for a missing key.
          inviteeContactId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "inviteeContactId", "invitee_contact_id", reader)
        }
        1 -> {
          currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
              "currency", reader)
        }
        2 -> {
          kyjAnswersRequest = kyjAnswersRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kyjAnswersRequest", "kyj_sender_answers", reader)
        }
        3 -> {
          // The reference is nullable, so an explicit null is accepted and still marks the key as
          // seen.
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in constructor order. For {"currency":"EUR"}, inviteeContactId is
    // still null, so the error names it first even though the answers are missing too.
    val result = JointAccountSendInvitationRequest(
        inviteeContactId = inviteeContactId ?: throw Util.missingProperty("inviteeContactId", "invitee_contact_id", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        kyjAnswersRequest = kyjAnswersRequest ?: throw Util.missingProperty("kyjAnswersRequest", "kyj_sender_answers", reader)
    )
    // The reference is not a constructor parameter, so when its key is absent the result keeps its
    // existing value.
    if (quaritecReference_set) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  public override fun toJson(writer: JsonWriter, value_: JointAccountSendInvitationRequest?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("invitee_contact_id")
    longAdapter.toJson(writer, value_.inviteeContactId)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("kyj_sender_answers")
    kyjAnswersRequestAdapter.toJson(writer, value_.kyjAnswersRequest)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
