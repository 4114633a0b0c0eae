/*
 * Hosts any navigation graph: opens the graph and destination an intent from createIntent names, with its
 * arguments, and closes once the graph has nothing left to show (a dialog-only graph after its dialog).
 */
package io.xyb.libraries.core.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.destination
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.graph
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NavHostActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored NavHostFragment is found rather than added twice. On first
        // creation, commitNow attaches a new one at once, so its navController is ready below.
        val host = savedInstanceState?.let { supportFragmentManager.findFragmentById(android.R.id.content) as? NavHostFragment }
            ?: NavHostFragment().also { created ->
                supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, created)
                    .setPrimaryNavigationFragment(created)
                    .commitNow()
            }
        val graph = host.navController.navInflater.inflate(intent.graph())
        // A destination of 0 means none was set, so the graph keeps its own start destination.
        intent.destination().takeIf { it != 0 }?.let(graph::setStartDestination)
        // Every extra, including the graph and destination keys, becomes the start destination's
        // arguments.
        host.navController.setGraph(graph, intent.extras)
        // Waits until no destination is visible, for example after the only dialog closes, then
        // finishes. The wait is cancelled if the activity is destroyed first.
        lifecycleScope.launch { host.navController.visibleEntries.first { it.isEmpty() }; finish() }
    }

    companion object {
        /**
         * The arguments are merged into the intent's extras beside the graph and destination keys.
         */
        fun createIntent(context: Context, graph: Int, destination: Int, arguments: Bundle?): Intent =
            NavigationIntentBuilder(context, NavHostActivity::class.java)
                .setGraph(graph)
                .setDestination(destination)
                .setArguments(arguments)
                .createIntent()
    }
}
