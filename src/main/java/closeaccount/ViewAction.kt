package closeaccount

/** The status of a closure verification. */
data class ViewAction(val status: String?)
