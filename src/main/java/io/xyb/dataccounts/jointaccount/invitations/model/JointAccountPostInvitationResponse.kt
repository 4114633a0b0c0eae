/*
 * Maps the reply to posting an invitation, whose only own field is the nullable cannot_add flag,
 * to a domain result.
 */
package io.xyb.dataccounts.jointaccount.invitations.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import fy.JointAccountInvitationResult

@JsonClass(generateAdapter = true)
data class JointAccountPostInvitationResponse (
    @Json(name = "cannot_add") val cannotAdd: Boolean?
) : BaseResponse<JointAccountInvitationResult>(){
    /**
     * Passes cannotAdd through unchanged, null included.
     */
    override fun toEntity(): JointAccountInvitationResult =
        JointAccountInvitationResult(cannotAdd)
}
