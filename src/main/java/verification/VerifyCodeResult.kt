package verification

/** The reply to a code check: the message code and status, with the error data when the code was wrong. */
abstract class VerifyCodeResult {
    var message: Int? = null
    var status: String? = null
}
