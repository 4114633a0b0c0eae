/*
 * Builds an intent for a nav-host activity: the graph to inflate, the destination (or route) to open and the
 * arguments for it travel as extras that the host reads back (graph(), destination(), route()).
 */
package io.xyb.libraries.core.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Every setter changes the one intent held inside and returns the builder for chaining; the with-
 * methods and build are aliases.
 */
class NavigationIntentBuilder(context: Context, activity: Class<out Activity>) {
    private val intent = Intent(context, activity)

    fun setGraph(graph: Int) = apply { intent.putExtra(EXTRA_GRAPH, graph) }

    fun setDestination(destination: Int) = apply { intent.putExtra(EXTRA_DESTINATION, destination) }

    fun setStartDestination(destination: Int) = setDestination(destination)

    /**
     * A null route stores a null extra, so route() then returns null.
     */
    fun setRoute(route: String?) = apply { intent.putExtra(EXTRA_ROUTE, route) }

    /**
     * Null arguments add nothing. Otherwise every key is copied in, and a key equal to an EXTRA_
     * constant overwrites that value.
     */
    fun setArguments(arguments: Bundle?) = apply { arguments?.let(intent::putExtras) }

    /**
     * addFlags combines the flags with those already set, so repeated calls add up.
     */
    fun setFlags(flags: Int) = apply { intent.addFlags(flags) }

    fun withGraph(graph: Int) = setGraph(graph)

    fun withDestination(destination: Int) = setDestination(destination)

    fun withRoute(route: String?) = setRoute(route)

    fun withArguments(arguments: Bundle?) = setArguments(arguments)

    fun withExtras(extras: Bundle?) = setArguments(extras)

    fun withFlags(flags: Int) = setFlags(flags)

    /**
     * Returns a copy, so later builder calls do not change intents already created.
     */
    fun createIntent(): Intent = Intent(intent)

    fun build(): Intent = createIntent()

    companion object {
        const val EXTRA_GRAPH = "navigation_graph"
        const val EXTRA_DESTINATION = "navigation_destination"
        const val EXTRA_ROUTE = "navigation_route"

        // A missing extra reads as 0, which NavHostActivity takes as "no destination".
        fun Intent.graph(): Int = getIntExtra(EXTRA_GRAPH, 0)

        fun Intent.destination(): Int = getIntExtra(EXTRA_DESTINATION, 0)

        fun Intent.route(): String? = getStringExtra(EXTRA_ROUTE)
    }
}
