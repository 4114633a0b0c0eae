/*
 * Shows one of three loading screens, chosen from a state name passed to the fragment: blank, an
 * animated biometric icon, or the passcode view. On view creation, setupViews maps the name onto a
 * LoaderState, reports it to the hosting HomeActivity, then calls the matching show method. Each
 * show method makes its own view visible and hides the other. Both views are hidden only in the
 * blank state.
 */
package io.xyb.features.home.loader

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.navigation.fragment.navArgs
import animations.AnimationRes
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.R
import io.xyb.features.home.databinding.FragmentHomeLoadingBinding
import navigation.SettingsNavigation.Loader.LoaderState
import strings.StringRes
import viewbinding.viewBinding
import views.hide
import views.show

class LoaderHomeFragment : LoaderBaseFragment(R.layout.fragment_home_loading) {

    val viewModel: LoaderViewModel by navArgs()

    private val binding by viewBinding(FragmentHomeLoadingBinding::bind)

    private fun showBlankState() {
        with(binding) {
            ivBiometricLoginLoading.hide()
            pvFhl.hide()
        }
    }

    private fun showFingerprintLoading() {
        with(binding) {
            // The animation is loaded anew on every call and started before the view is made
            // visible.
            val operatingAnim = AnimationUtils.loadAnimation(requireContext(), AnimationRes.loading)
            ivBiometricLoginLoading.startAnimation(operatingAnim)
            ivBiometricLoginLoading.show()
            pvFhl.hide()
        }
    }

    private fun showPasscode() {
        binding.pvFhl.run {
            show()
            setText(getString(StringRes.passcodeText))
            fadeKeyboard(true)
        }
        binding.ivBiometricLoginLoading.hide()
    }

    private fun setupViews() {
        // Unknown state names fall back to the blank state
        val loaderState: LoaderState = LoaderState.entries
            .firstOrNull { it.name == viewModel.currentState } ?: LoaderState.BLANK

        (activity as? HomeActivity)?.setLoaderState(loaderState)

        // This when is exhaustive over LoaderState, so a new entry needs a branch here.
        when (loaderState) {
            LoaderState.BLANK -> {
                showBlankState()
            }
            LoaderState.FINGERPRINT -> {
                showFingerprintLoading()
            }
            LoaderState.PASSCODE -> {
                showPasscode()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
