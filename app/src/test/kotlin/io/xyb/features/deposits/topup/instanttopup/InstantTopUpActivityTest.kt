package io.xyb.features.deposits.topup.instanttopup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.webkit.WebView
import backend.BankBackend
import backend.routes.DepositRoutes
import backend.routes.deposits
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import destinations.Destination
import io.xyb.R
import io.xyb.features.deposits.topup.view.CodeInput
import io.xyb.libraries.designsystem.lib.view.keypad.WhiteKeypad
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The card top-up against the backend stand-in: fee and new balance per amount, the CVV step, the limit. */
@RunWith(RobolectricTestRunner::class)
class InstantTopUpActivityTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    private fun open(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = InstantTopUpActivity.Launcher.createIntent(app, Destination.InstantTopUp())
        return Robolectric.buildActivity(InstantTopUpActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun Activity.waitFor(id: Int, expected: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text(id) != expected) {
            check(System.currentTimeMillis() < end) { "Expected \"$expected\", saw \"${text(id)}\"" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun Activity.press(vararg labels: String) {
        val keypad = requireViewById<WhiteKeypad>(R.id.keypad)
        val keys = (0 until keypad.childCount).flatMap { row -> (keypad.getChildAt(row) as LinearLayout).let { r -> (0 until r.childCount).map { r.getChildAt(it) as Button } } }
        labels.forEach { label -> keys.first { it.text == label }.performClick() }
    }

    @Test
    fun `a typed amount shows the fee and new balance, and the CVV completes the top-up`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        activity.press("0")
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,350.00")
        assertEquals("Fee: €1.00", activity.text(R.id.tvFee))
        assertEquals("You pay €101.00", activity.text(R.id.tvCost))

        activity.requireViewById<View>(R.id.buttonTopUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cvv = activity.requireViewById<CodeInput>(R.id.input).getChildAt(0) as EditText
        cvv.setText("123")
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "The top-up did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        open().waitFor(R.id.textViewNewBalance, "New balance: €1,360.00")
    }

    @Test
    fun `a top-up with a card enrolled in 3-D Secure completes through the issuer's page`() {
        backend.start()
        backend.state.deposits.enrolledCards += DepositRoutes.CARD["id"] as String
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")
        activity.requireViewById<View>(R.id.buttonTopUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.requireViewById<CodeInput>(R.id.input).getChildAt(0) as EditText).setText("123")

        val webView = activity.requireViewById<WebView>(R.id.webView)
        val end = System.currentTimeMillis() + 10_000
        while (webView.visibility != View.VISIBLE) {
            check(System.currentTimeMillis() < end) { "No 3-D Secure page" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The issuer's page, as the WebView would load it; approving it redirects to the app's checkout route.
        val page = shadowOf(webView).lastLoadedUrl.toHttpUrl()
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val html = client.newCall(Request.Builder().url(page).build()).execute().body!!.string()
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        val approve = page.resolve(action)!!.newBuilder().addQueryParameter("charge", page.queryParameter("charge"))
            .addQueryParameter("outcome", "approve").build()
        val redirect = client.newCall(Request.Builder().url(approve).build()).execute().header("Location")!!
        @Suppress("DEPRECATION")
        assertEquals(true, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect))

        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "The top-up did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(View.INVISIBLE, webView.visibility)
        open().waitFor(R.id.textViewNewBalance, "New balance: €1,270.00")
    }

    @Test
    fun `an amount over the limit shows the per-transaction limit`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        activity.press("Delete", "Delete", "3", "0", "0", "0")
        activity.waitFor(R.id.textViewNewBalance, "You can top up at most €2,500.00 at a time")
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tvFee).visibility)
    }
}
