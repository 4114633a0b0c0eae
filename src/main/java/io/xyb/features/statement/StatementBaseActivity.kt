/*
 * Base of the statement host: opens the statement graph at the screen the intent's route names, with the
 * intent's extras as that screen's arguments.
 */
package io.xyb.features.statement

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.R
import io.xyb.libraries.core.navigation.NavigationIntentBuilder.Companion.route

@AndroidEntryPoint
abstract class StatementBaseActivity : AppCompatActivity() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val host = supportFragmentManager.findFragmentById(R.id.statement_nav_host) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.statement_graph)
        graph.setStartDestination(
            if (intent.route() == StatementTypes.PAYMENT) R.id.showStatementFragment else R.id.getStatementFragment
        )
        host.navController.setGraph(graph, if (savedInstanceState == null) intent.extras else null)
    }
}
