// Stand-in for the bank's backend: card top-ups (fee and limit worked out from the amount, balance kept here).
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

class DepositRoutes : RouteArea {
    /** The account's balance in cents, raised by each completed top-up. */
    private var balance = 125_000L

    override fun register(routes: Routes, state: BackendState) {
        routes.post("client/deposit/get") {
            val limits = mapOf("deposit_enabled" to "1", "min_deposit_amount" to "10", "max_deposit_amount" to amount(LIMIT))
            ok(mapOf("customer" to mapOf("cards" to mapOf("count" to 1, "data" to listOf(CARD)), "default_card" to CARD["id"]),
                "limits" to limits, "checkout_key" to null, "google_pay_config" to null))
        }

        routes.get("western-union/agents") { call ->
            val language = call.request.requestUrl?.queryParameter("lang") ?: "en"
            MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html lang=\"$language\"><body><h1>Western Union agents</h1><p>Pay in cash to account ${state.username}.</p></body></html>")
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
                else -> {
                    balance += cents
                    ok(mapOf("charge_status" to "SUCCEEDED", "transaction_amount" to call.string("amount"),
                        "redirect_url" to null, "charge_id" to UUID.randomUUID().toString()))
                }
            }
        }
    }

    private fun overLimit() = json(400, mapOf("message" to "Over the top-up limit of ${amount(LIMIT)} EUR per transaction"))

    private fun amount(cents: Long) = BigDecimal(cents).movePointLeft(2).toPlainString()

    /** 1 % of the amount, at least 0.50. */
    private fun fee(cents: Long) = maxOf(MIN_FEE, BigDecimal(cents).multiply(BigDecimal(FEE_PERCENT)).divide(BigDecimal(100), 0, RoundingMode.HALF_UP).toLong())

    private fun money(cents: Long) = mapOf("amount" to cents, "decimal_points" to 2, "currency" to "EUR")

    companion object {
        const val LIMIT = 250_000L
        const val MIN_FEE = 50L
        const val FEE_PERCENT = 1.0

        /** The customer's one saved card. */
        val CARD = mapOf("id" to "card-1", "last4" to "4242", "paymentMethod" to "visa", "expiryMonth" to 12, "expiryYear" to 2030,
            "metadata" to mapOf("fee_percentage" to "1.0", "minimum_fee" to "0.50", "previous_amount" to null))
    }
}
