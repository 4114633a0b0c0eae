// Stand-in for the bank's backend: sign-in (challenge, login), configuration and the maintenance notice.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class SessionRoutes : RouteArea {
    /** Challenge handed out per device key; a login must follow one. */
    private var challenge: String? = null

    override fun register(routes: Routes, state: BackendState) {
        state.openPaths += listOf("challenge", "login", "get-configuration", "app/maintenance.json")

        routes.post("challenge") { call ->
            if (call.string("pub_key").isNullOrEmpty()) return@post json(400, mapOf("message" to "pub_key missing"))
            challenge = UUID.randomUUID().toString()
            ok(mapOf("challenge" to challenge, "attempts" to state.attemptsLeft, "multiple_accounts_linked_to_device" to 0))
        }

        routes.post("login") { call ->
            when {
                challenge == null -> json(400, mapOf("message" to "No login challenge"))
                state.attemptsLeft == 0 -> json(423, mapOf("attempts" to 0))
                call.string("password") == state.passcode -> {
                    challenge = null
                    state.attemptsLeft = BackendState.MAX_ATTEMPTS
                    ok(mapOf(
                        "username" to state.username, "access_token" to state.newToken(),
                        "is_first_login_on_this_device" to false, "terms_accepted" to true, "attempts" to state.attemptsLeft,
                    ))
                }
                else -> {
                    challenge = null
                    state.attemptsLeft--
                    if (state.attemptsLeft == 0) json(423, mapOf("attempts" to 0)) else json(401, mapOf("attempts" to state.attemptsLeft))
                }
            }
        }

        routes.post("get-configuration") {
            ok(mapOf("configuration" to mapOf(
                "session_length" to 300, "messenger_dixa_enabled" to true, "messenger_dixa_api_key" to "messenger-key",
            )))
        }

        routes.get("app/maintenance.json") {
            val now = System.currentTimeMillis()
            if (state.maintenance) {
                ok(mapOf("start" to iso(now - 60_000), "end" to iso(now + 3_600_000), "enabled_services" to listOf<String>()))
            } else {
                ok(mapOf("start" to null, "end" to null, "enabled_services" to listOf<String>()))
            }
        }
    }

    private fun iso(time: Long): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))
}
