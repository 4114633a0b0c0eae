package q31

/** Told the passcode once all its digits are entered. */
interface PasscodeListener {
    fun onPasscodeEntered(passcode: String)
}
