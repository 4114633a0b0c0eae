/*
 * Handles a statement-export broadcast: it reads the document type and the first extra's value,
 * logs that value, and reports both to statement analytics.
 */
package io.xyb.features.statement.receiver

import android.content.Context
import android.content.Intent
import analytics.StatementAnalytics
import logging.AppLogger
import broadcast.BaseReceiver
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ExportStatementAppReceiver : BaseReceiver() {
  /** Injected by Hilt when a broadcast arrives. */
  @Inject lateinit var statementAnalytics: StatementAnalytics

  override fun onReceive(context: Context, intent: Intent) {
    super.onReceive(context, intent)
    val docType = intent.getStringExtra("docType")
    val bundle = intent.extras
    // Only the first extra is reported
    bundle?.keySet()?.forEachIndexed { index, key ->
      if (index == 0) {
        val value = intent.extras?.get(key)?.toString() ?: "Unknown"
        AppLogger.tag("StatementAppReceiver").log("$value")
        // A missing docType is reported as an empty string.
        statementAnalytics.trackExport(docType ?: "", value, "")
      }
    }
  }

  companion object {
  }
}
