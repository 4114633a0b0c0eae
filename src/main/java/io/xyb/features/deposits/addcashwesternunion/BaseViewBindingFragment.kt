/*
 * Base of the cash-deposit screens: a layout, flows collected while the view is started, and going back.
 */
package io.xyb.features.deposits.addcashwesternunion

import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import io.xyb.libraries.core.base.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

abstract class BaseViewBindingFragment(@LayoutRes layoutId: Int) : BaseFragment(layoutId) {
    fun <T> collectFlow(flow: Flow<T>, handler: (T) -> Unit): Job = observe(flow, handler)

    fun popBackStack(): Boolean = findNavController().popBackStack()
}
