package domain

import java.math.BigDecimal
import u90.InvitedFriendEntity

/** The friends the customer invited, what they earned in total and how many invites are left. */
data class Inquiry(
    val totalEarnings: BigDecimal,
    val bonusCurrency: String,
    val invitedFriends: List<InvitedFriendEntity>,
    val remainingInvites: Int?
)
