package referral

import referralentity.ReferralAmounts

/** The referral programme the customer can invite friends to. */
data class ReferralProgramDetails2(
    val type: ReferralType,
    val amounts: ReferralAmounts,
    val inviteCode: String,
    val useInviteCodeForLinkGeneration: Boolean?,
    val maximumAllowedFriends: Int?,
    val inviteScreenStatus: InviteScreenStatus
)
