/*
 * The credit-line calculator screen's events and its routes.
 */
package calculatorscreen

sealed interface CalculatorEvent {
    data class AmountChangedEvent(val input: String) : CalculatorEvent
    object Reload : CalculatorEvent
    object Dismiss : CalculatorEvent
    object Close : CalculatorEvent
    object LoadArticle : CalculatorEvent
    object Info : CalculatorEvent

    sealed interface ActionEvent : CalculatorEvent {
        object Noop : ActionEvent
        object Confirm : ActionEvent
        object Back : ActionEvent
        object Ignored : ActionEvent
    }
}

object BackEvent : CalculatorEvent

object ConfirmEvent : CalculatorEvent

/** Where the calculator leads; [edit] is true when an existing set-up is being changed. */
interface CreditLineRouter {
    fun showCalculator(edit: Boolean)
    fun navigateAfterSave(edit: Boolean)
    fun close()
    fun openInfo()
    fun openArticle(title: String, subtitle: String?, body: String, isExternal: Boolean)
}
