/*
 * Navigates by action or destination id, ignoring an id the current destination does not know
 * (a second tap racing the first navigation) or a host that has no graph yet.
 */
package routing

import android.os.Bundle
import androidx.navigation.NavController
import timber.log.Timber

fun NavController.safeNavigate(id: Int, args: Bundle? = null) {
    try {
        navigate(id, args)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "No route %d from %s", id, currentDestination)
    } catch (e: IllegalStateException) {
        Timber.w(e, "No graph for route %d", id)
    }
}
