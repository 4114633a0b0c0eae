/*
 * First screen of a user without a session: log in, or open an account (the launcher opens onboarding).
 */
package io.xyb.features.launcher.start

import android.os.Bundle
import android.view.View
import io.xyb.databinding.FragmentStartBinding
import io.xyb.features.launcher.LauncherSharedViewModel
import io.xyb.features.launcher.R
import io.xyb.features.launcher.login.login.LoginArgs
import io.xyb.libraries.core.base.BaseFragment
import viewmodel.KeyedViewModelLazy

class StartFragment : BaseFragment(R.layout.fragment_start) {

    /** The launcher activity's own instance, created before any of its screens. */
    private val sharedViewModel: LauncherSharedViewModel by KeyedViewModelLazy<LauncherSharedViewModel>(
        { requireActivity().viewModelStore },
        LauncherSharedViewModel::class.qualifiedName,
        { error("The launcher has not started") },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentStartBinding.bind(view)
        binding.btnLogin.setOnClickListener {
            navigate(R.id.action_start_to_login, LoginArgs.Builder().setDestination(R.id.home_graph).build().toBundle())
        }
        binding.btnOpenAccount.setOnClickListener { sharedViewModel.onOpenAccount() }
    }
}
