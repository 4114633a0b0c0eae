/*
 * A nav host that opens the graph, destination and arguments its activity's intent names (NavigationIntentBuilder),
 * and opens them again for each later intent.
 */
package launcher

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.destination
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.graph

class IntentNavHostFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) onNewIntent(requireActivity().intent)
    }

    fun onNewIntent(intent: Intent) {
        if (intent.graph() == 0) return
        val graph = navController.navInflater.inflate(intent.graph())
        intent.destination().takeIf { it != 0 }?.let(graph::setStartDestination)
        navController.setGraph(graph, intent.extras)
    }
}

fun FragmentActivity.fragmentLauncher(id: Int): IntentNavHostFragment =
    supportFragmentManager.findFragmentById(id) as IntentNavHostFragment
