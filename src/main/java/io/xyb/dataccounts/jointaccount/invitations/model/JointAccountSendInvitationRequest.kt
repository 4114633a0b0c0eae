package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class JointAccountSendInvitationRequest (
    @Json(name = "invitee_contact_id") val inviteeContactId: Long,
    @Json(name = "currency") val currency: String,
    @Json(name = "kyj_sender_answers") val kyjAnswersRequest: KyjAnswersRequest
) : Request()
