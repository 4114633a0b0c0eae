package passcodechange

/** The result of a passcode check: a change token when it passed, and the attempts used. */
data class PasscodeVerification(val changeToken: String?, val attempts: Int?)
