/*
 * Drives the credit builder's make-payment flow through the real activity and fragments, then
 * checks the result on the backend over HTTP. A first sheet, opened with the "make_payment_main"
 * request code, opens a second make-payment sheet when its primary button is pressed. The test
 * reads that second sheet's figures, confirms the payment, and polls the latest application until
 * it no longer reports missed or failed payments. signIn() runs before each test builds its
 * activity, and the backend is shut down after each test.
 */
package io.xyb.features.creditbuilder

import android.view.View
import android.widget.TextView
import backend.BankBackend
import io.xyb.R
import io.xyb.features.creditbuilder.creditbuilder.main.dialog.CreditBuilderMakePaymentBottomSheet
import io.xyb.features.home.HomeTestSupport
import io.xyb.libraries.core.navigation.NavHostActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Making a credit-builder payment against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditBuilderMakePaymentTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun makePaymentOpensTheSheetFilledFromTheLatestApplicationAndConfirmingPaysWhatIsMissed() {
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.pots_graph, 0, null),
        ).setup().get()
        // Re-reads the fragment manager on each call, so it sees sheets added or dismissed since
        // the last look.
        fun sheets() = activity.supportFragmentManager.fragments.filterIsInstance<CreditBuilderMakePaymentBottomSheet>()
        // The credit builder's own make-payment action, as its main screen would start it.
        val main = CreditBuilderMakePaymentBottomSheet().setRequestCode("make_payment_main")
        main.show(activity.supportFragmentManager, null)
        waitUntil({ "No sheet" }) { main.view != null }
        main.requireView().requireViewById<View>(R.id.btnPrimary).performClick()

        // Identity (!==) tells the sheet opened by the button apart from the first one, since both
        // have the same class.
        waitUntil({ "The make-payment sheet did not open" }) { sheets().any { it !== main && it.view != null } }
        val view = sheets().single { it !== main }.requireView()
        // The total taken is the missed repayments plus the fee: £50.00 + £5.00 = £55.00.
        assertEquals("We will take £55.00 from your account.", view.requireViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals("2 missed repayments", view.requireViewById<TextView>(R.id.tvMonthlyRepaymentsMissed).text.toString())
        assertEquals("£50.00", view.requireViewById<TextView>(R.id.tvMonthlyRepaymentsAmount).text.toString())
        assertEquals("Missed fee", view.requireViewById<TextView>(R.id.tvMonthlyFeesMissed).text.toString())
        assertEquals("£5.00", view.requireViewById<TextView>(R.id.tvMonthlyFeesAmount).text.toString())
        assertEquals("Your next monthly payments: £25.00", view.requireViewById<TextView>(R.id.tvFutureMonthlyPayments).text.toString())

        view.requireViewById<View>(R.id.btnPrimary).performClick()
        // Confirming completes asynchronously, so the backend's latest application is polled until
        // neither status word appears in its body.
        waitUntil({ "Payment not made" }) { "MISSED" !in latest() && "FAILED" !in latest() }
        // Every make-payment sheet, the first one included, must be dismissed once the payment
        // goes through.
        assertTrue(sheets().isEmpty())
    }

    /**
     * Builds the URL from the system property named by BankBackend.PROPERTY and sends the test's
     * token as a bearer header; use closes the response once the body is read.
     */
    private fun latest(): String = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty(BankBackend.PROPERTY) + "credit-builder/${backend.state.username}/applications/latest")
            .header("Authorization", "Bearer $token").build(),
    ).execute().use { it.body!!.string() }
}
