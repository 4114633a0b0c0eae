package py

import consent.AccountAccessStatus
import consent.CustomerResidency
import domain.AisAccountEntity
import entity.TppEntity
import java.util.Date

/** A decoded funds-confirmation (CBPII) consent request. */
data class NotificationActionReceiver(
    val quaritecReference: String?,
    val sessionId: String,
    val tpp: TppEntity?,
    val accountAccessStatus: AccountAccessStatus?,
    val customerResidency: CustomerResidency?,
    val debtorAccount: AisAccountEntity?,
    val expiration: Date?
)
