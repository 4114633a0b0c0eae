/*
 * A charge result made of a transaction id, a status, an amount as text and a charge id, all
 * nullable.
 */
package entity

data class ChargeEntity(
    val transactionId: Long?,
    val chargeStatus: ChargeStatus?,
    val amount: String?,
    val chargeId: String?
) {
    /**
     * The nine outcomes a charge may have, ranging from success and redirect through card failures
     * to pending.
     */
    enum class ChargeStatus { SUCCEEDED, REDIRECT, FAILED, CARD_INSUFFICIENT_FUNDS, ADDRESS_FAIL, NO_3DS, CANCELLED, EXPIRED_CARD, PENDING }
}
