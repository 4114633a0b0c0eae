package io.xyb.features.creditbuilder

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BankBackend
import io.xyb.R
import io.xyb.features.creditbuilder.creditbuilder.main.dialog.CreditBuilderMakePaymentBottomSheet
import io.xyb.features.home.HomeTestSupport
import io.xyb.libraries.core.navigation.NavHostActivity
import notification.NotificationActionReceiver
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Confirming a credit-builder payment against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditBuilderMakePaymentTest : HomeTestSupport() {
    @Before
    fun start() = signIn()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun sheetShowsTheMissedPaymentsAndConfirmingPaysThem() {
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
        waitUntil({ "Payment not made" }) { latest().contains("\"paid\":7500") }
    }

    private fun latest(): String = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty(BankBackend.PROPERTY) + "credit-builder/${backend.state.username}/applications/latest")
            .header("Authorization", "Bearer $token").build(),
    ).execute().use { it.body!!.string() }
}
