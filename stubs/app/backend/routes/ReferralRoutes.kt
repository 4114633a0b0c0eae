// Stand-in for the bank's backend: the customer's referral programme (invite code, bonuses), the friends invited and the invite codes taken at sign-up.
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
    private val bonusCountries = setOf("IRL", "DEU", "FRA", "ESP", "ITA", "NLD", "PRT", "AUT", "BEL")

    override fun register(routes: Routes, state: BackendState) {
        registerOnboarding(routes, state)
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

    /** Sign-up takes any invite code while the programme has invites left. */
    private fun registerOnboarding(routes: Routes, state: BackendState) {
        val codesEnabled = "referral-program/onboarding-codes-enabled"
        val register = "referral-program/register-invite-code"
        state.openPaths += listOf(codesEnabled, register)
        routes.post(codesEnabled) {
            ok(mapOf("all_enabled" to (invitedFriends.size < maxFriends), "whitelisted_codes" to emptyList<String>()))
        }
        // A code is the customer's own; its bonus goes to applicants from the programme's countries.
        routes.post(register) { call ->
            val code = call.string("code")?.trim()?.uppercase()
            val country = call.string("country_iso3")
            when {
                code != inviteCode(state.username) -> ok(mapOf("is_valid_code" to false, "rejection_reason" to "INVALID_CODE"))
                invitedFriends.size >= maxFriends -> ok(mapOf("is_valid_code" to false, "rejection_reason" to "CODE_USED_TOO_MANY_TIMES"))
                else -> ok(mapOf(
                    "is_valid_code" to true,
                    "bonus_information" to mapOf("bonus_type" to "STANDARD", "referral_details" to mapOf(
                        "referred_by" to state.username, "type" to "STANDARD", "currency" to "EUR", "first_bonus" to bonus,
                        "is_country_eligible" to when (country) {
                            null -> "UNKNOWN"
                            in bonusCountries -> "IS_ELIGIBLE"
                            else -> "NOT_ELIGIBLE"
                        },
                    )),
                ))
            }
        }
    }

    /** The customer's code: the letters and digits of the reference, upper case. */
    private fun inviteCode(username: String) = username.filter { it.isLetterOrDigit() }.uppercase()
}
