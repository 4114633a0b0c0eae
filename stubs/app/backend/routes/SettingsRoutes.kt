// Stand-in for the bank's backend: customer settings and the offline balance.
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

class SettingsRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        state.openPaths += "client/offline-balance"

        routes.post("client/get-settings") { call ->
            val type = call.string("settings_type")
            val settings = state.settings.filterKeys { type == null || it == type }
            ok(mapOf("status" to "success", "settings" to settings.map { (k, v) ->
                mapOf("settings_type" to k, "value" to v, "last_changed" to now())
            }))
        }

        routes.post("client/set-settings") { call ->
            val type = call.string("settings_type") ?: return@post json(400, mapOf("message" to 1))
            state.settings[type] = call.body["value"].toString()
            ok(mapOf("status" to "success", "settings" to state.settings.map { (k, v) ->
                mapOf("settings_type" to k, "value" to v, "last_changed" to now())
            }))
        }

        routes.post("client/offline-balance") { call ->
            @Suppress("UNCHECKED_CAST")
            val device = call.body["device"] as? Map<String, Any?>
            if (device?.get("deviceid") == null) return@post json(400, mapOf("status" to "error", "message" to 58))
            if (state.settings["SHOW_LOGGED_OUT_BALANCE"] != "true") return@post ok(mapOf("status" to "error", "message" to 58))
            ok(mapOf(
                "status" to "success", "date" to now(),
                "funds" to mapOf("available_balance" to state.availableBalance, "account_balance" to state.availableBalance,
                    "currency" to "GBP", "currency_symbol" to "£", "reserved_balance" to "0.00"),
            ))
        }
    }

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
}
