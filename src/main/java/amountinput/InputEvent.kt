/*
 * Input from the calculator's pickers: a payment day or a typed amount.
 */
package amountinput

import java.math.BigDecimal

sealed interface InputEvent {
    data class DayInputEvent(val day: Int?) : InputEvent
    data class AmountInputEvent(val amount: BigDecimal?) : InputEvent
}
