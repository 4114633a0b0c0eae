/*
 * Asks the user to install the latest version: this one is no longer served.
 */
package io.xyb.features.launcher.forceupdate

import io.xyb.features.launcher.R
import io.xyb.libraries.core.base.BaseFragment

class ForceUpdateFragment : BaseFragment(R.layout.fragment_force_update)
