/*
 * Strings the screens name through this holder.
 */
package strings

object StringRes {
    val request_cancelled_primary_action = R.string.request_cancelled_primary_action
    val directDebitCancelledMessage = R.string.direct_debit_cancelled_message
    val passcodeText = R.string.home_loader_passcode
}
