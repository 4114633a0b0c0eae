/*
 * Passcode entry of the login graph. A successful login hands the user to the launcher, which opens home.
 */
package io.xyb.features.launcher.login.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.databinding.FragmentLoginBinding
import io.xyb.features.launcher.LauncherSharedViewModel
import io.xyb.features.launcher.R
import io.xyb.libraries.core.base.BaseFragment
import ui.hide
import ui.setVisible
import ui.show
import viewmodel.KeyedViewModelLazy

@AndroidEntryPoint
class LoginFragment : BaseFragment(R.layout.fragment_login) {
    /**
     * A per-fragment instance, unlike the shared one below.
     */
    private val viewModel: LoginViewModel by viewModels()

    /** The launcher activity's own instance, created before any of its screens. */
    private val sharedViewModel: LauncherSharedViewModel by KeyedViewModelLazy<LauncherSharedViewModel>(
        { requireActivity().viewModelStore },
        LauncherSharedViewModel::class.qualifiedName,
        { error("The launcher has not started") },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLoginBinding.bind(view)
        // Sends the field's text at press time; the result comes back through state.
        binding.btnLogin.setOnClickListener { viewModel.submit(binding.etPasscode.text.toString()) }
        // Each state rewrites the screen. Idle and Loading fall to the else branch and hide the
        // error.
        observe(viewModel.state) { state ->
            binding.pbLoading.setVisible(state == LoginViewModel.State.Loading)
            binding.btnLogin.isEnabled = state != LoginViewModel.State.Loading
            when (state) {
                is LoginViewModel.State.WrongPasscode -> {
                    // A wrong passcode empties the field and shows the attempts left, e.g. 2 from
                    // a 401 body. A body without attempts gives 0.
                    binding.etPasscode.text.clear()
                    binding.tvError.text = getString(R.string.launcher_wrong_passcode, state.attemptsLeft)
                    binding.tvError.show()
                }
                LoginViewModel.State.Failed -> {
                    binding.tvError.setText(R.string.launcher_login_failed)
                    binding.tvError.show()
                }
                // LoggedIn and OnHold go to the launcher. It either queues OpenHome, or ends the
                // session and queues OpenOnHold.
                LoginViewModel.State.LoggedIn -> sharedViewModel.onLoggedIn()
                LoginViewModel.State.OnHold -> sharedViewModel.onAccountOnHold()
                else -> binding.tvError.hide()
            }
        }
    }
}
