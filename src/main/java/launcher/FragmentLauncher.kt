/*
 * Opens, in an activity's nav host, the destination an intent from NavigationIntentBuilder names, with the
 * intent's extras as its arguments.
 */
package launcher

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.destination

class FragmentLauncher(private val navController: NavController) {

    /** An intent without a destination leaves the screen as it is. */
    fun handleIntent(intent: Intent) {
        intent.destination().takeIf { it != 0 }?.let { navController.navigate(it, intent.extras) }
    }

    companion object {
        fun find(activity: FragmentActivity, navHostId: Int): FragmentLauncher =
            FragmentLauncher((activity.supportFragmentManager.findFragmentById(navHostId) as NavHostFragment).navController)
    }
}
