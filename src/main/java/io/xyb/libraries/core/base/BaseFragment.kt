/*
 * Base of the app's fragments: a layout, flows observed while started, coroutines bound to the view, and
 * navigation inside the host's graph.
 */
package io.xyb.libraries.core.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import routing.safeNavigate

abstract class BaseFragment : Fragment {
    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    fun <T> observe(flow: Flow<T>, handler: (T) -> Unit): Job = observe(viewLifecycleOwner, flow, handler)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewLifecycleOwner.lifecycleScope.launch(block = block)

    fun navigate(directions: NavDirections) = findNavController().safeNavigate(directions.actionId, directions.arguments)

    fun navigate(id: Int, args: Bundle? = null) = findNavController().safeNavigate(id, args)

    /** Goes back inside the graph; on the graph's first screen, where nothing is left to pop, ends the activity. */
    fun navigateBack(): Boolean = findNavController().run {
        if (previousBackStackEntry != null) popBackStack() else true.also { requireActivity().finish() }
    }
}
