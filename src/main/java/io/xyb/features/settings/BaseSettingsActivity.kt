/*
 * Base of the settings host: opens the settings graph at the section the intent names (the main settings
 * when it names none), with the intent's extras as that section's arguments.
 */
package io.xyb.features.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.destination

abstract class BaseSettingsActivity : AppCompatActivity() {

    /**
     * Runs when the subclass sets its layout, before the views of a restored section are made, so
     * a section restored after recreation finds the graph and its current destination.
     */
    override fun onContentChanged() {
        super.onContentChanged()
        val host = supportFragmentManager.findFragmentById(SettingsDestinations.navHostFragment) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.settings_graph)
        intent.destination().takeIf { it != 0 }?.let(graph::setStartDestination)
        host.navController.setGraph(graph, intent.extras)
    }
}
