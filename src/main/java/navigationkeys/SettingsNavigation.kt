/*
 * Navigation keys of the add-money flow: the start screen a key's target picks, or the add-money screen for the
 * key's currency, source and amount.
 */
package navigationkeys

object SettingsNavigation {
    data class Key(
        val currency: String? = null,
        val source: String? = null,
        val amount: String? = null,
        val target: Target? = null,
    ) {
        sealed class Target {
            data class TopUp(val showPitch: Boolean?, val isFirstTopUp: Boolean?, val paymentRequestId: String?) : Target()
            data class DomesticTransfer(val accountNumber: String) : Target()
            data class PitchFromSource(val preTopUpSourceType: String) : Target()
            data class AmountSelectorFromSource(val preTopUpSourceType: String) : Target()
            data class CashMethod(val cashTopUpMode: String) : Target()
            object WesternUnion : Target()
            object Close : Target()
        }
    }
}
