/*
 * First screen of a user without a session: log in, or open an account.
 */
package io.xyb.features.launcher.start

import android.os.Bundle
import android.view.View
import io.xyb.databinding.FragmentStartBinding
import io.xyb.features.launcher.R
import io.xyb.features.launcher.login.login.LoginArgs
import io.xyb.libraries.core.base.BaseFragment

class StartFragment : BaseFragment(R.layout.fragment_start) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentStartBinding.bind(view)
        binding.btnLogin.setOnClickListener {
            navigate(R.id.action_start_to_login, LoginArgs.Builder().setDestination(R.id.home_graph).build().toBundle())
        }
        binding.btnOpenAccount.setOnClickListener { navigate(R.id.action_start_to_onboarding) }
    }
}
