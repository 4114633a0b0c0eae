/*
 * Runs AddToGooglePayActivity for card 7001, or for card 1 which is unknown, taps its add button
 * and then answers as the wallet for each stage that follows. Every step waits through await,
 * which idles the main looper and polls a value every 10 ms for up to 10 s. answerWallet takes the
 * newest intent-sender request that differs from the one passed in and sends it. It then builds
 * the TokenizationActivity that request starts and hands that activity's result to the dialog's
 * activity result registry. The result text view shows the outcome the tests check.
 */
package io.xyb.features.cards.googlepay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.internal.tapandpay.TokenizationActivity
import io.xyb.R
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.cards.addtogooglepay.AddToGooglePayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Adding the card to Google Pay: the push-provisioning dialog against the wallet and backend stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AddToGooglePayTest : HomeTestSupport() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        signIn()
    }

    @After
    fun stop() = backend.shutdown()

    /**
     * Returns the first non-null value. The looper is idled before each read so posted UI work has
     * run.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "$what not reached" }
            Thread.sleep(10)
        }
    }

    /** The wallet takes the intent the dialog launched; its activity result goes back to the dialog. */
    private fun AppCompatActivity.answerWallet(after: ShadowActivity.IntentSenderRequest?): Intent {
        // Passing the previous request skips it, so the second stage waits for a new request
        // instead of answering the first one again.
        val request = await("wallet intent") { shadowOf(this).lastIntentSenderRequest?.takeIf { it !== after } }
        request.send()
        val wallet = Robolectric.buildActivity(TokenizationActivity::class.java, shadowOf(app).nextStartedActivity).create().get()
        // The wallet's result code and intent are dispatched to the registry by hand, under the
        // request's code.
        activityResultRegistry.dispatchResult(request.requestCode, shadowOf(wallet).resultCode, shadowOf(wallet).resultIntent)
        return shadowOf(wallet).resultIntent
    }

    @Test
    fun addingTheCardRunsBothStagesAndLinksIt() {
        val activity = Robolectric.buildActivity(AddToGooglePayActivity::class.java, AddToGooglePayActivity.createIntent(app, 7001)).setup().get()
        // The button is waited for until it is shown, then tapped.
        await("add button") { activity.requireViewById<View>(R.id.imgAddToGooglePay).takeIf { it.isShown } }.performClick()

        activity.answerWallet(null)
        // The first stage has no earlier request to skip. The second skips the first and returns
        // the issuer token id extra.
        val token = activity.answerWallet(shadowOf(activity).lastIntentSenderRequest).getStringExtra("extra_issuer_token_id")

        val result = await("result") { activity.requireViewById<TextView>(R.id.tvGooglePayResult).text.takeIf { it.isNotEmpty() } }
        assertEquals(activity.getString(R.string.cards_google_linked), result.toString())
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.addToGooglePay).visibility)

        // The same card added again keeps its token.
        val again = Robolectric.buildActivity(AddToGooglePayActivity::class.java, AddToGooglePayActivity.createIntent(app, 7001)).setup().get()
        await("add button") { again.requireViewById<View>(R.id.imgAddToGooglePay).takeIf { it.isShown } }.performClick()
        again.answerWallet(null)
        // A second activity for the same card runs through both stages and must return the same
        // token id.
        assertEquals(token, again.answerWallet(shadowOf(again).lastIntentSenderRequest).getStringExtra("extra_issuer_token_id"))
    }

    @Test
    fun backingOutOfTheWalletReportsTheCardAsNotAdded() {
        val activity = Robolectric.buildActivity(AddToGooglePayActivity::class.java, AddToGooglePayActivity.createIntent(app, 7001)).setup().get()
        await("add button") { activity.requireViewById<View>(R.id.imgAddToGooglePay).takeIf { it.isShown } }.performClick()
        activity.answerWallet(null)

        // The user backs out of the wallet's second stage, which then answers without data.
        val created = shadowOf(activity).lastIntentSenderRequest
        // The second stage's request is awaited but never sent. RESULT_CANCELED with no data goes
        // straight to the registry.
        val complete = await("wallet intent") { shadowOf(activity).lastIntentSenderRequest?.takeIf { it !== created } }
        activity.activityResultRegistry.dispatchResult(complete.requestCode, Activity.RESULT_CANCELED, null)

        val result = await("result") { activity.requireViewById<TextView>(R.id.tvGooglePayResult).text.takeIf { it.isNotEmpty() } }
        // On this path the failure message carries CommonStatusCodes.CANCELED.
        assertEquals(activity.getString(R.string.cards_google_pay_failed, CommonStatusCodes.CANCELED), result.toString())
    }

    @Test
    fun anUnknownCardIsReportedAsNotAdded() {
        val activity: Activity = Robolectric.buildActivity(AddToGooglePayActivity::class.java, AddToGooglePayActivity.createIntent(app, 1)).setup().get()
        await("add button") { activity.requireViewById<View>(R.id.imgAddToGooglePay).takeIf { it.isShown } }.performClick()

        // For card 1 no wallet stage is answered, and the failure text carries 0 as its code.
        val result = await("result") { activity.requireViewById<TextView>(R.id.tvGooglePayResult).text.takeIf { it.isNotEmpty() } }
        assertEquals(activity.getString(R.string.cards_google_pay_failed, 0), result.toString())
    }
}
