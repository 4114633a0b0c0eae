/*
 * Opens the Western Union cash-deposit page through the deposits module's flow creator, the same
 * way the add-money flow opens it, and checks both its details text and its agent finder. The test
 * waits for the details built from the deposit limits, then presses the "Find an agent" button
 * beside them. It checks that the pager switches to the page holding a WebView. Finally, it
 * fetches the URL that the WebView loaded with a plain HTTP client and checks that every agent in
 * DepositRoutes.AGENTS appears in the returned HTML.
 */
package io.xyb.features.deposits.addcashwesternunion

import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import backend.BankBackend
import backend.routes.DepositRoutes
import destinations.SettingsNavigation
import io.xyb.R
import io.xyb.features.deposits.AddMoneyActivity
import io.xyb.features.deposits.di.DepositsModule
import io.xyb.libraries.designsystem.lib.view.nonswipeviewpager.NonSwipeViewPager
import navigation.IntentCreator
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The Western Union cash deposit, opened as the add-money flow opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ADD23WesternUnionDepositFragmentTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    @Test
    fun `the details come from the deposit limits and find-an-agent opens the backend's agent page with its agents`() {
        backend.start()
        val app = RuntimeEnvironment.getApplication()
        Inquiry(app).start(backend.state.username, backend.state.newToken())
        @Suppress("UNCHECKED_CAST")
        val flows = DepositsModule.flow() as IntentCreator<SettingsNavigation.Flow>
        val intent = flows.createIntent(app, SettingsNavigation.Flow(SettingsNavigation.Flow.Destination.WesternUnion))
        val activity = Robolectric.buildActivity(AddMoneyActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10_000
        // findViewById can return null before the page is inflated, and isNullOrEmpty treats that
        // the same as empty text.
        while (activity.findViewById<TextView>(R.id.westernUnionDetails)?.text.isNullOrEmpty()) {
            check(System.currentTimeMillis() < end) { "No details shown" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val details = activity.requireViewById<TextView>(R.id.westernUnionDetails)
        // The minimum and maximum shown come from the deposit limits the backend returns.
        assertEquals("Pay in cash at a Western Union agent to account user-1: from €10.00 up to €2,500.00.", details.text.toString())

        (details.parent as android.view.ViewGroup).let { page -> (1 until page.childCount).map { page.getChildAt(it) as Button } }
            .first { it.text == "Find an agent" }.performClick()
        // Runs the click's pending main-thread work, so the pager has already switched when it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.requireViewById<NonSwipeViewPager>(R.id.pager)
        assertEquals(1, pager.currentItem)
        // single() fails if the hierarchy holds no WebView or more than one.
        val web = views(activity.window.decorView).filterIsInstance<WebView>().single()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("western-union/agents?lang=en"))
        // The page as the WebView loads it, without the app's session: the stand-in's agents.
        val page = OkHttpClient().newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute()
        // No Authorization header is sent, so a 200 means the backend serves the agent page to an
        // unauthenticated request.
        assertEquals(200, page.code)
        // Each agent must appear as its name, the closing bold tag, a comma and its address; a
        // single missing agent fails the check.
        assertTrue(page.body!!.string().let { html -> DepositRoutes.AGENTS.all { (name, address) -> "$name</b>, $address" in html } })
    }

    /**
     * Collects a view and all of its descendants depth-first, parent before children; a view that
     * is not a ViewGroup contributes only itself.
     */
    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
