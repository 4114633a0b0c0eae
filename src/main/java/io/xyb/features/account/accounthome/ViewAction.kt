/*
 * Base of the account home fragment: flows collected while its view is started.
 */
package io.xyb.features.account.accounthome

import androidx.fragment.app.Fragment
import io.xyb.libraries.core.base.observe
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

abstract class ViewAction : Fragment() {
    fun <T> collectFlow(flow: Flow<T>, handler: (T) -> Unit): Job = observe(viewLifecycleOwner, flow, handler)
}
