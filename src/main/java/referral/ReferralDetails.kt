package referral

/** The referral the customer came through: the bonuses received and the next one. */
data class ReferralDetails(
    val type: ReferralType,
    val receivedBonuses: List<ReferralBonus?>,
    val nextBonus: ReferralBonus?
)
