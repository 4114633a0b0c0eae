package io.xyb.features.creditbuilder

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BankBackend
import io.xyb.R
import io.xyb.features.creditbuilder.creditbuilder.main.dialog.CreditBuilderMakePaymentBottomSheet
import io.xyb.libraries.core.navigation.NavHostActivity
import notification.NotificationActionReceiver
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** Confirming a credit-builder payment against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditBuilderMakePaymentTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun sheetShowsTheMissedPaymentsAndConfirmingPaysThem() {
        backend.start()
        val token = backend.state.newToken()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, token)
        val activity = Robolectric.buildActivity(
            NavHostActivity::class.java,
            NavHostActivity.createIntent(RuntimeEnvironment.getApplication(), R.navigation.pots_graph, 0, null),
        ).setup().get()
        val sheet = CreditBuilderMakePaymentBottomSheet()
            .setRequestCode("make_payment_repayments")
            .setPaymentAmount("£75.00")
            .setModel(NotificationActionReceiver(2, "£50.00", 1, "£25.00", "£25.00"))
        sheet.show(activity.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()

        assertEquals("We will take £75.00 from your account.", view.requireViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals("2 missed repayments", view.requireViewById<TextView>(R.id.tvMonthlyRepaymentsMissed).text.toString())
        assertEquals("Missed fee", view.requireViewById<TextView>(R.id.tvMonthlyFeesMissed).text.toString())
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.rule1).visibility)

        view.requireViewById<View>(R.id.btnPrimary).performClick()
        val end = System.currentTimeMillis() + 10_000
        while (!latest(token).contains("\"paid\":7500")) {
            check(System.currentTimeMillis() < end) { "Payment not made" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun latest(token: String): String = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty(BankBackend.PROPERTY) + "credit-builder/user-1/applications/latest")
            .header("Authorization", "Bearer $token").build(),
    ).execute().use { it.body!!.string() }
}
