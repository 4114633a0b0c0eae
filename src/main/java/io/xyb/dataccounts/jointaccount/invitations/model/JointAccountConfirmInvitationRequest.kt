/*
 * Request body carrying an invitation id, its new status and optional kyj receiver answers. Moshi
 * generates its adapter, and Request supplies inherited fields.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jointaccountdomain.JointAccountInvitation

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class JointAccountConfirmInvitationRequest(
    @Json(name = "id") val id: Long,
    @Json(name = "status") val status: JointAccountInvitation.InvitationStatus,
    @Json(name = "kyj_receiver_answers") val kyjAnswersRequest: KyjAnswersRequest?
) : Request()
