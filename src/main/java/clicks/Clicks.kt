package clicks

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch

/** Runs [action] in [scope] on each click. */
fun View.bindClick(scope: LifecycleCoroutineScope, action: suspend () -> Unit) {
    setOnClickListener { scope.launch { action() } }
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
