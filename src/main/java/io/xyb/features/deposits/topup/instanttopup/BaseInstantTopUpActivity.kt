/*
 * Base of the top-up host: an AppCompat activity that collects flows while started and can draw behind the
 * system bars.
 */
package io.xyb.features.deposits.topup.instanttopup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import io.xyb.libraries.core.base.observe
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

abstract class BaseInstantTopUpActivity : AppCompatActivity() {
    open val isFullScreen: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, !isFullScreen)
    }

    fun <T> collectFlow(flow: Flow<T>, handler: (T) -> Unit): Job = observe(this, flow, handler)
}
