package u90

import referral.ReferralType
import java.math.BigDecimal

/** A friend the customer invited, and what the invitation earned and may still earn. */
data class InvitedFriendEntity(
    val name: String,
    val quaritecReference: String,
    val referralType: ReferralType,
    val firstBonusAmount: BigDecimal,
    val secondBonusAmount: BigDecimal,
    val remainingBonusAmount: BigDecimal,
    val requiredSecondBonusSpend: BigDecimal?,
    val earnings: List<EarningEntity>,
    val isNudgeSent: Boolean,
    val isNudgeSendingAllowed: Boolean,
    val hasPotentialNewEarnings: Boolean,
    val isEmailUsedAsName: Boolean
)
