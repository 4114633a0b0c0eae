/*
 * Reads and writes JointAccountConfirmInvitationRequest as JSON with Moshi. The delegate adapters
 * are resolved once from the Moshi instance at construction and reused. fromJson walks the object
 * in one pass, matching each key by its index in options and collecting values into locals. It
 * then builds the data class and copies the inherited reference afterwards, only if that key was
 * seen. toJson emits every field under its JSON key in a fixed order, including the inherited
 * reference.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import jointaccountdomain.JointAccountInvitation

internal class JointAccountConfirmInvitationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<JointAccountConfirmInvitationRequest>() {
  /**
   * The index order here fixes the branch numbers in fromJson: id is 0, status 1,
   * kyj_receiver_answers 2 and the inherited reference 3. Reordering the keys means changing both
   * places together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "status",
      "kyj_receiver_answers",
      "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val statusTypeAdapter: JsonAdapter<JointAccountInvitation.InvitationStatus> =
      moshi.adapter(JointAccountInvitation.InvitationStatus::class.java, emptySet(), "status")

  private val nullableKyjAnswersRequestAdapter: JsonAdapter<KyjAnswersRequest?> =
      moshi.adapter(KyjAnswersRequest::class.java, emptySet(), "kyjAnswersRequest")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("JointAccountConfirmInvitationRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): JointAccountConfirmInvitationRequest {
    var id: Long? = null
    var status: JointAccountInvitation.InvitationStatus? = null
    var kyjAnswersRequest: KyjAnswersRequest? = null
    var quaritecReference: String? = null
    // This flag tells an explicit JSON null apart from an absent key, since both leave the local
    // at null.
    var quaritecReferenceSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for id or status fails at once, while the answers and the reference accept
        // null.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        1 -> status = statusTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
            reader)
        2 -> kyjAnswersRequest = nullableKyjAnswersRequestAdapter.fromJson(reader)
        3 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields still unset after the loop throw here. For example, an object with only a
    // status raises missingProperty for id.
    val result = JointAccountConfirmInvitationRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        kyjAnswersRequest = kyjAnswersRequest
    )
    // Only overwrite the inherited reference when the JSON carried it
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * A null value throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: JointAccountConfirmInvitationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("status")
    statusTypeAdapter.toJson(writer, value_.status)
    writer.name("kyj_receiver_answers")
    nullableKyjAnswersRequestAdapter.toJson(writer, value_.kyjAnswersRequest)
    // The inherited reference is written from the result object, so it holds whatever the
    // constructor default or fromJson assigned.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
