/*
 * Base of the personal home fragment: a fragment of the app's base (flows observed while started, navigation in
 * the host's graph) shown with the given layout.
 */
package io.xyb.features.home.personal

import androidx.annotation.LayoutRes
import io.xyb.libraries.core.base.BaseFragment

abstract class NotificationActionReceiver(@LayoutRes layoutId: Int) : BaseFragment(layoutId)
