package io.xyb.features.statement

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import backend.routes.statements
import io.xyb.R
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.statement.showstatement.views.PdfView
import navigation.SettingsNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The statement screens against the backend stand-in: a statement is asked for, downloaded and shown. */
@RunWith(RobolectricTestRunner::class)
class StatementActivityTest : HomeTestSupport() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        signIn()
    }

    @After
    fun stop() = backend.shutdown()

    private fun open(key: SettingsNavigation.Key): Activity =
        Robolectric.buildActivity(StatementActivity::class.java, StatementActivity.createIntent(app, key)).setup().get()

    private fun <T : View> Activity.await(id: Int, ready: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            findViewById<T>(id)?.takeIf { it.visibility == View.VISIBLE && ready(it) }?.let { return it }
            check(System.currentTimeMillis() < end) { "View ${resources.getResourceEntryName(id)} not shown" }
            Thread.sleep(10)
        }
    }

    @Test
    fun paymentStatementIsDownloadedAndShownAsPdf() {
        val pdf = open(SettingsNavigation.Key(paymentId = "42")).await<PdfView>(R.id.pdfView) { it.pageCount > 0 }
        assertEquals(1, pdf.pageCount)
        assertTrue("payment-42.pdf" in backend.state.statements)
    }

    @Test
    fun accountStatementAskedForAsCsvIsShownAsATable() {
        val activity = open(SettingsNavigation.Key(isFeeStatement = true))
        val accounts = activity.await<LinearLayout>(R.id.llAccounts) { it.childCount == 2 }
        activity.requireViewById<View>(R.id.rbCsv).performClick()
        (accounts.getChildAt(0) as Button).performClick()
        val table = activity.await<TableLayout>(R.id.csvView) { it.childCount > 0 }
        val cells = (table.getChildAt(1) as TableRow).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Current account", "GBP"), cells.take(2))
        assertEquals(listOf("FEE_STATEMENT", "1250.40"), cells.takeLast(2))
    }

    @Test
    fun unknownPaymentShowsTheError() {
        open(SettingsNavigation.Key(paymentId = "0")).await<TextView>(R.id.tvError) { true }
    }
}
