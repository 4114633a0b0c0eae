/*
 * Host of the home graph: personal home, and the account home and explore screens that home opens. The intent
 * names the destination to start at (personal home when none) and its arguments.
 */
package io.xyb.features.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.AndroidEntryPoint
import navigation.SettingsNavigation.Loader.LoaderState

@AndroidEntryPoint
class HomeActivity : AppCompatActivity() {

    /**
     * Screens home opens for a result (new payment, feature unlock). Home reads its balances again when it resumes,
     * so the result itself needs no handling here.
     */
    val homeResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /** What the home loader shows while home gets ready (blank, biometric or passcode); null before it shows. */
    var loaderState: LoaderState? = null
        private set

    fun setLoaderState(state: LoaderState) {
        loaderState = state
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        val host = supportFragmentManager.findFragmentById(R.id.home_nav_host_fragment) as NavHostFragment
        val graph = host.navController.navInflater.inflate(R.navigation.home_graph)
        intent.getIntExtra(EXTRA_DESTINATION, 0).takeIf { it != 0 }?.let(graph::setStartDestination)
        host.navController.setGraph(graph, intent.getBundleExtra(EXTRA_ARGUMENTS))
    }

    companion object {
        private const val EXTRA_DESTINATION = "home_destination"
        private const val EXTRA_ARGUMENTS = "home_arguments"

        fun createIntent(context: Context, destination: Int = 0, arguments: Bundle? = null): Intent =
            Intent(context, HomeActivity::class.java)
                .putExtra(EXTRA_DESTINATION, destination)
                .putExtra(EXTRA_ARGUMENTS, arguments)
    }
}
