// Stand-in for the bank's backend: the customer's credit-builder application and the payment of what is missed; the
// credit-line application with its offer and the configuration of its repayment.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.json
import backend.ok

class CreditBuilderRoutes : RouteArea {
    private val applicationId = "cb-1"

    /**
     * The status of each of the term's twelve monthly repayments (of [monthly]) and fees (of [monthlyFee], minor units): three
     * paid, then two repayments missed and one fee failed to start with; a payment settles what is missed.
     */
    val repayments = MutableList(12) { if (it < 3) "PAID" else if (it < 5) "MISSED" else "SCHEDULED" }
    val fees = MutableList(12) { if (it < 3) "PAID" else if (it == 3) "FAILED" else "PENDING" }
    private val monthly = 2500L
    private val monthlyFee = 500L

    private val creditLineId = "cl-1"

    /** The configured monthly credit-builder repayment (minor units) and payment days; none until configured. */
    var configuredRepayment: Long? = null
    var configuredPaymentDay = 15
    private val minimumRepayment = 1000L
    private val maximumRepayment = 10000L

    private fun money(amount: Long) = mapOf("amount" to amount, "decimal_points" to 2, "currency" to "GBP")

    override fun register(routes: Routes, state: BackendState) {
        val line = "credit-line/${state.username}/application"
        routes.get("$line/current") {
            val status = if (configuredRepayment == null) "OFFERED" else "ACCEPTED"
            ok(mapOf("data" to mapOf("application_id" to creditLineId, "status" to status, "extended_application_status" to status)))
        }
        routes.get("$line/$creditLineId/offer") {
            ok(mapOf("data" to mapOf(
                "valid_until" to "2027-01-31", "decision" to "APPROVED",
                "credit_builder_offer" to mapOf(
                    "term_length" to 12, "payment_day_of_month" to configuredPaymentDay,
                    "monthly_repayment_amount" to configuredRepayment?.let(::money), "monthly_fee" to money(500),
                    "minimum_monthly_repayment_amount" to money(minimumRepayment),
                    "maximum_monthly_repayment_amount" to money(maximumRepayment),
                ),
                "credit_line_offer" to null,
            )))
        }
        routes.post("$line/$creditLineId/configure") { call ->
            val builder = call.body["credit_builder"] as? Map<*, *>
            val amount = ((builder?.get("monthly_repayment_amount") as? Map<*, *>)?.get("amount") as? Number)?.toLong()
            if (amount == null || amount !in minimumRepayment..maximumRepayment) {
                return@post json(400, mapOf("status" to "error", "message" to "Repayment out of range"))
            }
            configuredRepayment = amount
            (builder["payment_day_of_month"] as? Number)?.let { configuredPaymentDay = it.toInt() }
            ok(mapOf("status" to "ok"))
        }
        val base = "credit-builder/${state.username}/applications"
        routes.get("$base/latest") {
            val payments = (0 until 12).map { month ->
                mapOf(
                    "repayment_number" to "${month + 1}",
                    "repayment" to mapOf("amount" to money(monthly), "status" to repayments[month]),
                    "fee" to mapOf("amount" to money(monthlyFee), "status" to fees[month]),
                )
            }
            ok(mapOf("data" to mapOf(
                "id" to applicationId, "quaritec_reference" to state.username, "status" to "ACTIVE", "term_length" to 12,
                "monthly_repayment_amount" to money(monthly), "payment_day_of_month" to configuredPaymentDay,
                "loan" to mapOf("monthly_repayment_amount" to money(monthly), "term_length" to 12, "payments" to payments),
            )))
        }
        routes.post("$base/$applicationId/payments/retry") {
            repayments.replaceAll { if (it == "MISSED" || it == "FAILED") "PAID" else it }
            fees.replaceAll { if (it == "FAILED") "PAID" else it }
            ok(mapOf("status" to "ok"))
        }
    }
}
