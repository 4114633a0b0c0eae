/*
 * A subscription's status, next action date and bank details; every field except the status is
 * nullable.
 */
package entity

import java.util.Date

data class TccSubscriptionEntity(
    val status: TccSubscriptionEntity.Status,
    val nextActionDate: Date?,
    val iban: String?,
    val bic: String?,
    val bankName: String?,
    val bankAddress: String?,
    val bankCountry: String?
) {
    /**
     * UNKNOWN is the only status.
     */
    enum class Status { UNKNOWN }
}
