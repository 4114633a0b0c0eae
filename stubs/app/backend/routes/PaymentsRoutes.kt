// Stand-in for the bank's backend: the customer's scheduled (recurring) payments to their contacts' accounts.
package backend.routes

import backend.BackendState
import backend.RouteArea
import backend.Routes
import backend.ok

class PaymentsRoutes : RouteArea {
    /** The scheduled payments, each with the number of the account it is paid from; one of them already cancelled. */
    private val scheduled = listOf(
        "10000001" to mapOf(
            "recurring_payment_id" to 31L, "contact_account_id" to 11L, "account_currency" to "GBP", "amount" to 25.0,
            "frequency" to "MONTHLY", "reference" to "Rent share", "status" to "ACTIVE", "payments_made" to 3,
            "total_paid" to 75.0, "payment_type" to "LOCAL",
        ),
        "10000001" to mapOf(
            "recurring_payment_id" to 32L, "contact_account_id" to 21L, "account_currency" to "GBP", "amount" to 9.99,
            "frequency" to "WEEKLY", "reference" to "Gym", "status" to "CANCELLED", "payments_made" to 8,
            "total_paid" to 79.92, "payment_type" to "CONVERSION",
        ),
    )

    override fun register(routes: Routes, state: BackendState) {
        routes.post("client/recurring-payments/all/v2") { call ->
            val account = call.string("account_number")
            ok(mapOf("recurring_payments" to scheduled.filter { account == null || it.first == account }.map { it.second }, "status" to "success"))
        }
    }
}
