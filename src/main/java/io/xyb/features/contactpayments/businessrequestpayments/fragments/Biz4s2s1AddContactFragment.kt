/*
 * Shows a form for adding a contact in the business request-payments flow and keeps it in step
 * with BizAddContactViewModel. User input goes one way: text and focus listeners on each field
 * pass every change to the view model, and the Next, back and citizenship controls call it the
 * same way. State comes back as observed flows that set loading, visibility, errors, citizenship
 * choices and whether Next is enabled. One-off effects and navigation events show dialogs, hide
 * the keyboard or leave the screen. The fragment holds no form state of its own, so the view model
 * is the only source of truth.
 */
package io.xyb.features.contactpayments.businessrequestpayments.fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import bundles.createBundle
import citizenship.CitizenshipEntity
import contacts.ContactNameField
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentBiz4s2s1AddContactBinding
import di.ViewModelProviderWrapper
import dialogs.InfoDialog
import dialogs.Inquiry
import extensions.fragmentViewBinding
import extensions.getDrawableCompat
import extensions.showDialog
import io.xyb.features.contactpayments.ContactPaymentsIds
import io.xyb.features.contactpayments.ContactPaymentsLayouts
import javax.inject.Inject
import spinner.SpinnerItem
import spinner.SpinnerItemAdapter
import viewext.hideKeyboard
import viewmodelfactory.ProvidedViewModelLazy
import viewmodels.BizAddContactViewModel
import viewmodels.BizAddContactViewModel.ViewEffect

@AndroidEntryPoint
class Biz4s2s1AddContactFragment : BaseBindingFragment(ContactPaymentsLayouts.fragmentBiz4s2s1AddContact) {

    /**
     * This must be assigned before viewModel is first read, because the lazy delegate calls get()
     * on it only at that moment; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<BizAddContactViewModel>

    // Scoped to this fragment's store and created through the injected provider
    private val viewModel: BizAddContactViewModel by ProvidedViewModelLazy(
        { viewModelStore },
        BizAddContactViewModel::class.qualifiedName,
        { viewModelProvider.get() },
    )
    private val binding by fragmentViewBinding(FragmentBiz4s2s1AddContactBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are registered before the listeners are attached, so the view model's current
        // state is applied before any user input reaches it.
        super.onViewCreated(view, savedInstanceState)
        configureSoftInputMode()
        observeViewModel()
        setUpListeners()
    }

    /**
     * Each error flow emits a nullable message that is resolved against the current context, and a
     * null is passed straight to showError. The name fields can also get errors through
     * ViewEffect.SetFieldError, so for those fields the last emission decides what is shown.
     */
    private fun observeViewModel() {
        with(viewModel) {
            observe(isNextLoading) { binding.btnNext.setLoading(it) }
            observe(pillItems) { binding.pillCarousel.setItems(it) }
            observe(isFullNameVisible) { binding.mivFullName.isVisible = it }
            observe(searchQueryState) { binding.spinnerCitizenship.setText(it) }
            // This flag shows or hides the first-name and last-name fields together, while
            // isFullNameVisible controls the full-name field on its own.
            observe(showFirstAndLastName, ::onShowFistAndLastName)
            observe(citizenshipItems, ::onCitizenshipItems)
            observe(navigation, ::onNavigation)
            observe(viewEffectFlow, ::onViewEffect)
            observe(nextEnabledFlow, ::onNextButtonEnabledChanged)
            observe(firstNameErrorFlow) { binding.mivFirstName.showError(it?.resolve(requireContext())) }
            observe(emailErrorFlow) { binding.mivEmail.showError(it?.resolve(requireContext())) }
            observe(lastNameErrorFlow) { binding.mivLastName.showError(it?.resolve(requireContext())) }
            observe(fullNameErrorFlow) { binding.mivFullName.showError(it?.resolve(requireContext())) }
            observe(phoneErrorFlow) { binding.mivPhone.showError(it?.resolve(requireContext())) }
        }
    }

    private fun openContactDetails(
        contactId: Long,
    ) {
        // The id is put in the bundle under the key contact_id, and the destination has to read it
        // under that same key.
        navigateTo(ContactPaymentsIds.contactDetails, createBundle("contact_id" to contactId))
    }

    private fun configureSoftInputMode() {
        // ADJUST_RESIZE shrinks the activity's window when the keyboard opens, so the layout fits
        // above the keyboard instead of being covered by it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    private fun setUpListeners() = with(binding) {
        toolbar.setNavigationOnClickListener { viewModel.onBackClicked() }
        btnNext.setOnClickListener { viewModel.onNextClicked() }
        mivEmail.addOnTextChangedListener { viewModel.onEmailChanged(it) }
        mivFirstName.addOnTextChangedListener { viewModel.onFirstNameChanged(it) }
        mivLastName.addOnTextChangedListener { viewModel.onLastNameChanged(it) }
        mivFullName.addOnTextChangedListener { viewModel.onFullNameChanged(it) }
        mivPhone.addOnTextChangedListener { viewModel.onPhoneChanged(it) }
        // The spinner passes a CharSequence, which is turned into a String first, so every
        // keystroke is sent to the view model as a query. The view model then returns that query
        // through searchQueryState.
        spinnerCitizenship.setOnTextChangedListener { viewModel.onCitizenshipTextChanged(it.toString()) }

        // Both gaining and losing focus are forwarded, and hasFocus tells them apart.
        mivEmail.setOnFocusChangeListener { _, hasFocus -> viewModel.onEmailFocusChanged(hasFocus) }
        mivFirstName.setOnFocusChangeListener { _, hasFocus -> viewModel.onFirstNameFocusChanged(hasFocus) }
        mivLastName.setOnFocusChangeListener { _, hasFocus -> viewModel.onLastNameFocusChanged(hasFocus) }
        mivFullName.setOnFocusChangeListener { _, hasFocus -> viewModel.onFullNameFocusChanged(hasFocus) }
        mivPhone.setOnFocusChangeListener { _, hasFocus -> viewModel.onPhoneFocusChanged(hasFocus) }
    }

    private fun onCitizenshipItems(citizenshipList: List<CitizenshipEntity>) {
        // Each citizenship becomes one spinner row with an icon, title and subtitle, in the same
        // order. An empty list produces an adapter with no rows.
        val listDescribable = citizenshipList.map {
            SpinnerItem(
                getDrawableCompat(requireContext(), it.iconRes),
                it.title,
                it.subtitle,
            )
        }
        // A new adapter is built on every emission, which replaces the earlier choices; ArrayList
        // copies the mapped list into the type the adapter accepts.
        binding.spinnerCitizenship.setAdapter(SpinnerItemAdapter(requireContext(), ArrayList(listDescribable)))
    }

    private fun onNavigation(navigation: BizAddContactViewModel.Navigation) {
        when (navigation) {
            BizAddContactViewModel.Navigation.Back -> {
                findNavController().navigateUp()
            }

            is BizAddContactViewModel.Navigation.OpenContact -> {
                openContactDetails(navigation.contactId)
            }
        }
    }

    private fun onNextButtonEnabledChanged(isEnabled: Boolean?) {
        // A null emission is ignored, so the button keeps the enabled state it already had.
        isEnabled?.let { binding.btnNext.setEnabled(it) }
    }

    private fun onShowFistAndLastName(show: Boolean) {
        with(binding) {
            mivFirstName.isVisible = show
            mivLastName.isVisible = show
        }
    }

    private fun onViewEffect(effect: ViewEffect) {
        when (effect) {
            ViewEffect.ClearFocus -> {
                // This only hides the keyboard, and it does nothing once the view is gone.
                view?.hideKeyboard()
            }

            is ViewEffect.ShowInfo -> {
                // Dialogs are shown on the parent fragment manager without a tag.
                InfoDialog.newInstance(effect.info)
                    .showDialog(parentFragmentManager, null)
            }

            is ViewEffect.ShowInquiry -> {
                Inquiry(effect.title, effect.message)
                    .showDialog(parentFragmentManager, null)
            }

            is ViewEffect.SetFieldError -> {
                // Unlike the error flows, this effect passes its error to showError as it is,
                // without resolving it against the context.
                when (effect.field) {
                    ContactNameField.FIRST_NAME -> binding.mivFirstName.showError(effect.error)
                    ContactNameField.LAST_NAME -> binding.mivLastName.showError(effect.error)
                    ContactNameField.FULL_NAME -> binding.mivFullName.showError(effect.error)
                }
            }
        }
    }
}
