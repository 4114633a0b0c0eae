/*
 * Hosts the contact payments graph, opening the destination an intent names with its arguments, a money request
 * from the backend on the not-fulfilled screen, or a contact's account on the edit-contact screen. The edit-contact
 * result is handed back to the opener.
 */
package io.xyb.features.contactpayments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import entities.ContactRequestTypes.RequestStatus
import io.xyb.R
import io.xyb.datapayments.payment.remote.RequestMoneyApi
import io.xyb.features.contactpayments.editcontact.EditContactArgs
import io.xyb.features.contactpayments.requestmoney.cancelrequest.Inquiry
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import l60.ContactsRepository
import retrofit2.HttpException
import t20.Result

@AndroidEntryPoint
class ContactPaymentsActivity : AppCompatActivity() {

    @Inject
    lateinit var requestMoneyApi: RequestMoneyApi

    @Inject
    lateinit var session: session.Inquiry

    @Inject
    lateinit var contactsRepository: ContactsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val restored = supportFragmentManager.primaryNavigationFragment as? NavHostFragment ?: return
            forwardEditContactResult(restored)
            // A screen that was shown gets its graph back, with its back stack as saved.
            if (restored.childFragmentManager.fragments.isNotEmpty()) show(restored, intent.getIntExtra(DESTINATION, 0), null)
            return
        }
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        forwardEditContactResult(host)
        val requestId = intent.getLongExtra(REQUEST_ID, 0)
        val contactAccountId = intent.getLongExtra(CONTACT_ACCOUNT_ID, 0)
        when {
            requestId != 0L -> load(host, R.id.moneyRequestNotFulfilledFragment) { requestNotFulfilled(requestId).toBundle() }
            contactAccountId != 0L -> load(host, R.id.editContactFragment) { editContact(contactAccountId) }
            else -> show(host, intent.getIntExtra(DESTINATION, 0), intent.extras)
        }
    }

    /** Passes an edited contact on to whoever opened this screen. */
    private fun forwardEditContactResult(host: NavHostFragment) {
        host.childFragmentManager.setFragmentResultListener(EDIT_CONTACT_RESULT, this) { _, result ->
            setResult(RESULT_OK, Intent().putExtras(result))
        }
    }

    /** Opens [destination] with the [arguments] loaded from the backend; ends when they can't be had. */
    private fun load(host: NavHostFragment, destination: Int, arguments: suspend () -> Bundle) {
        lifecycleScope.launch {
            runCatching { arguments() }
                .onSuccess { show(host, destination, it) }
                .onFailure { finish() }
        }
    }

    private fun show(host: NavHostFragment, destination: Int, arguments: Bundle?) {
        val graph = host.navController.navInflater.inflate(R.navigation.contact_payments_graph)
        destination.takeIf { it != 0 }?.let(graph::setStartDestination)
        host.navController.setGraph(graph, arguments)
    }

    /** The not-fulfilled screen's arguments for the customer's request [requestId] as the backend holds it. */
    private suspend fun requestNotFulfilled(requestId: Long): Inquiry {
        val response = withContext(Dispatchers.IO) {
            requestMoneyApi.getRequests(session.username, null, null, null, null).execute()
        }
        val request = (response.body() ?: throw HttpException(response)).requests.values.flatten().first { it.id == requestId }
        val cancelled = request.status == RequestStatus.CANCELLED
        val title = getString(if (cancelled) R.string.request_cancelled_title else R.string.request_not_fulfilled_title)
        val status = request.status?.name?.lowercase() ?: getString(R.string.request_status_unknown)
        return Inquiry(cancelled, title, getString(R.string.request_not_fulfilled_body, request.amount?.setScale(2, RoundingMode.HALF_UP)?.toPlainString(), request.currency, status))
    }

    /** The edit-contact screen's arguments for the contact that holds the account [contactAccountId]. */
    private suspend fun editContact(contactAccountId: Long): Bundle {
        val contact = when (val result = contactsRepository.getContactByAccount(contactAccountId)) {
            is Result.Success -> result.value
            is Result.Failure -> throw result.throwable
        }
        return EditContactArgs.Builder().setAccountId(contactAccountId).setContactId(contact.id).build().toBundle()
    }

    companion object {
        private const val DESTINATION = "contact_payments_destination"
        private const val REQUEST_ID = "contact_payments_request_id"
        private const val CONTACT_ACCOUNT_ID = "contact_payments_contact_account_id"
        private const val EDIT_CONTACT_RESULT = "edit_contact_request_key"

        fun newIntent(context: Context, destination: Int, arguments: Bundle?): Intent =
            Intent(context, ContactPaymentsActivity::class.java)
                .putExtras(arguments ?: Bundle())
                .putExtra(DESTINATION, destination)

        /** Shows the customer's money request [requestId], loaded from the backend, on the not-fulfilled screen. */
        fun createRequestIntent(context: Context, requestId: Long): Intent =
            Intent(context, ContactPaymentsActivity::class.java).putExtra(REQUEST_ID, requestId)

        /** Edits the contact's account [contactAccountId], with the contact that holds it found on the backend. */
        fun createContactAccountIntent(context: Context, contactAccountId: Long): Intent =
            Intent(context, ContactPaymentsActivity::class.java).putExtra(CONTACT_ACCOUNT_ID, contactAccountId)
    }
}
