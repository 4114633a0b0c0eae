/*
 * Maps the invited-friends response body into an Inquiry domain object, replacing a missing total,
 * currency or friend list with zero, an empty string or an empty list.
 */
package io.xyb.datauser.referral.friends.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import java.math.BigDecimal
import domain.Inquiry

@JsonClass(generateAdapter = true)
data class InvitedFriendsResponse(
    @Json(name = "total_earnings") val totalEarnings: BigDecimal?,
    @Json(name = "bonus_currency") val bonusCurrency: String?,
    @Json(name = "invited_friends") val invitedFriends: List<InvitedFriend>?,
    @Json(name = "remaining_invites") val remainingInvites: Int?,
) : BaseResponse<Inquiry>() {

    /**
     * remainingInvites is the only value passed on as possibly null; each friend is converted by
     * its own toEntity, in list order.
     */
    override fun toEntity(): Inquiry {
        return Inquiry(
            totalEarnings = totalEarnings ?: BigDecimal.ZERO,
            bonusCurrency = bonusCurrency.orEmpty(),
            invitedFriends = invitedFriends?.map { it.toEntity() }.orEmpty(),
            remainingInvites = remainingInvites,
        )
    }
}
