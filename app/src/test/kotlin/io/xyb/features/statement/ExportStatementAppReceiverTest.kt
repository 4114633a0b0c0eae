package io.xyb.features.statement

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import io.xyb.features.statement.receiver.ExportStatementAppReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** The export broadcast reaches the manifest's receiver, which Hilt injects and which reports the export. */
@RunWith(RobolectricTestRunner::class)
class ExportStatementAppReceiverTest {
    private val lines = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            lines += message
        }
    }

    @After
    fun uproot() = Timber.uproot(tree)

    @Test
    fun exportBroadcastIsReported() {
        Timber.plant(tree)
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent().setComponent(ComponentName(app, ExportStatementAppReceiver::class.java)).putExtra("docType", "pdf")
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("statement_exported doc_type=pdf app=pdf source="), lines.filter { it.startsWith("statement_") })
    }
}
