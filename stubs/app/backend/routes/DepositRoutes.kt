// Stand-in for the bank's backend: card top-ups (fee and limit worked out from the amount, balance kept here, 3-D Secure
// challenge page for enrolled cards), the saved cards, the checkout provider's card tokens and the Western Union agent page.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok
import java.math.BigDecimal
import okhttp3.mockwebserver.MockResponse
import java.math.RoundingMode
import java.util.UUID
import java.util.WeakHashMap

/**
 * Cards enrolled in 3-D Secure (their deposits are challenged), cards that can't be charged (no 3-D Secure), the
 * saved cards and the default one, new cards' tokens, and each charge's amount in cents and status.
 */
class DepositData {
    val enrolledCards = mutableSetOf<String>()
    val unsupportedCards = mutableSetOf<String>()
    val cards = mutableListOf<Map<String, Any?>>(DepositRoutes.CARD, DepositRoutes.SECOND_CARD)
    var defaultCard = DepositRoutes.CARD["id"]

    /** Cards tokenised at the checkout provider and not yet saved, by token. */
    val tokens = mutableMapOf<String, Map<String, Any?>>()
    val charges = mutableMapOf<String, Pair<Long, String>>()
}

private val depositData = WeakHashMap<BackendState, DepositData>()

val BackendState.deposits: DepositData get() = synchronized(depositData) { depositData.getOrPut(this) { DepositData() } }

class DepositRoutes : RouteArea {
    /** The account's balance in cents, raised by each completed top-up. */
    private var balance = 125_000L

    override fun register(routes: Routes, state: BackendState) {
        routes.post("client/deposit/get") { ok(information(state)) }

        // A saved card, or a newly tokenised one (then saved), becomes the one top-ups are made from.
        routes.post("client/deposit/source/change") { call ->
            val token = call.string("token")
            state.deposits.tokens.remove(token)?.let { state.deposits.cards += it }
            if (state.deposits.cards.none { it["id"] == token }) return@post json(404, mapOf("message" to "No saved card $token"))
            state.deposits.defaultCard = token
            ok(information(state))
        }

        // The checkout provider's card tokens: the app calls it with the checkout key the deposit information gives.
        state.openPaths += "checkout/tokens"
        routes.post("checkout/tokens") { call ->
            if (call.request.getHeader("Authorization") != checkoutKey(state)) return@post json(401, mapOf("message" to "Wrong checkout key"))
            val number = call.string("number").orEmpty()
            val month = call.string("expiry_month")?.toIntOrNull() ?: 0
            val year = call.string("expiry_year")?.toIntOrNull() ?: 0
            val now = java.time.YearMonth.now()
            when {
                !number.matches(Regex("\\d{13,19}")) || !luhn(number) -> json(422, mapOf("message" to "Invalid card number"))
                month !in 1..12 || java.time.YearMonth.of(year, month) < now -> json(422, mapOf("message" to "Invalid expiry date"))
                call.string("cvv")?.matches(Regex("\\d{3,4}")) != true -> json(422, mapOf("message" to "Invalid CVV"))
                else -> {
                    val token = "tok_" + UUID.randomUUID()
                    val brand = when (number[0]) { '4' -> "visa"; '3' -> "amex"; else -> "mastercard" }
                    state.deposits.tokens[token] = CARD + mapOf("id" to token, "last4" to number.takeLast(4), "paymentMethod" to brand,
                        "expiryMonth" to month, "expiryYear" to year)
                    ok(mapOf("token" to token))
                }
            }
        }

        // Opened in the app's WebView, which sends no session.
        state.openPaths += "western-union/agents"
        routes.get("western-union/agents") { call ->
            val language = call.request.requestUrl?.queryParameter("lang") ?: "en"
            val agents = AGENTS.joinToString("") { (name, address) -> "<li><b>$name</b>, $address</li>" }
            MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html lang=\"$language\"><body><h1>Western Union agents</h1><p>Pay in cash to account ${state.username}.</p><ul>$agents</ul></body></html>")
        }

        routes.post("client/deposit/calculation") { call ->
            @Suppress("UNCHECKED_CAST")
            val amount = (call.body["deposit_amount"] as? Map<String, Any?>)?.get("amount") as? Number
                ?: return@post json(400, mapOf("message" to "deposit_amount missing"))
            val cents = amount.toLong()
            if (cents > LIMIT) return@post overLimit()
            val fee = fee(cents)
            ok(mapOf(
                "allowance_summary" to null, "pricing_tier" to "NULL",
                "fees" to listOf(mapOf("fee_type" to "CARD_TOP_UP", "value" to money(fee), "percentage" to FEE_PERCENT,
                    "minimum_value" to money(MIN_FEE), "maximum_value" to null)),
                "new_balance" to money(balance + cents), "fee_amount" to money(fee),
                "deposit_amount" to money(cents), "charge_amount" to money(cents + fee),
            ))
        }

        routes.post("client/deposit/new") { call ->
            val cents = call.string("amount")?.toBigDecimalOrNull()?.movePointRight(2)?.toLong()
                ?: return@post json(400, mapOf("message" to "amount missing"))
            when {
                cents > LIMIT -> overLimit()
                call.string("cvv")?.matches(Regex("\\d{3,4}")) != true -> json(400, mapOf("message" to "Invalid CVV"))
                call.string("token") in state.deposits.unsupportedCards ->
                    ok(mapOf("charge_status" to "NO_3DS", "transaction_amount" to call.string("amount"), "redirect_url" to null, "charge_id" to null))
                else -> {
                    val id = UUID.randomUUID().toString()
                    // An enrolled card's charge waits for the challenge; the page is served here, on this backend's address.
                    val challenged = call.string("token") in state.deposits.enrolledCards
                    if (!challenged) balance += cents
                    val status = if (challenged) "REDIRECT" else "SUCCEEDED"
                    state.deposits.charges[id] = cents to status
                    val redirect = call.request.requestUrl!!.resolve("/$CHALLENGE?charge=$id").takeIf { challenged }
                    ok(mapOf("charge_status" to status, "transaction_amount" to call.string("amount"),
                        "redirect_url" to redirect?.toString(), "charge_id" to id))
                }
            }
        }

        // The card issuer's 3-D Secure page (opened in the app's WebView, so without the app's token).
        state.openPaths += listOf(CHALLENGE, "$CHALLENGE/complete")
        routes.get(CHALLENGE) { call ->
            val id = call.request.requestUrl?.queryParameter("charge")
            val (cents, status) = state.deposits.charges[id] ?: return@get json(404, mapOf("message" to "No charge $id"))
            if (status != "REDIRECT") return@get json(409, mapOf("message" to "Charge $id is $status"))
            MockResponse().setHeader("Content-Type", "text/html").setBody(
                "<html><body><h1>Confirm your payment of ${amount(cents)} EUR</h1><form action=\"/$CHALLENGE/complete\">" +
                    "<input type=\"hidden\" name=\"charge\" value=\"$id\"><button name=\"outcome\" value=\"approve\">Approve</button>" +
                    "<button name=\"outcome\" value=\"decline\">Decline</button></form></body></html>",
            )
        }

        // The page's answer settles the charge and sends the page back to the app's checkout route.
        routes.get("$CHALLENGE/complete") { call ->
            val url = call.request.requestUrl!!
            val id = url.queryParameter("charge")
            val (cents, status) = state.deposits.charges[id] ?: return@get json(404, mapOf("message" to "No charge $id"))
            if (status != "REDIRECT") return@get json(409, mapOf("message" to "Charge $id is $status"))
            val approved = url.queryParameter("outcome") == "approve"
            if (approved) balance += cents
            state.deposits.charges[id!!] = cents to if (approved) "SUCCEEDED" else "FAILED"
            MockResponse().setResponseCode(302).setHeader("Location", url.resolve("$CHECKOUT$id").toString())
        }

        routes.post("client/deposit/charge/get") { call ->
            val id = call.string("charge_id")
            val (cents, status) = state.deposits.charges[id] ?: return@post json(404, mapOf("message" to "No charge $id"))
            // A settled charge's bank transaction is numbered by the order the charges were made in.
            val transaction = (state.deposits.charges.keys.indexOf(id) + 1).takeIf { status == "SUCCEEDED" }
            ok(mapOf("quaritec_transaction_id" to transaction, "charge_status" to status, "amount" to amount(cents), "charge_id" to id))
        }
    }

    private fun information(state: BackendState): Map<String, Any?> {
        val limits = mapOf("deposit_enabled" to "1", "min_deposit_amount" to "10", "max_deposit_amount" to amount(LIMIT))
        val cards = state.deposits.cards
        return mapOf("customer" to mapOf("cards" to mapOf("count" to cards.size, "data" to cards), "default_card" to state.deposits.defaultCard),
            "limits" to limits, "checkout_key" to checkoutKey(state), "google_pay_config" to null)
    }

    private fun checkoutKey(state: BackendState) = "pk_${state.username}"

    /** The card number's check digit (Luhn). */
    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        (c - '0').let { if (i % 2 == 1) (it * 2).let { d -> if (d > 9) d - 9 else d } else it }
    }.sum() % 10 == 0

    private fun overLimit() = json(400, mapOf("message" to "Over the top-up limit of ${amount(LIMIT)} EUR per transaction"))

    private fun amount(cents: Long) = BigDecimal(cents).movePointLeft(2).toPlainString()

    /** 1 % of the amount, at least 0.50. */
    private fun fee(cents: Long) = maxOf(MIN_FEE, BigDecimal(cents).multiply(BigDecimal(FEE_PERCENT)).divide(BigDecimal(100), 0, RoundingMode.HALF_UP).toLong())

    private fun money(cents: Long) = mapOf("amount" to cents, "decimal_points" to 2, "currency" to "EUR")

    companion object {
        const val LIMIT = 250_000L
        const val MIN_FEE = 50L
        const val FEE_PERCENT = 1.0
        const val CHALLENGE = "3ds/challenge"

        /** Where the issuer's page sends the customer back: the checkout route the app watches for. */
        const val CHECKOUT = "/example-api-0.1/integrations/checkout/"

        /** The customer's one saved card. */
        val CARD = mapOf("id" to "card-1", "last4" to "4242", "paymentMethod" to "visa", "expiryMonth" to 12, "expiryYear" to 2030,
            "metadata" to mapOf("fee_percentage" to "1.0", "minimum_fee" to "0.50", "previous_amount" to null))

        /** The customer's other saved card. */
        val SECOND_CARD = CARD + mapOf("id" to "card-2", "last4" to "4444", "paymentMethod" to "mastercard", "expiryYear" to 2029)

        /** The Western Union agents the agent page lists: name and address. */
        val AGENTS = listOf("City Exchange" to "12 Market Street", "Station Kiosk" to "Central Station, Hall B")
    }
}
