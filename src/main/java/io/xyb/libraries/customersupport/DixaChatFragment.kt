/*
 * Hosts a Compose chat screen and hands the user off to the Dixa messenger activity once the view
 * model supplies a token. After the view is created, the toolbar is hidden, the navigation,
 * view-effect and token flows are observed, and then the view model is started. A non-null token
 * launches the messenger and reports success or failure back, and the messenger's return reports
 * that it closed. A ShowDialog effect shows a close-confirmation bottom sheet, and Finish ends the
 * host activity.
 */
package io.xyb.libraries.customersupport

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import bottomsheet.InfoBottomSheet
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import composeview.ComposeViews
import dagger.hilt.android.AndroidEntryPoint
import fragmentutils.FragmentShowUtils
import javax.inject.Inject
import provider.ViewModelProviderWrapper
import settings.DixaSettings
import sheettype.InfoSheetType
import strings.StringRes
import theme.AppTheme
import viewmodel.ViewModelLazy
import ye.a_2

@AndroidEntryPoint
class DixaChatFragment : BaseFragment() {
    @Inject
    lateinit var viewModelProvider: ViewModelProviderWrapper<DixaChatViewModel>

    @Inject
    lateinit var dixaSettings: DixaSettings

    /**
     * Scoped to this fragment's viewModelStore and built through the injected provider, so
     * injection must be done before first access.
     */
    private val viewModel: DixaChatViewModel by ViewModelLazy(
        { viewModelStore },
        DixaChatViewModel::class.qualifiedName,
        { viewModelProvider.get() }
    )

    /**
     * Keeps the last sheet shown so that a repeated ShowDialog dismisses the old one first, and so
     * that the button actions can close it.
     */
    private var dialog: InfoBottomSheet? = null

    /**
     * Registered while the fragment is being constructed, which activity-result registration
     * requires; every result, whatever its code, calls onMessengerClosed.
     */
    private val dixaMessengerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.onMessengerClosed()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeViews.create(this) {
        Box(
            modifier = Modifier.semantics { isContainer = true },
            contentAlignment = Alignment.TopStart
        ) {
            AppTheme {
                DixaChatScreen(viewModel.viewEffectFlow, viewModel::onUiEvent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setShowsToolbar(false)
        observeViewModel()
        startViewModel()
    }

    private fun startViewModel() {
        viewModel.start()
    }

    private fun observeViewModel() = viewModel.apply {
        observe(navigationFlow, ::onNavigation)
        observe(viewEffectFlow, ::onViewEffect)
        observe(dixaTokenFlow, ::onDixaToken)
    }

    private fun onDixaToken(dixaToken: String?) {
        // A null token does nothing.
        dixaToken?.let {
            //init dixa sdk.
            try {
                a_2.s(dixaToken)
                val intent = Intent(requireActivity(), DixaMessengerHomeActivity::class.java)
                dixaMessengerLauncher.launch(intent)
                // Reached only if neither the call above nor the launch throws; any Exception
                // reports failure with a fixed key instead.
                viewModel.onSdkInitialized()
            } catch (e: Exception) {
                viewModel.onSdkInitFailed("dixa_sdk_init_failed")
            }
        }
    }

    private fun onNavigation(navigation: DixaChatViewModel.Navigation) {
        when (navigation) {
            // Closes the whole host activity, not just this fragment.
            DixaChatViewModel.Navigation.Finish -> requireActivity().finish()
        }
    }

    private fun onViewEffect(viewEffect: DixaChatViewModel.ViewEffect) {
        // Other effects are ignored here; the same flow also feeds DixaChatScreen.
        if (viewEffect == DixaChatViewModel.ViewEffect.ShowDialog) {
            dialog?.dismiss()
            val sheet = InfoBottomSheet.Builder()
                .type(InfoSheetType.Information)
                .title(StringRes.chat_close_title)
                .message(getString(StringRes.chat_close_message))
                .positiveButton(StringRes.chat_close_positive)
                .negativeButton(StringRes.chat_close_negative)
                .positiveAction(onPositiveClicked = { dialog?.dismiss() })
                .negativeAction(onNegativeClicked = {
                    viewModel.confirmDixaClose(getString(StringRes.chat_close_message))
                    dialog?.dismiss()
                }).build()
            FragmentShowUtils.show(sheet, requireActivity().supportFragmentManager, "")
            dialog = sheet
        }
    }
}
