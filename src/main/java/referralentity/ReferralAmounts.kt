package referralentity

/** The bonuses the referrer and the referred friend get. */
data class ReferralAmounts(
    val referrer: ReferralBonuses = ReferralBonuses(),
    val referred: ReferralBonuses = ReferralBonuses(),
    val currency: String = "",
    val requiredSecondBonusSpendSum: Int = 0
)
