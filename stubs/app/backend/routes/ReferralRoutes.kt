// Stand-in for the bank's backend: the customer's referral programme (invite code, bonuses) and the friends invited.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok

class ReferralRoutes : RouteArea {
    /** Friends who opened an account with the customer's code: name and the day they were invited. */
    val invitedFriends = mutableListOf("Anna Berg" to "2026-11-02T10:00:00Z", "Omar Haddad" to "2026-12-01T09:30:00Z")
    private val maxFriends = 5
    private val bonus = 20

    override fun register(routes: Routes, state: BackendState) {
        val base = "referral-program/${state.username}"
        routes.get("$base/active-program-details") { call ->
            if (call.request.requestUrl?.queryParameter("version") == null) return@get json(400, mapOf("message" to "version missing"))
            val left = maxFriends - invitedFriends.size
            ok(mapOf(
                "type" to "STANDARD", "invite_code" to inviteCode(state.username),
                "amounts" to mapOf("referrer" to mapOf("first_bonus" to bonus), "referred" to mapOf("first_bonus" to bonus), "currency" to "EUR"),
                "maximum_allowed_invited_friends_count" to maxFriends,
                "invite_screen_status" to if (left > 0) "INVITE" else "LIMIT_REACHED",
            ))
        }
        routes.get("$base/invited-friends") {
            ok(mapOf(
                "total_earnings" to bonus * invitedFriends.size, "bonus_currency" to "EUR",
                "remaining_invites" to maxFriends - invitedFriends.size,
                "invited_friends" to invitedFriends.map { (name, date) ->
                    mapOf("name" to name, "invitation_date" to date, "first_bonus_amount" to bonus, "remaining_bonus_amount" to 0)
                },
            ))
        }
    }

    /** The customer's code: the letters and digits of the reference, upper case. */
    private fun inviteCode(username: String) = username.filter { it.isLetterOrDigit() }.uppercase()
}
