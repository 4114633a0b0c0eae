/*
 * Base of the Paysafe screens: a layout, flows observed while the view is started, navigation in the flow's graph.
 */
package io.xyb.features.deposits.topup.paysafe.routing

import androidx.annotation.LayoutRes
import io.xyb.libraries.core.base.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

abstract class PaysafeBaseFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    @JvmName("observeInfix")
    infix fun <T> Flow<T>.observe(handler: (T) -> Unit): Job = observe(this, handler)
}
