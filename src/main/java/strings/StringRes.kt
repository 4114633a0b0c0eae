/*
 * Strings the screens name through this holder.
 */
package strings

object StringRes {
    val request_cancelled_primary_action = R.string.request_cancelled_primary_action
    val codeSentToMobileNumber get() = R.string.ds_code_sent_to_mobile_number
    val codeSentToEmail get() = R.string.ds_code_sent_to_email
    val wrongCodeError get() = R.string.ds_wrong_code_error
}
