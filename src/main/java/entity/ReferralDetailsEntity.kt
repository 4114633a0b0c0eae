package entity

import domain.BonusEligibility
import referral.ReferralType

/** Who referred the customer and the bonuses the referral brings. */
data class ReferralDetailsEntity(
    val referredBy: String = "",
    val type: ReferralType = ReferralType.UNKNOWN,
    val currency: String = "",
    val firstBonus: Int = 0,
    val secondBonus: Int = 0,
    val requiredSecondBonusSpendSum: Int = 0,
    val bonusEligibility: BonusEligibility? = null
)
