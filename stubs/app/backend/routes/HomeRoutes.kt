// Stand-in for the bank's backend: the signed-in user's accounts with their balances (accounts-dataV3).
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.math.BigDecimal
import java.util.WeakHashMap

/** What the home area keeps per backend: the accounts (balance kept as a decimal) and whether calls fail. */
class HomeData {
    data class Account(val uuid: String, val type: String, val name: String, val currency: String, var balance: BigDecimal)

    val accounts = mutableListOf(
        Account("acc-1", "personal", "Current account", "GBP", BigDecimal("1250.40")),
        Account("acc-2", "pots", "Holiday pot", "GBP", BigDecimal("300.00")),
    )

    /** When set, every home-area call answers 500. */
    var failing = false
}

private val homeData = WeakHashMap<BackendState, HomeData>()

val BackendState.home: HomeData get() = synchronized(homeData) { homeData.getOrPut(this) { HomeData() } }

class HomeRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        routes.post("client/account/accounts-dataV3") {
            val home = state.home
            if (home.failing) return@post json(500, mapOf("message" to "Accounts unavailable"))
            ok(mapOf("data" to mapOf(
                "accounts" to home.accounts.mapIndexed { i, a ->
                    mapOf(
                        "account_uuid" to a.uuid, "account_type" to a.type, "account_name" to a.name,
                        "account_number" to "%08d".format(10000001 + i), "sort_code" to "04-00-04",
                        "currency" to a.currency, "status" to "active", "available_balance" to a.balance.toPlainString(),
                        "bank_name" to "XYB", "bank_address" to "London",
                    )
                },
            )))
        }
    }
}
