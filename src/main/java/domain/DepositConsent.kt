/*
 * A deposit consent whose status enum has UNKNOWN as its only value.
 */
package domain

data class DepositConsent(
    val consentStatus: ConsentStatus
) {
    enum class ConsentStatus { UNKNOWN }
}
