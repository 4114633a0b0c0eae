/*
 * Holds a payment request with its provider, access status, residency, amount, creditor account
 * and accounts.
 */
package payment

import consent.AccountAccessStatus
import consent.CustomerResidency
import entity.CreditorAccountEntity
import entity.TppEntity
import money.MonetaryAmountEntity
import xy.AccountEntity

/**
 * The session id, amount, creditor account and account list are required; the rest may be null.
 */
data class PisPaymentEntity(
    val quaritecReference: String?,
    val sessionId: String,
    val tpp: TppEntity?,
    val accountAccessStatus: AccountAccessStatus?,
    val customerResidency: CustomerResidency?,
    val amount: MonetaryAmountEntity,
    val creditorAccount: CreditorAccountEntity,
    val accounts: List<AccountEntity>
)
