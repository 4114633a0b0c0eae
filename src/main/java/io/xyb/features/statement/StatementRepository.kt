/*
 * Statements from the backend: asks for a statement file, then downloads it into the app's cache and hands
 * back its path.
 */
package io.xyb.features.statement

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.xyb.databanking.statement.common.StatementApi
import io.xyb.databanking.statement.common.StatementDownloadApi
import io.xyb.databanking.statement.getstatement.model.GetStatementRequest
import io.xyb.databanking.statement.getstatement.model.GetTransactionStatementRequest
import io.xyb.features.statement.model.SimpleStatementModel
import java.io.File
import java.util.TimeZone
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both public calls send the request on the caller's dispatcher and run the download on IO. A
 * failure comes out as a thrown exception, not as a result value.
 */
class StatementRepository @Inject constructor(
    private val api: StatementApi,
    private val downloadApi: StatementDownloadApi,
    @ApplicationContext private val context: Context,
) {
    /** A payment's statement, downloaded: the file's path. */
    suspend fun transactionStatement(paymentId: Long): String {
        val response = api.getTransactionStatement(GetTransactionStatementRequest(paymentId))
        // A failed response throws its own exception. A successful one with no file URL throws
        // IllegalStateException from checkNotNull.
        if (!response.isSuccess) throw response.exception
        // If the backend gives no file name, the file is named after the payment: payment 42 gives
        // statement-42.
        return download(checkNotNull(response.fileUrl), response.fileName ?: "statement-$paymentId")
    }

    /** An account's (or its fees') statement for a date range, downloaded: the file's path. */
    suspend fun accountStatement(model: SimpleStatementModel): String {
        // The timezone field is getOffset's milliseconds, including daylight saving at this
        // moment, divided by 60000 to get minutes. For example, UTC+2 gives 7200000 / 60000 = 120.
        val response = api.getStatement(
            GetStatementRequest(
                timezone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000L,
                fileType = model.statementFileType.fileType, dateTo = model.toDate, dateFrom = model.fromDate,
                accountNumber = model.accountNumber.orEmpty(), accountUuid = model.accountUuid.orEmpty(),
                statementType = model.statementInfoType.name,
            )
        )
        if (!response.isSuccess) throw response.exception
        // The fallback name takes the lowercased file type as its extension, so a file type of PDF
        // gives statement.pdf.
        val name = response.fileName ?: "statement.${model.statementFileType.fileType.lowercase()}"
        return download(checkNotNull(response.fileUrl), name)
    }

    private suspend fun download(url: String, name: String): String = withContext(Dispatchers.IO) {
        // File(name).name keeps only the last path segment, so the file always lands directly in
        // the cache directory. An existing file with that name is overwritten.
        val file = File(context.cacheDir, File(name).name)
        // use closes both streams whether the copy ends normally or by an exception.
        downloadApi.downloadFile(url).byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file.path
    }
}
