/*
 * The business's invoice contact that was just added: its name and e-mail as the backend holds them, found by the
 * "contact_id" argument that the add-contact form navigates with.
 */
package io.xyb.features.contactpayments.businessrequestpayments.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.R
import io.xyb.dataccounts.bizaccounts.bizinvoices.BizInvoicesApi
import io.xyb.libraries.core.base.BaseFragment
import javax.inject.Inject
import session.Inquiry

@AndroidEntryPoint
class BizContactDetailsFragment : BaseFragment(R.layout.fragment_biz_contact_details) {

    @Inject
    lateinit var api: BizInvoicesApi

    @Inject
    lateinit var session: Inquiry

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { navigateBack() }
        val contactId = requireArguments().getLong("contact_id")
        launch {
            val contacts = api.getInvoiceContacts(checkNotNull(session.username), null, null).data?.contacts.orEmpty()
            contacts.firstOrNull { it.id == contactId }?.let { contact ->
                view.requireViewById<TextView>(R.id.tvContactName).text = contact.name
                view.requireViewById<TextView>(R.id.tvContactEmail).text = contact.email
            }
        }
    }
}
