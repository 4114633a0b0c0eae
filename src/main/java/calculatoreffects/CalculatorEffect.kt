/*
 * What the credit-line calculator asks its screen to do.
 */
package calculatoreffects

sealed interface CalculatorEffect

object NoOpEffect : CalculatorEffect

object CloseEffect : CalculatorEffect

/** Confirm the set-up of [applicationId]: the payment-day labels and whether continuing is allowed. */
data class ConfirmEffect(
    val applicationId: String?,
    val dayOptions: List<String>,
    val isContinueAvailable: Boolean
) : CalculatorEffect
