package entity

/** The bonus an invite code brings. */
data class BonusInformationEntity(
    val bonusType: String = "",
    val referralDetails: ReferralDetailsEntity = ReferralDetailsEntity()
)
