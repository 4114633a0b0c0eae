// Stand-in for the bank's backend: what it keeps between calls (the user, the signed-in sessions, maintenance).
package backend

import java.util.UUID

class BackendState {
    /** The one user's passcode, and the wrong answers left before the account goes on hold. */
    var passcode = "2468"
    var attemptsLeft = MAX_ATTEMPTS
    val username = "user-1"

    /** When set, maintenance.json announces a window in force now. */
    var maintenance = false

    /** The customer's settings by type name, and the balance the offline-balance notification shows. */
    val settings = mutableMapOf("SHOW_LOGGED_OUT_BALANCE" to "true")
    var availableBalance = "1250.00"

    /** Paths answered without an access token (sign-in, start-up). Areas add theirs. */
    val openPaths = mutableSetOf<String>()

    private val tokens = mutableSetOf<String>()

    fun newToken(): String = UUID.randomUUID().toString().also { tokens += it }

    fun isSignedIn(authorization: String?): Boolean = authorization?.removePrefix("Bearer ") in tokens

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
