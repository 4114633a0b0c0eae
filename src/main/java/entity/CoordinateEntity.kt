/*
 * Account coordinates: an account number, a routing type and value, and an optional retirement
 * date.
 */
package entity

import java.util.Date

data class CoordinateEntity(
    val accountNumber: String,
    val routingType: RoutingType,
    val routingValue: String,
    val retirementDate: Date?
) {
    enum class RoutingType {
        SORT_CODE, IBAN, BIC, UNKNOWN;

        companion object {
            /**
             * Matches names ignoring case, so "bic" gives BIC; null or any unmatched text gives
             * UNKNOWN.
             */
            fun fromValue(value: String?): RoutingType =
                values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
