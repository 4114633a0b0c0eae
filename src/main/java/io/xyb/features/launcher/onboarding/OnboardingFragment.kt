/*
 * Start of opening an account.
 */
package io.xyb.features.launcher.onboarding

import io.xyb.features.launcher.R
import io.xyb.libraries.core.base.BaseFragment

class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding)
