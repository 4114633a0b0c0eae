// Stand-in for the bank's backend: the explore tab's offers in the customer's currency, grouped into sections.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.util.WeakHashMap

/** What the explore area keeps per backend: the offers on sale and whether calls fail. */
class ExploreData {
    /** An offer of a [section], sold in [currencies]; a [featured] one is its section's main banner. */
    data class Offer(
        val tag: String, val section: String, val title: String, val subtitle: String,
        val currencies: Set<String>, val featured: Boolean = false,
    )

    val offers = mutableListOf(
        Offer("savings", "Grow your money", "Savings pot", "Earn {rate} a year", setOf("GBP", "EUR"), featured = true),
        Offer("cashback", "Grow your money", "Cashback", "Money back on card spending", setOf("GBP", "EUR", "USD")),
        Offer("insurance", "Protect", "Travel insurance", "Cover for your trips", setOf("GBP")),
        Offer("referral", "Share", "Invite friends", "A bonus for each friend who joins", setOf("GBP", "EUR", "USD")),
        Offer("support", "Help", "Chat with us", "Our support team answers in the app", setOf("GBP", "EUR", "USD")),
    )

    /** The yearly savings rate, in per cent, filled into the offers' {rate}. */
    var savingsRate = 3.5

    /** When set, every explore call answers 500. */
    var failing = false
}

private val exploreData = WeakHashMap<BackendState, ExploreData>()

val BackendState.explore: ExploreData get() = synchronized(exploreData) { exploreData.getOrPut(this) { ExploreData() } }

class ExploreRoutes : RouteArea {
    override fun register(routes: Routes, state: BackendState) {
        routes.get("explore/${state.username}/offers") { call ->
            val explore = state.explore
            if (explore.failing) return@get json(500, mapOf("message" to "Offers unavailable"))
            val currency = call.request.requestUrl?.queryParameter("currency")
                ?: return@get json(400, mapOf("message" to "currency missing"))
            val rate = mapOf("key" to "rate", "value" to mapOf("percentage" to explore.savingsRate))
            fun message(text: String) = mapOf("key" to text, "parameters" to if ("{rate}" in text) listOf(rate) else emptyList())
            fun item(offer: ExploreData.Offer) = mapOf(
                "title" to message(offer.title), "subtitle" to message(offer.subtitle), "icon_url" to "",
                "link_url" to "examplebank://${offer.tag}", "offer_tag" to offer.tag,
            )
            val sections = explore.offers.filter { currency in it.currencies }.groupBy { it.section }.map { (title, offers) ->
                val banner = offers.firstOrNull { it.featured }
                mapOf(
                    "section_title" to message(title),
                    "main_banner" to banner?.let {
                        item(it) + mapOf("pill_title" to message("New"), "bg_color" to "#FFE8A3")
                    },
                    "items" to (offers - setOfNotNull(banner)).map(::item),
                )
            }
            ok(mapOf("data" to sections, "status" to "success"))
        }
    }
}
