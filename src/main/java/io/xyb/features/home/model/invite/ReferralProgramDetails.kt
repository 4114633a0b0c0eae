/*
 * Parcelable referral programme data: type, amounts, invite code and screen status, with a
 * nullable link-generation flag and friend limit.
 */
package io.xyb.features.home.model.invite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import referral.InviteScreenStatus

@Parcelize
data class ReferralProgramDetails(
    val referralType: ReferralType,
    val amounts: Amounts,
    val inviteCode: String,
    val useInviteCodeForLinkGeneration: Boolean?,
    val maximumAllowedFriends: Int?,
    val inviteScreenStatus: InviteScreenStatus,
) : Parcelable
