/*
 * Strings the screens name through this holder.
 */
package strings

/**
 * The first seven values are read once, when the object is first used.
 */
object StringRes {
    val request_cancelled_primary_action = R.string.request_cancelled_primary_action
    val directDebitCancelledMessage = R.string.direct_debit_cancelled_message
    val passcodeText = R.string.home_loader_passcode
    val chat_close_title = R.string.chat_close_title
    val chat_close_message = R.string.chat_close_message
    val chat_close_positive = R.string.chat_close_positive
    val chat_close_negative = R.string.chat_close_negative
    /**
     * These three have getters that read R on each access; the result is the same id.
     */
    val codeSentToMobileNumber get() = R.string.ds_code_sent_to_mobile_number
    val codeSentToEmail get() = R.string.ds_code_sent_to_email
    val wrongCodeError get() = R.string.ds_wrong_code_error
}
