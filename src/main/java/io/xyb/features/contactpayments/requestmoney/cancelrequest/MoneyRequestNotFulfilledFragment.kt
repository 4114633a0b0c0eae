/*
 * Shows a screen saying a money request was not fulfilled, with its title and body taken from the
 * navigation arguments. The back key, the toolbar and both buttons all close the screen, either by
 * finishing the host activity or through finishFlow. finishFlow opens the settings root when the
 * request is cancelled; otherwise it posts a closed event and goes back. isCancelled() decides
 * every branch, the secondary button's visibility and the primary button's label.
 */
package io.xyb.features.contactpayments.requestmoney.cancelrequest

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coroutineutils.launch
import dagger.hilt.android.AndroidEntryPoint
import destinations.SettingsNavigation
import io.xyb.features.contactpayments.ContactPaymentsActivity
import io.xyb.features.contactpayments.ContactPaymentsLayouts
import io.xyb.features.contactpayments.databinding.FragmentMoneyRequestNotFulfilledBinding
import io.xyb.libraries.core.base.registerOnBackPressedCallback
import javax.inject.Inject
import models.DomainModels
import navigation.Navigator
import strings.StringRes
import usecases.PostInAppDataBusEventUseCase
import viewbindingutils.viewBinding
import viewutils.setVisible

@AndroidEntryPoint
class MoneyRequestNotFulfilledFragment :
    BaseMoneyRequestNotFulfilledFragment(ContactPaymentsLayouts.fragment_money_request_not_fulfilled) {

    private val binding by viewBinding(FragmentMoneyRequestNotFulfilledBinding::bind)

    private val viewModel: Inquiry by navArgs()

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var postInAppDataBusEventUseCase: PostInAppDataBusEventUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resize the window when the keyboard is shown
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Registered in onCreate, so back handling is active before the view is created.
        handleBackPress()
    }

    private fun handleBackPress() {
        registerOnBackPressedCallback {
            // Inside ContactPaymentsActivity, back finishes it with RESULT_OK for its caller; any
            // other host goes through finishFlow.
            if (requireActivity() is ContactPaymentsActivity) {
                requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            } else {
                finishFlow()
            }
        }
    }

    private fun finishFlow() {
        // When cancelled, the settings root is started, and the current activity is not finished
        // here.
        if (viewModel.isCancelled()) {
            startActivity(
                navigator.createIntent(
                    requireContext(),
                    SettingsNavigation.Root(),
                ),
            )
        } else {
            // The event is posted in a coroutine, so onBackPressed on the next step runs without
            // waiting for it.
            launch {
                postInAppDataBusEventUseCase.execute(
                    PostInAppDataBusEventUseCase.Event(DomainModels.MoneyRequestNotFulfilledClosed),
                )
            }
            if (requireActivity() is ContactPaymentsActivity) {
                requireActivity().onBackPressed()
            } else if (!findNavController().popBackStack()) {
                requireActivity().finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        updateUi()
    }

    private fun setupListeners() {
        binding.run {
            toolbar.setNavigationOnClickListener(::onNavigationClick)
            btnPrimary.setOnClickListener(::onPrimaryClick)
            btnSecondary.setOnClickListener(::onSecondaryClick)
        }
    }

    /**
     * When cancelled, the activity finishes directly and settings is never opened; otherwise it
     * goes through finishFlow.
     */
    private fun onNavigationClick(view: View) {
        if (viewModel.isCancelled()) {
            requireActivity().finish()
        } else {
            finishFlow()
        }
    }

    private fun onPrimaryClick(view: View) {
        if (viewModel.isCancelled()) {
            requireActivity().finish()
        } else {
            finishFlow()
        }
    }

    /**
     * This button is visible only when cancelled, so a tap here always leads finishFlow to the
     * settings root.
     */
    private fun onSecondaryClick(view: View) {
        finishFlow()
    }

    private fun updateUi() {
        binding.run {
            tvTitle.text = viewModel.titleText()
            tvMessage.text = viewModel.bodyText()
            btnSecondary.setVisible(viewModel.isCancelled())

            if (viewModel.isCancelled()) {
                // When not cancelled, the primary button keeps the label set in the layout.
                btnPrimary.setText(StringRes.request_cancelled_primary_action)
            }
        }
    }
}
