package clicks

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, ignoring further clicks for [intervalMs] after it. */
fun View.doOnDebouncedClick(intervalMs: Long = 500, action: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= intervalMs) {
            last = now
            action()
        }
    }
}
