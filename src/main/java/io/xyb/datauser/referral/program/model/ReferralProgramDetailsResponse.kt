/*
 * Response model for referral program details, decoded from JSON and mapped by toEntity into a
 * ReferralProgramDetails2 with defaults filled in for missing values.
 */
package io.xyb.datauser.referral.program.model

import referral.InviteScreenStatus
import referralentity.ReferralAmounts
import referral.ReferralProgramDetails2
import referral.ReferralType

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ReferralProgramDetailsResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "invite_code") val inviteCode: String?,
    @Json(name = "amounts") val amounts: Amounts?,
    @Json(name = "use_invite_code_for_link_generation") val useInviteCodeForLinkGeneration: Boolean?,
    @Json(name = "maximum_allowed_invited_friends_count") val maximumAllowedFriends: Int?,
    @Json(name = "invite_screen_status") val inviteScreenStatus: InviteScreenStatus?,
) : BaseResponse<ReferralProgramDetails2>() {
    /**
     * A null type becomes the empty string, which matches no enum name and so maps to UNKNOWN.
     * Null amounts, invite code and screen status become ReferralAmounts(), "" and UNKNOWN, while
     * the boolean and the friend count stay nullable.
     */
    override fun toEntity(): ReferralProgramDetails2 {
        return (type ?: "").convertStringToReferralType().let { type: ReferralType ->
            return ReferralProgramDetails2(
                type = type,
                amounts = amounts?.toEntity() ?: ReferralAmounts(),
                inviteCode = inviteCode ?: "",
                useInviteCodeForLinkGeneration = useInviteCodeForLinkGeneration,
                maximumAllowedFriends = maximumAllowedFriends,
                inviteScreenStatus = inviteScreenStatus ?: InviteScreenStatus.UNKNOWN
            )
        }
    }

    /**
     * The match ignores letter case and takes the first constant in declaration order.
     */
    private fun String.convertStringToReferralType() =
        ReferralType.values().firstOrNull {
            it.name.equals(this, true)
        } ?: ReferralType.UNKNOWN
}
