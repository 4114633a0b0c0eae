package entity

/** The result of entering an invite code. */
data class RegisterInviteCodeEntity(
    val isValidCode: Boolean?,
    val rejectionReason: RejectionReason?,
    val bonusInformation: BonusInformationEntity
)
