package selectmode

/** What the user may still do about a sent SMS code. */
sealed class SmsResendInfo {
    /** The code may be sent again [resendCount] more times. */
    data class ResendLimit(val resendCount: Int) : SmsResendInfo()
}
