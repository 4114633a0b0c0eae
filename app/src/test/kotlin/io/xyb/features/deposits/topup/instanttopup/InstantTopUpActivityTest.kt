/*
 * Drives the card top-up activity against the local backend. It covers typing amounts on the
 * keypad, reading the fee and new-balance lines, entering the CVV, the 3-D Secure page, the
 * per-transaction limit, and the screens for changing and adding a card. Every test starts the
 * backend and an Inquiry session before opening the activity, which loads the balance, the default
 * amount and the saved card on start. The figures imply a balance of €1,250.00 and a default
 * amount of €10.00, which gives the €1,260.00 each test waits for first. Child activities are
 * built by hand from the recorded intent and their results are fed back with receiveResult,
 * because Robolectric does not start them.
 */
package io.xyb.features.deposits.topup.instanttopup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.webkit.WebView
import backend.BankBackend
import backend.routes.DepositRoutes
import backend.routes.deposits
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import destinations.Destination
import feebreakdown.FeesBreakdownDialog
import io.xyb.R
import io.xyb.features.deposits.topup.instanttopup.topupmethod.adddebitcard.AddDebitCardActivity
import io.xyb.features.deposits.topup.instanttopup.topupmethod.changetopup.ChangeTopUpActivity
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

/** The card top-up against the backend stand-in: fee and new balance per amount, the CVV step, the limits, changing the card. */
@RunWith(RobolectricTestRunner::class)
class InstantTopUpActivityTest {
    /**
     * One backend per test instance; stop() shuts it down after each test.
     */
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    /**
     * Builds a fresh activity on each call, so a second call re-reads the balance from the
     * backend.
     */
    private fun open(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = InstantTopUpActivity.Launcher.createIntent(app, Destination.InstantTopUp())
        return Robolectric.buildActivity(InstantTopUpActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Polls for up to 10 seconds for the view's text, idling the main looper and sleeping 10 ms
     * between reads; the timeout message shows the last text seen.
     */
    private fun Activity.waitFor(id: Int, expected: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text(id) != expected) {
            check(System.currentTimeMillis() < end) { "Expected \"$expected\", saw \"${text(id)}\"" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The keypad's children are rows of buttons; each label presses the first button with that
     * text, and an unknown label makes first() throw NoSuchElementException.
     */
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
        // The two deletes clear the default "10", then 150 gives €1,250.00 + €150.00 = €1,400.00;
        // the fee is not counted in the new balance.
        activity.press("Delete", "Delete", "1", "5", "0")
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,400.00")
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.textViewNewBalance).visibility)
        assertEquals("Fee: €1.50", activity.text(R.id.tvFee))
        // The cost adds the fee to the amount: €150.00 + €1.50 = €151.50.
        assertEquals("You pay €151.50", activity.text(R.id.tvCost))

        activity.requireViewById<View>(R.id.buttonTopUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cvv = activity.requireViewById<CodeInput>(R.id.input).getChildAt(0) as EditText
        // Three digits complete the CVV here and submit the top-up without a further click.
        cvv.setText("123")
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "The top-up did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        // The stored €1,400.00 plus the €10.00 default shows €1,410.00, which proves the top-up
        // reached the backend.
        open().waitFor(R.id.textViewNewBalance, "New balance: €1,410.00")
    }

    @Test
    fun `the fee breakdown is shown again with the same lines after the screen is recreated`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val intent = InstantTopUpActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(), Destination.InstantTopUp())
        val controller = Robolectric.buildActivity(InstantTopUpActivity::class.java, intent).setup()
        controller.get().waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")
        controller.get().requireViewById<View>(R.id.buttonFeeInfo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each call looks up the dialog in the current activity; after recreate,
        // controller.get() returns the new instance.
        val lines = { controller.get().supportFragmentManager.fragments.filterIsInstance<FeesBreakdownDialog>().single()
            .requireDialog().findViewById<TextView>(android.R.id.message)!!.text.toString() }
        // For the default amount: €10.00 deposit + €0.50 fee = €10.50 total.
        assertEquals("deposit: €10.00\nfee: €0.50\ntotal: €10.50", lines())

        // Recreation destroys the activity; seeing the same lines afterwards shows the fragment
        // manager restored the dialog with its breakdown.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("deposit: €10.00\nfee: €0.50\ntotal: €10.50", lines())
    }

    @Test
    fun `an empty amount can't be submitted, and a card without 3-D Secure leads to support`() {
        backend.start()
        // Marks the default saved card as unsupported, so after the CVV the app opens support
        // instead of completing the top-up.
        backend.state.deposits.unsupportedCards += DepositRoutes.CARD["id"] as String
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        activity.press("Delete", "Delete")
        shadowOf(Looper.getMainLooper()).idle()
        // With both digits deleted the amount is empty: the button is disabled, the error shows
        // and the balance line is hidden.
        assertEquals(false, activity.requireViewById<View>(R.id.buttonTopUp).isEnabled)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.textViewTopUpError).visibility)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.textViewNewBalance).visibility)

        activity.press("2", "0")
        // 20 typed after clearing gives €1,250.00 + €20.00 = €1,270.00.
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,270.00")
        activity.requireViewById<View>(R.id.buttonTopUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.requireViewById<CodeInput>(R.id.input).getChildAt(0) as EditText).setText("123")
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below can
        // still return it.
        waitUntil("Support was not opened") { shadowOf(activity).peekNextStartedActivity() != null }
        // The expected component is the one the customer-support module's creator builds for
        // Destination.Support.
        assertEquals(io.xyb.libraries.customersupport.di.CustomerSupportModule.support().let {
            @Suppress("UNCHECKED_CAST")
            (it as navigation.IntentCreator<Destination.Support>).createIntent(activity, Destination.Support()).component
        }, shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun `change card lists the saved cards and the chosen one becomes the top-up card`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")
        activity.requireViewById<View>(R.id.buttonChangeMethod).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Consumes the intent for the change screen; building the screen from that same intent
        // lets its result go back with the matching request.
        val request = shadowOf(activity).nextStartedActivity
        val change = Robolectric.buildActivity(ChangeTopUpActivity::class.java, request).setup().get()
        // The children after the first are the saved cards, shown as radio buttons.
        val cards = (change.window.decorView.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
            .let { list -> (1 until list.childCount).map { list.getChildAt(it) as RadioButton } }
        assertEquals(listOf("Card ending in 4242" to true, "Card ending in 4444" to false), cards.map { it.text.toString() to it.isChecked })

        // Choosing the second card makes it the backend's default before the screen finishes.
        cards[1].performClick()
        waitUntil("The card was not changed") { change.isFinishing }
        assertEquals("card-2", backend.state.deposits.defaultCard)
        // Hands the change screen's result intent back to the top-up activity, which then shows
        // the new card.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(change).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Card ending in 4444", (activity.requireViewById<ViewGroup>(R.id.liDebitCard).getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun `without a saved card, a card added at the checkout provider becomes the top-up card`() {
        backend.start()
        // With no saved cards, the activity offers the add-card row that the test presses below.
        backend.state.deposits.cards.clear()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")
        activity.requireViewById<View>(R.id.liAddDebitCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).nextStartedActivity
        val add = Robolectric.buildActivity(AddDebitCardActivity::class.java, request).setup().get()
        // The form's children are read by position: 1 to 4 are the number, month, year and CVV
        // fields, 5 is the error text and 6 is the submit button.
        val form = add.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val error = form.getChildAt(5) as TextView
        listOf("4000056655665557", "12", "2031", "123").forEachIndexed { i, value -> (form.getChildAt(i + 1) as EditText).setText(value) }
        form.getChildAt(6).performClick()
        // The first number is refused, so the form shows its error and stays open.
        waitUntil("No error for a wrong card number") { error.text.isNotEmpty() }
        assertEquals("The card could not be added. Check its details.", error.text.toString())

        (form.getChildAt(1) as EditText).setText("4000056655665556")
        form.getChildAt(6).performClick()
        waitUntil("The card was not added") { add.isFinishing }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, shadowOf(add).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // The added card's last four digits replace the card row's label.
        assertEquals("Card ending in 5556", (activity.requireViewById<ViewGroup>(R.id.liDebitCard).getChildAt(1) as TextView).text.toString())
    }

    /**
     * The same polling as waitFor, but for any condition: up to 10 seconds, idling the looper and
     * sleeping 10 ms between checks, then failing with the given message.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `a top-up with a card enrolled in 3-D Secure completes through the issuer's page`() {
        backend.start()
        // Enrols the default card, so the CVV step leads to the issuer's page in the activity's
        // WebView.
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
        // Redirects are not followed, so the Location header that would send the WebView back to
        // the app can be read.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        val html = client.newCall(Request.Builder().url(page).build()).execute().body!!.string()
        // The page's form posts to this action, which may be relative, so it is resolved against
        // the page URL.
        val action = Regex("action=\"([^\"]+)\"").find(html)!!.groupValues[1]
        // The charge id is copied from the page's own query, so the approval applies to this
        // top-up.
        val approve = page.resolve(action)!!.newBuilder().addQueryParameter("charge", page.queryParameter("charge"))
            .addQueryParameter("outcome", "approve").build()
        val redirect = client.newCall(Request.Builder().url(approve).build()).execute().header("Location")!!
        @Suppress("DEPRECATION")
        assertEquals(true, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect))

        // Reuses the deadline set before the page wait, so both waits together have 10 seconds.
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "The top-up did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(View.INVISIBLE, webView.visibility)
        // The €10.00 top-up raised the balance to €1,260.00; reopening adds the default €10.00 to
        // show €1,270.00.
        open().waitFor(R.id.textViewNewBalance, "New balance: €1,270.00")
    }

    @Test
    fun `an amount over the limit shows the per-transaction limit`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        // Clearing "10" and typing 3000 asks for €3,000.00, which is above the €2,500.00
        // per-transaction limit.
        activity.press("Delete", "Delete", "3", "0", "0", "0")
        // Over the limit, the new-balance line shows the limit message in place of a balance.
        activity.waitFor(R.id.textViewNewBalance, "You can top up at most €2,500.00 at a time")
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.textViewNewBalance).visibility)
        assertEquals(false, activity.requireViewById<View>(R.id.buttonTopUp).isEnabled)
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tvFee).visibility)
    }

    @Test
    fun `digits typed when the keypad opens replace the amount shown`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        // Opening the keypad is idled first, so the digits go to the keypad once it is fully open.
        shadowOf(Looper.getMainLooper()).idle()
        // Appending to the shown "10" would have made 1025; the €1,275.00 balance shows that 25
        // replaced it.
        activity.press("2", "5")
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,275.00")
    }
}
