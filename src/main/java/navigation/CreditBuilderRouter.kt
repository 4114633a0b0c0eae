/*
 * The credit builder's payment routes. Making a payment opens the make-payment sheet, filled with what the
 * customer's latest credit-builder application has missed (repayments and fees) and its monthly payment; the
 * repayment payment that the sheet confirms pays what is missed through the backend.
 */
package navigation

import androidx.fragment.app.FragmentActivity
import creditdomain.RepaymentStatus
import domain.FeeStatus
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import io.xyb.datapartnertships.creditbuilder.CreditBuilderApi
import io.xyb.datapartnertships.creditbuilder.model.CreditBuilderApplicationData
import io.xyb.features.creditbuilder.creditbuilder.main.dialog.CreditBuilderMakePaymentBottomSheet
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import notification.NotificationActionReceiver
import session.Inquiry

class CreditBuilderRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val api: CreditBuilderApi,
    private val session: Inquiry,
) {
    private val reference get() = checkNotNull(session.username) { "No signed-in customer" }

    suspend fun openMakePayment() {
        val application = latest()
        val payments = application.loan?.payments.orEmpty()
        val missedRepayments = payments.mapNotNull { it.repayment }
            .filter { it.status == RepaymentStatus.MISSED || it.status == RepaymentStatus.FAILED }.mapNotNull { it.amount }
        val missedFees = payments.mapNotNull { it.fee }.filter { it.status == FeeStatus.FAILED }.mapNotNull { it.amount }
        val monthly = application.loan?.monthlyRepaymentAmount ?: application.monthlyRepaymentAmount
        CreditBuilderMakePaymentBottomSheet()
            .setRequestCode(REPAYMENTS)
            .setPaymentAmount(format(missedRepayments + missedFees).orEmpty())
            .setModel(
                NotificationActionReceiver(
                    missedRepayments.size, format(missedRepayments), missedFees.size, format(missedFees),
                    monthly?.let { format(listOf(it)) },
                ),
            )
            .show(activity.supportFragmentManager, null)
    }

    suspend fun openMakeRepaymentPayment() {
        api.retryMissedPayments(reference, latest().id)
    }

    private suspend fun latest(): CreditBuilderApplicationData =
        checkNotNull(api.getCreditBuilderLatestApplication(reference).data) { "No credit builder" }

    /** The sum of [amounts] in their currency, e.g. "£50.00"; null when there is none. */
    private fun format(amounts: List<MonetaryAmount>): String? {
        val code = amounts.firstOrNull()?.currency ?: return null
        val total = amounts.fold(BigDecimal.ZERO) { sum, it -> sum + BigDecimal.valueOf(it.amount, it.decimalPoints) }
        return NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(code) }.format(total)
    }

    private companion object {
        /** The sheet's request code whose confirmation pays the missed repayments and fees. */
        const val REPAYMENTS = "make_payment_repayments"
    }
}
