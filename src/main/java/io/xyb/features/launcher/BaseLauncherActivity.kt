/*
 * Base of the launcher: an AppCompat activity that is a coroutine scope bound to its lifecycle and collects flows
 * while started.
 */
package io.xyb.features.launcher

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.coroutineScope
import io.xyb.libraries.core.base.observe
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

abstract class BaseLauncherActivity : AppCompatActivity(), CoroutineScope {

    val lifecycleScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    fun <T> observe(flow: Flow<T>, handler: (T) -> Unit) = observe(this, flow, handler)
}
