package referralentity

/** The first and second bonus of a referral. */
data class ReferralBonuses(val firstBonus: Int = 0, val secondBonus: Int = 0)
