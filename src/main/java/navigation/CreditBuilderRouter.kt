/*
 * The credit builder's payment routes. The make-payment screens are not part of the app: each route pays what is
 * missed (repayments and fees) on the customer's latest credit-builder application through the backend.
 */
package navigation

import io.xyb.datapartnertships.creditbuilder.CreditBuilderApi
import javax.inject.Inject
import session.Inquiry

class CreditBuilderRouter @Inject constructor(private val api: CreditBuilderApi, private val session: Inquiry) {

    suspend fun openMakePayment() = payMissed()

    suspend fun openMakeRepaymentPayment() = payMissed()

    private suspend fun payMissed() {
        val reference = checkNotNull(session.username) { "No signed-in customer" }
        val application = checkNotNull(api.getCreditBuilderLatestApplication(reference).data) { "No credit builder" }
        api.retryMissedPayments(reference, application.id)
    }
}
