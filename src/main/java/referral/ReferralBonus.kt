package referral

import earning.EarningType

/** A bonus of the referral the customer came through. */
data class ReferralBonus(
    val type: EarningType,
    val currency: String?,
    val amount: Int?,
    val requiredSecondBonusSpendSum: Int?
)
