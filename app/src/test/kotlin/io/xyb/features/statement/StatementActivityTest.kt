/*
 * Runs StatementActivity against a signed-in backend set up by HomeTestSupport. Each test opens it
 * with a SettingsNavigation.Key that asks for a payment statement, a fee statement or the account
 * list. Because downloads finish off the main thread, await polls the main looper for up to 10
 * seconds until a view is visible and passes a check. Tests pick dates through the real date
 * dialog, tap an account, then read the PDF page count, the CSV table cells or the error view.
 * Export is followed through the chooser intent, the shared file's provider columns and the
 * chosen-app callback, whose log line is captured through Timber.
 */
package io.xyb.features.statement

import android.app.Activity
import android.app.DatePickerDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import timber.log.Timber

/** The statement screens against the backend stand-in: a statement is asked for, downloaded, shown and exported. */
@RunWith(RobolectricTestRunner::class)
class StatementActivityTest : HomeTestSupport() {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        // Signs in through HomeTestSupport before each test, so statement requests are authorised.
        signIn()
    }

    @After
    fun stop() = backend.shutdown()

    /** Picks the date ([month] counted from 1) in the date dialog that [button] opens. */
    private fun Activity.pick(button: Int, year: Int, month: Int, day: Int) {
        requireViewById<View>(button).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(year, month - 1, day)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Lets the positive button's date listener update the activity before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun open(key: SettingsNavigation.Key): Activity =
        Robolectric.buildActivity(StatementActivity::class.java, StatementActivity.createIntent(app, key)).setup().get()

    /**
     * Each pass drains the looper, then returns the view only if it exists, is visible and passes
     * ready. After 10 seconds, check throws with the view's resource entry name. Between passes it
     * sleeps 10 ms.
     */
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
        // paymentId "42" makes the backend hold a file named "payment-42.pdf" that renders as a
        // one-page PDF.
        val pdf = open(SettingsNavigation.Key(paymentId = "42")).await<PdfView>(R.id.pdfView) { it.pageCount > 0 }
        assertEquals(1, pdf.pageCount)
        assertTrue("payment-42.pdf" in backend.state.statements)
    }

    @Test
    fun accountStatementAskedForAsCsvForAChosenRangeIsShownAsATable() {
        val activity = open(SettingsNavigation.Key(isFeeStatement = true))
        // The two accounts must be listed before the format and the dates are chosen.
        val accounts = activity.await<LinearLayout>(R.id.llAccounts) { it.childCount == 2 }
        // CSV is selected before the range, so the later account tap requests CSV.
        activity.requireViewById<View>(R.id.rbCsv).performClick()
        activity.pick(R.id.btnFrom, 2025, 3, 10)
        activity.pick(R.id.btnTo, 2025, 4, 20)
        // The To button shows the picked date in ISO form: 2025, 4, 20 becomes "2025-04-20".
        assertEquals("To 2025-04-20", activity.requireViewById<Button>(R.id.btnTo).text)
        (accounts.getChildAt(0) as Button).performClick()
        val table = activity.await<TableLayout>(R.id.csvView) { it.childCount > 0 }
        // Reads the text of every cell in the table row at index 1.
        val cells = (table.getChildAt(1) as TableRow).let { row -> (0 until row.childCount).map { (row.getChildAt(it) as TextView).text.toString() } }
        // The first four cells are the account name, currency, start date and end date.
        assertEquals(listOf("Current account", "GBP", "2025-03-10", "2025-04-20"), cells.take(4))
        // The last two cells are the statement type and the amount.
        assertEquals(listOf("FEE_STATEMENT", "1250.40"), cells.takeLast(2))
    }

    @Test
    fun rangeEndingBeforeItStartsShowsTheErrorAndNoAccountCanBePicked() {
        val activity = open(SettingsNavigation.Key())
        val accounts = activity.await<LinearLayout>(R.id.llAccounts) { it.childCount == 2 }
        activity.pick(R.id.btnFrom, 2025, 5, 2)
        // The end date, 1 May, falls before the start date, 2 May, so the range is invalid.
        activity.pick(R.id.btnTo, 2025, 5, 1)
        activity.await<TextView>(R.id.tvRangeError) { true }
        // While the range is invalid, the first account button is disabled.
        assertFalse(accounts.getChildAt(0).isEnabled)
    }

    @Test
    fun exportHandsTheFileToTheChooserAndTheReceiverReportsTheAppChosen() {
        val lines = mutableListOf<String>()
        // Collects every logged message. It is planted here and uprooted in finally, so it never
        // stays planted for other tests, even when an assertion fails.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                lines += message
            }
        }
        Timber.plant(tree)
        try {
            val activity = open(SettingsNavigation.Key(paymentId = "42"))
            activity.await<Button>(R.id.btnExport) { true }.performClick()
            // The export click starts a chooser that wraps a send intent for the PDF.
            val chooser = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("application/pdf", send.type)
            // The stream URI is queried through the app's content resolver; its display name and
            // size must match the backend's file.
            app.contentResolver.query(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!, null, null, null, null)!!.use {
                assertTrue(it.moveToFirst())
                assertEquals("payment-42.pdf", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
                assertEquals(backend.state.statements["payment-42.pdf"]!!.size.toLong(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
            }

            // An arbitrary component, used as the app picked in the chooser.
            val mail = ComponentName("com.example.mail", "com.example.mail.Compose")
            // SDK 35 keeps the chooser's result sender under its newer key; the chooser fills in the app chosen.
            listOf(Intent.EXTRA_CHOSEN_COMPONENT_INTENT_SENDER, "android.intent.extra.CHOOSER_RESULT_INTENT_SENDER")
                .firstNotNullOf { chooser.getParcelableExtra(it, IntentSender::class.java) }
                .sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, mail), null, null)
            // Lets the receiver that handles the chooser result run before the log lines are
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            // A single statement line is expected: doc_type PDF, the chosen component, and an
            // empty source.
            assertEquals(listOf("statement_exported doc_type=PDF app=$mail source="), lines.filter { it.startsWith("statement_") })
        } finally {
            Timber.uproot(tree)
        }
    }

    @Test
    fun afterRecreationAPickedAccountStillOpensItsStatement() {
        val controller = Robolectric.buildActivity(StatementActivity::class.java, StatementActivity.createIntent(app, SettingsNavigation.Key())).setup()
        controller.get().await<LinearLayout>(R.id.llAccounts) { it.childCount == 2 }
        // Recreated after the accounts have loaded; the new instance must load and show them again
        // before one is tapped.
        val activity = controller.recreate().get()
        (activity.await<LinearLayout>(R.id.llAccounts) { it.childCount == 2 }.getChildAt(0) as Button).performClick()
        activity.await<PdfView>(R.id.pdfView) { it.pageCount > 0 }
    }

    @Test
    fun unknownPaymentShowsTheError() {
        // With paymentId "0", the error text must become visible within await's timeout.
        open(SettingsNavigation.Key(paymentId = "0")).await<TextView>(R.id.tvError) { true }
    }
}
