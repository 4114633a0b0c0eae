// Stand-in for the bank's backend: the customer's gift-card offer, per currency, from the brands on sale.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok

class GiftCardRoutes : RouteArea {
    /** Brands by the currencies they sell in, with their cashback (per cent). */
    private val brands = listOf(
        Triple("Book Corner", setOf("GBP", "EUR", "USD"), 5.0),
        Triple("Fresh Market", setOf("GBP", "USD"), 3.5),
        Triple("City Cinema", setOf("EUR"), 7.0),
    )

    override fun register(routes: Routes, state: BackendState) {
        val base = "cashback/${state.username}/gift-card"
        routes.get("$base/info") { call ->
            val currency = call.request.requestUrl?.queryParameter("currency") ?: return@get json(400, mapOf("message" to "currency missing"))
            val offered = brands.filter { currency in it.second }
            ok(mapOf(
                "giftCardsAvailable" to offered.isNotEmpty(), "brandsAvailable" to offered.size,
                "maxCashbackPercentage" to (offered.maxOfOrNull { it.third } ?: 0.0), "paymentDayOfMonth" to 15,
            ))
        }
    }
}
