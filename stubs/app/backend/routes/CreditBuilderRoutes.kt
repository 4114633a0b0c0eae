// Stand-in for the bank's backend: the customer's credit-builder application and the payment of what is missed.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.ok

class CreditBuilderRoutes : RouteArea {
    private val applicationId = "cb-1"

    /** Missed monthly repayments and fees, each of [monthly] (minor units); a payment clears them. */
    var missedRepayments = 2
    var missedFees = 1
    private val monthly = 2500

    /** Minor units paid so far. */
    var paid = 0

    override fun register(routes: Routes, state: BackendState) {
        val base = "credit-builder/${state.username}/applications"
        routes.get("$base/latest") {
            ok(mapOf("data" to mapOf(
                "id" to applicationId, "quaritec_reference" to state.username, "status" to "ACTIVE", "term_length" to 12,
                "missed_repayments" to missedRepayments, "missed_fees" to missedFees, "paid" to paid,
            )))
        }
        routes.post("$base/$applicationId/payments/retry") {
            paid += (missedRepayments + missedFees) * monthly
            missedRepayments = 0
            missedFees = 0
            ok(mapOf("status" to "ok"))
        }
    }
}
