/*
 * Shows a form for editing a saved contact's account and passes user actions to
 * EditContactViewModel, which drives the screen through observed streams. onViewCreated subscribes
 * to navigation, one-off effects, the header, save-button state, loading, the contact and tip
 * visibility, then wires the toolbar and buttons back to the view model. When a contact with a
 * legacy account arrives, a currency-specific AccountFields is built, bound into the layout and
 * its form handed to the view model, so later name errors land in that same form. A successful
 * save posts a result under "edit_contact_request_key" before going back.
 */
package io.xyb.features.contactpayments.editcontact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.setFragmentResult
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.features.contactpayments.ContactPaymentsLayouts
import io.xyb.libraries.contacts.ContactAccountItemLegacy
import ej0.ConfirmDialog
import ej0.MessageDialog
import javax.inject.Inject
import k60.NameField
import lj0.FragmentA80EditContactBinding
import m41.DeepLinkManager
import m41.DeepLinkRequest
import androidx.navigation.NavArgsLazy
import oj0.AccountHeaderModel
import p21.clearFocus
import p21.setVisible
import q01.FragmentShowUtils
import q01.KeyboardUtils
import q01.viewBinding
import qj0.EditContactViewModel
import rj0.AccountFields
import rj0.BgnFields
import rj0.CodeFields
import rj0.CzkFields
import rj0.DefaultFields
import rj0.RonFields
import s11.ViewModelLazy
import zz0.ContactItem

@AndroidEntryPoint
class A80EditContactFragment : BaseFragment() {

    @Inject
    lateinit var deepLinkManager: DeepLinkManager

    @Inject
    lateinit var viewModelFactory: EditContactViewModel.Factory

    /**
     * Fails fast with IllegalStateException when the fragment has no arguments, because the view
     * model factory needs accountId and contactId from them.
     */
    private val args: EditContactArgs by NavArgsLazy(EditContactArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }
    /**
     * Scoped to this fragment's viewModelStore; the factory lambda reads args, so arguments must
     * be present by the first access of viewModel.
     */
    private val viewModel: EditContactViewModel by ViewModelLazy(
        { viewModelStore },
        EditContactViewModel::class.qualifiedName,
        { viewModelFactory.create(args.accountId, args.contactId) }
    )

    private val binding by viewBinding(FragmentA80EditContactBinding::bind)

    /**
     * Null until the first usable contact arrives, so a ShowNameError effect before that is
     * silently skipped by the safe calls below.
     */
    private var accountFields: AccountFields<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Resize mode lets the window shrink when the keyboard opens; onDestroyView switches the
        // mode again when this view goes away.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(ContactPaymentsLayouts.fragmentA80EditContact, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.run {
            observe(navigation, ::onNavigation)
            observe(viewEffect, ::onViewEffect)
            observe(accountHeader, ::onAccountHeaderUpdated)
            observe(isSaveButtonEnabled, ::onIsSaveButtonEnabledChanged)
            observe(isLoading, ::onIsLoading)
            observe(contact, ::onContact)
            observe(isCopTipVisible, ::onIsCopTipVisible)
        }

        setupToolbar()
        setupActions()
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { viewModel.onBackClicked() }
        }
    }

    private fun setupActions() {
        with(binding) {
            saveButton.setOnClickListener {
                // The keyboard is hidden before the save request, so it is not left open when a
                // dialog or navigation follows.
                KeyboardUtils.hideKeyboard(requireActivity())
                viewModel.onSaveClicked()
            }
            tA80Cop.setCtaClickListener {
                viewModel.onCopTipClicked()
            }
        }
    }

    private fun onNavigation(navigation: EditContactViewModel.Navigation) {
        when (navigation) {
            EditContactViewModel.Navigation.ContactSaved -> {
                // The result is set before navigateBack so the listener on that key gets SUCCESS;
                // Close goes back without setting any result.
                setFragmentResult("edit_contact_request_key", EditContactResult.SUCCESS.toBundle())
                navigateBack()
            }
            EditContactViewModel.Navigation.Close -> navigateBack()
            EditContactViewModel.Navigation.OpenPayments -> deepLinkManager.navigate(
                DeepLinkRequest(
                    appFlow = "payments",
                    route = "new_payments"
                )
            )
        }
    }

    private fun onViewEffect(viewEffect: EditContactViewModel.ViewEffect) {
        when (viewEffect) {
            is EditContactViewModel.ViewEffect.ShowMessage -> {
                FragmentShowUtils.show(MessageDialog.create(viewEffect.message), parentFragmentManager, null)
            }
            EditContactViewModel.ViewEffect.ClearFocus -> clearFocus(requireView())
            is EditContactViewModel.ViewEffect.ShowNameError -> {
                // The field decides which form setter receives the value, e.g. LAST_NAME with "x"
                // calls setLastName("x").
                when (viewEffect.field) {
                    NameField.FIRST_NAME -> accountFields?.form?.setFirstName(viewEffect.value)
                    NameField.LAST_NAME -> accountFields?.form?.setLastName(viewEffect.value)
                    NameField.FULL_NAME -> accountFields?.form?.setFullName(viewEffect.value)
                }
            }
            is EditContactViewModel.ViewEffect.ShowConfirm -> {
                FragmentShowUtils.show(ConfirmDialog(viewEffect.title, viewEffect.message), parentFragmentManager, null)
            }
        }
    }

    private fun onAccountHeaderUpdated(accountHeaderModel: AccountHeaderModel?) {
        accountHeaderModel?.let { binding.accountHeaderView.setAccountHeader(it) }
    }

    private fun onIsSaveButtonEnabledChanged(isEnabled: Boolean) {
        binding.saveButton.isEnabled = isEnabled
    }

    private fun onIsLoading(isLoading: Boolean) {
        binding.saveButton.isLoading = isLoading
    }

    private fun onContact(contact: ContactItem): Unit = with(binding) {
        // Accounts that are not ContactAccountItemLegacy end the call here, leaving the fields and
        // the previous form as they were.
        val account = contact.account as? ContactAccountItemLegacy ?: return

        // Each new contact emission builds fresh fields and binds them again, replacing the
        // previous instance.
        accountFields = createAccountFields(account)
        accountFields?.apply {
            // Order matters: the fields are bound to the layout and view lifecycle, the form is
            // handed to the view model, then filled from the contact and finally shown.
            bind(llA80AccountFieldsView, viewLifecycleOwner)
            viewModel.attachFieldsForm(form)
            form.bindContact(contact)
            show()
        }
    }

    private fun createAccountFields(contactAccountItem: ContactAccountItemLegacy): AccountFields<*> =
        with(contactAccountItem) {
            // Matching is on the exact currency string: "PLN" gives CodeFields("PLN"), while "EUR"
            // or "pln" fall through to DefaultFields with that same string.
            when (currency) {
                "BGN" -> BgnFields()
                "CZK" -> CzkFields()
                "RON" -> RonFields()
                "AUD", "CAD", "PLN" -> CodeFields(currency)
                else -> DefaultFields(currency)
            }
        }

    private fun onIsCopTipVisible(isVisible: Boolean) {
        // Driven only by the isCopTipVisible stream; its click is wired in setupActions.
        binding.tA80Cop.setVisible(isVisible)
    }

    companion object
}
