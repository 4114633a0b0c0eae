/*
 * Hosts the contact payments graph, opening the destination an intent names with its arguments.
 */
package io.xyb.features.contactpayments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.R

@AndroidEntryPoint
class ContactPaymentsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val host = NavHostFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host)
            .setPrimaryNavigationFragment(host)
            .commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.contact_payments_graph)
        intent.getIntExtra(DESTINATION, 0).takeIf { it != 0 }?.let(graph::setStartDestination)
        host.navController.setGraph(graph, intent.extras)
    }

    companion object {
        private const val DESTINATION = "contact_payments_destination"

        fun newIntent(context: Context, destination: Int, arguments: Bundle?): Intent =
            Intent(context, ContactPaymentsActivity::class.java)
                .putExtras(arguments ?: Bundle())
                .putExtra(DESTINATION, destination)
    }
}
