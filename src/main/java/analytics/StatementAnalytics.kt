/*
 * Analytics events of the statements area, written to the app log.
 */
package analytics

import javax.inject.Inject
import timber.log.Timber

class StatementAnalytics @Inject constructor() {
    fun trackExport(docType: String, app: String, source: String) {
        Timber.i("statement_exported doc_type=%s app=%s source=%s", docType, app, source)
    }
}
