/*
 * Adds the customer's card to Google Pay: shows the add button while the bank offers it, and on a click runs the
 * push-provisioning dialog's two stages (the wallet's session, then the card's token), then reports the result.
 */
package io.xyb.features.cards.addtogooglepay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tapandpay.issuer.CreatePushProvisionSessionRequest
import com.google.android.gms.tapandpay.issuer.PushProvisionResult
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionContext
import com.google.android.gms.tapandpay.issuer.PushProvisionSessionFragment
import dagger.hilt.android.AndroidEntryPoint
import googlepay.NotificationActionReceiver.ProvisioningState
import io.xyb.R
import io.xyb.features.cards.cardtab.bottomsection.views.AddToGooglePayView
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The activity is itself the callback that the push-provisioning fragment reports to, so both
 * stages come back to the methods below.
 */
@AndroidEntryPoint
class AddToGooglePayActivity : AppCompatActivity(), PushProvisionSessionFragment.PushProvisionSessionCallback {

    @Inject
    lateinit var googlePayProvisioningUseCase: GooglePayProvisioningUseCase

    /**
     * Both views are bound in onCreate after setContentView, and the callbacks below use them.
     */
    private lateinit var addToGooglePay: AddToGooglePayView
    private lateinit var result: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_to_google_pay)
        addToGooglePay = ActivityCompat.requireViewById(this, R.id.addToGooglePay)
        result = ActivityCompat.requireViewById(this, R.id.tvGooglePayResult)
        addToGooglePay.setOnAddGooglePayClickListener(::startProvisioning)
        // Any failure of the availability check reads as NOT_AVAILABLE, so an error and a bank
        // that doesn't offer the feature look the same to the view.
        lifecycleScope.launch {
            addToGooglePay.updateState(call<ProvisioningState> { googlePayProvisioningUseCase.provisioningState() } ?: ProvisioningState.NOT_AVAILABLE)
        }
    }

    private fun startProvisioning() {
        lifecycleScope.launch {
            // A missing card id extra reads as 0 and is still sent; if fetching the card data
            // fails, the result shows the failed message with code 0.
            val request = call<CreatePushProvisionSessionRequest> { googlePayProvisioningUseCase.pushProvisionRequest(intent.getLongExtra(EXTRA_CARD_ID, 0)) }
            if (request == null) {
                result.text = getString(R.string.cards_google_pay_failed, 0)
            } else if (supportFragmentManager.findFragmentByTag(TAG) == null) {
                PushProvisionSessionFragment.newInstance(request).show(supportFragmentManager, TAG)
            }
        }
    }

    /**
     * The wallet session exists, so the fragment is told to go on to the card's token; if no
     * fragment has the tag, the safe cast gives null and nothing happens.
     */
    override fun onSessionCreated(sessionContext: PushProvisionSessionContext) {
        (supportFragmentManager.findFragmentByTag(TAG) as? PushProvisionSessionFragment)?.completePushProvisionSession()
    }

    /**
     * Dismissing with state loss allowed keeps the dismissal from throwing if this callback
     * arrives after the activity has saved its state.
     */
    override fun onComplete(result: PushProvisionResult) {
        (supportFragmentManager.findFragmentByTag(TAG) as? PushProvisionSessionFragment)?.dismissAllowingStateLoss()
        // A token id means the card was added and the button moves to ALREADY_PROVISIONED;
        // otherwise the first error's status code is shown, or 0 when the list is empty.
        if (result.issuerTokenId != null) {
            addToGooglePay.updateState(ProvisioningState.ALREADY_PROVISIONED)
            this.result.text = getString(R.string.cards_google_linked)
        } else {
            this.result.text = getString(R.string.cards_google_pay_failed, result.errors.firstOrNull()?.statusCode ?: 0)
        }
    }

    /**
     * Turns any failure of block into null for the callers above, but rethrows
     * CancellationException so that leaving the screen still cancels the coroutine and is not read
     * as a failure.
     */
    private suspend fun <T> call(block: suspend () -> T): T? = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    companion object {
        /**
         * The one tag under which the session fragment is shown and later found by the callbacks.
         */
        private const val TAG = "push_provision_session"
        private const val EXTRA_CARD_ID = "card_id"

        /**
         * This is the only place that sets card_id; an intent built any other way makes
         * startProvisioning send 0.
         */
        fun createIntent(context: Context, cardId: Long): Intent =
            Intent(context, AddToGooglePayActivity::class.java).putExtra(EXTRA_CARD_ID, cardId)
    }
}
