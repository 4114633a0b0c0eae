// Stand-in for the bank's backend: the customer's notification centre (the notifications and their read status) and
// the currencies the customer used lately, both shown on the personal home.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.util.WeakHashMap

/** What the notification centre and the recent currencies keep per backend. */
class HomeSectionData {
    /** The notifications, newest first, as the notification list sends them; the first not read yet. */
    val notifications = listOf(
        mutableMapOf<String, Any?>(
            "id" to "n-1", "title" to "Savings pots are here", "description" to "Put money aside and earn interest",
            "date" to "2026-12-18T09:00:00Z", "display_type" to "TEXT", "is_read" to false, "is_new" to true,
            "action" to mapOf("type" to "DEEPLINK", "deeplink" to mapOf("type" to "explore", "query_params" to mapOf("entry_point" to "notification"))),
        ),
        mutableMapOf<String, Any?>(
            "id" to "n-2", "title" to "Your November statement is ready", "description" to "Find it under Statements",
            "date" to "2026-12-01T08:00:00Z", "display_type" to "TEXT", "is_read" to true, "is_new" to false,
            "action" to mapOf("type" to "MODAL", "modal" to mapOf("title" to "Statement ready", "description" to "Your November statement")),
        ),
    )

    /** Codes of the currencies the customer used lately, the latest first. */
    val recentCurrencies = mutableListOf("EUR", "USD")
}

private val homeSectionData = WeakHashMap<BackendState, HomeSectionData>()

val BackendState.homeSections: HomeSectionData get() = synchronized(homeSectionData) { homeSectionData.getOrPut(this) { HomeSectionData() } }

class HomeSectionRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        val data = state.homeSections
        routes.get("${state.username}/notifications") { ok(mapOf("notifications" to data.notifications, "status" to "success")) }

        data.notifications.forEach { notification ->
            routes.post("notifications/${notification["id"]}/read-status") { call ->
                val read = call.body["is_read"] as? Boolean ?: return@post json(400, mapOf("message" to "is_read missing"))
                notification["is_read"] = read
                notification["is_new"] = false
                ok(mapOf("status" to "success"))
            }
        }

        routes.post("client/account/payment/currencies/recent") { call ->
            if (call.string("quaritec_reference") != state.username) return@post json(403, mapOf("message" to "Not this customer"))
            ok(mapOf("currencies" to data.recentCurrencies, "status" to "success"))
        }
    }
}
