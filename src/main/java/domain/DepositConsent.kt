package domain

data class DepositConsent(
    val p0: DepositConsent.ConsentStatus
) {
    enum class ConsentStatus { UNKNOWN }
}
