/*
 * Drives ContactPaymentsActivity through three entry intents: a contact account, a payment request
 * and the business add-contact destination. It runs against a BankBackend and confirms saved data
 * by reading the backend over HTTP. start() launches the backend, issues a token and starts a
 * session with it before any activity is built. Each test then waits with waitUntil, which idles
 * the main looper and polls every 10 ms for up to 10 s. Most views are found by id, and the
 * account number field by its tag inside the account fields container.
 */
package io.xyb.features.contactpayments

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BankBackend
import com.google.android.material.textfield.TextInputLayout
import io.xyb.R
import io.xyb.features.contactpayments.editcontact.EditContactResult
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
import org.robolectric.Shadows.shadowOf
import session.Inquiry as Session

/** The contact payment screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactPaymentsTest {
    private val backend = BankBackend()
    private lateinit var token: String

    @Before
    fun start() {
        val url = backend.start()
        token = backend.state.newToken()
        Session(RuntimeEnvironment.getApplication()).start("user-1", token)
        // The returned URL is only checked to be non-empty. get builds its URLs from the system
        // property instead.
        check(url.isNotEmpty())
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Checks before idling, so a condition that is already true returns at once. Otherwise it
     * throws after 10 s.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun invalidAccountNumberShowsItsErrorThenAValidOneIsSaved() {
        val activity = Robolectric.buildActivity(
            ContactPaymentsActivity::class.java,
            ContactPaymentsActivity.createContactAccountIntent(RuntimeEnvironment.getApplication(), 11),
        ).setup().get()
        // The account fields appear after loading, so the test waits for the container to be
        // visible. Account 11 starts with number 12345678.
        waitUntil { activity.findViewById<View>(R.id.llA80AccountFieldsView)?.visibility == View.VISIBLE }
        val number = activity.requireViewById<View>(R.id.llA80AccountFieldsView).findViewWithTag<TextInputLayout>("account_number")!!
        val save = activity.requireViewById<View>(R.id.saveButton)
        assertEquals("12345678", number.editText!!.text.toString())

        // A four-digit number still enables Save. It is refused only after the click, with the
        // error set on the field.
        number.editText!!.setText("1234")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(save.isEnabled)
        save.performClick()
        waitUntil { number.error != null }
        assertEquals("Enter a valid account number", number.error.toString())

        // A valid number is saved, and the backend's contacts then hold it. The activity finishes
        // with RESULT_OK and SUCCESS under EditContactResult.KEY.
        number.editText!!.setText("87654321")
        save.performClick()
        waitUntil { activity.isFinishing }
        assertTrue(contacts().contains("87654321"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(EditContactResult.SUCCESS.name, shadowOf(activity).resultIntent.getStringExtra(EditContactResult.KEY))
    }

    @Test
    fun contactSavedAfterTheScreenIsRecreatedIsStillReported() {
        val controller = Robolectric.buildActivity(
            ContactPaymentsActivity::class.java,
            ContactPaymentsActivity.createContactAccountIntent(RuntimeEnvironment.getApplication(), 11),
        ).setup()
        waitUntil { controller.get().findViewById<View>(R.id.llA80AccountFieldsView)?.visibility == View.VISIBLE }
        // The recreated activity must load again before it is edited, and its save must still
        // finish with RESULT_OK.
        val activity = controller.recreate().get()
        waitUntil { activity.findViewById<View>(R.id.llA80AccountFieldsView)?.visibility == View.VISIBLE }
        activity.requireViewById<View>(R.id.llA80AccountFieldsView).findViewWithTag<TextInputLayout>("account_number")!!.editText!!.setText("87654321")
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<View>(R.id.saveButton).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun notFulfilledRequestShowsTheRequestFromTheBackendAndClosingFinishesTheFlow() {
        val activity = Robolectric.buildActivity(
            ContactPaymentsActivity::class.java,
            ContactPaymentsActivity.createRequestIntent(RuntimeEnvironment.getApplication(), 7),
        ).setup().get()
        waitUntil { activity.findViewById<TextView>(R.id.tvTitle) != null }
        // Request 7 is expected to be pending for 12.50 GBP, so the not-paid screen shows with no
        // secondary button.
        assertEquals("Request not paid", activity.requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Your request for 12.50 GBP is pending.", activity.requireViewById<TextView>(R.id.tvMessage).text.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.btnSecondary).visibility)

        // The primary button closes the flow, and the activity finishes with RESULT_OK.
        activity.requireViewById<View>(R.id.btnPrimary).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun businessContactIsCheckedThenAdded() {
        val activity = Robolectric.buildActivity(
            ContactPaymentsActivity::class.java,
            ContactPaymentsActivity.newIntent(RuntimeEnvironment.getApplication(), R.id.bizAddContactFragment, null),
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val email = activity.requireViewById<TextInputLayout>(R.id.mivEmail)
        val next = activity.requireViewById<View>(R.id.btnNext)
        activity.requireViewById<TextInputLayout>(R.id.mivFullName).editText!!.setText("Lumen Ltd")
        // An address without a dotted domain still enables Next. The check runs on the click and
        // sets the error on the email field.
        email.editText!!.setText("accounts@lumen")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(next.isEnabled)

        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Enter a valid e-mail address", email.error.toString())

        // With a valid address the contact goes through, and the next screen shows its email and
        // name. The backend's invoice contacts then hold the address.
        email.editText!!.setText("accounts@lumen.example")
        next.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.tvContactEmail)?.text.toString() == "accounts@lumen.example" }
        assertEquals("Lumen Ltd", activity.requireViewById<TextView>(R.id.tvContactName).text.toString())
        assertTrue(get("businesses/invoice-contact").contains("accounts@lumen.example"))
    }

    private fun contacts() = get("client/contacts")

    /**
     * Sends the session's bearer token, with the base URL read from the BankBackend.PROPERTY
     * system property.
     */
    private fun get(path: String): String = OkHttpClient().newCall(
        Request.Builder().url(System.getProperty(BankBackend.PROPERTY) + path).header("Authorization", "Bearer $token").build(),
    ).execute().use { it.body!!.string() }
}
