/*
 * Tracks attachment downloads through Android's DownloadManager and reports their progress as
 * AttachmentDownloadEvent values on a shared flow. download first asks checkFile whether a
 * matching file already sits in the public Downloads directory. A match is shared at once, and a
 * missing or differing file is downloaded again. startDownload enqueues the request, records it in
 * tasksByDownloadId and starts a DownloadStatusPoller if none is running; the poller queries every
 * task each 500 ms and drops it on success or failure. All events are launched in one
 * main-dispatcher scope that cancel() shuts down.
 */
package com.belretec.messenger.chat.data.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import common.AttachmentDownloadEvent
import common.DispatcherProvider
import common.DownloadState
import common.FileManager
import common.Logger
import com.belretec.messenger.ofs.AttachmentDownloadApi
import com.belretec.messenger.ofs.Message
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class AttachmentDownloader(
    private val context: Context,
    private val fileManager: FileManager,
    dispatchersProvider: DispatcherProvider,
) : AttachmentDownloadApi {
    /**
     * Result of comparing a file on disk with the attachment's expected size and checksum;
     * download picks its action from it.
     */
    sealed class FileCheckResult {
        object Missing : FileCheckResult()
        object Downloaded : FileCheckResult()
        data class ChecksumMismatch(val file: File) : FileCheckResult() {
            override fun toString(): String = "FileWasFoundButWithAnotherChecksum(file=$file)"
        }
    }

    class AttachmentsFileProvider : FileProvider()

    /**
     * Created only by startDownload when no poller exists, and its init launches the loop. It
     * clears statusPoller when the loop ends, so the next download creates a fresh poller.
     */
    private inner class DownloadStatusPoller {
        init {
            scope.launch {
                while (true) {
                    pollLoop()

                    synchronized(this@AttachmentDownloader) {
                        if (tasksByDownloadId.isEmpty()) {
                            statusPoller = null
                            return@launch
                        }
                    }
                }
            }
        }

        suspend fun pollLoop() {
            // The loop ends once every task has been removed, that is, once each download has
            // succeeded or failed. Iterating the ConcurrentHashMap tolerates entries that
            // startDownload adds meanwhile.
            while (tasksByDownloadId.isNotEmpty()) {
                val iter = tasksByDownloadId.iterator()
                while (iter.hasNext()) {
                    val entry = iter.next()

                    checkDownloadStatus(entry.key, entry.value) {
                        // remove from loop
                        iter.remove()
                    }
                }

                delay(TICKER_DELAY)
            }
        }

        private fun checkDownloadStatus(
            downloadId: Long,
            info: DownloadTaskInfo,
            cleanupListener: () -> Unit,
        ) {
            val query = DownloadManager.Query()
            query.setFilterById(downloadId)
            query.setFilterByStatus(
                DownloadManager.STATUS_PAUSED or
                    DownloadManager.STATUS_PENDING or
                    DownloadManager.STATUS_RUNNING or
                    DownloadManager.STATUS_SUCCESSFUL or
                    DownloadManager.STATUS_FAILED,
            )
            // Yields status -1 with a null reason when the cursor is empty or reading a column
            // throws. -1 matches no branch below, so the task stays and is queried again on the
            // next tick.
            val (statusCode, reason) = downloadManager.query(query).use { dm ->
                val hasData = dm.moveToFirst()

                if (!hasData) {
                    return@use -1 to null
                }

                try {
                    val statusColIndex = dm.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    val statusCode = dm.getInt(statusColIndex)

                    // get error code only for fail cases
                    val reason = when (statusCode) {
                        DownloadManager.STATUS_FAILED -> {
                            val reasonColIndex = dm.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                            dm.getInt(reasonColIndex)
                        }
                        else -> null
                    }

                    return@use statusCode to reason
                } catch (e: Exception) {
                    Logger.error("Failed to get data from DownloadManager", t = e)
                }

                return@use -1 to null
            }

            // Paused, pending and running all map to IN_PROGRESS, which is re-emitted on every
            // tick. FAILED and SUCCESSFUL end tracking through cleanupListener, which removes the
            // entry via the loop's iterator.
            when (statusCode) {
                DownloadManager.STATUS_PAUSED,
                DownloadManager.STATUS_PENDING,
                DownloadManager.STATUS_RUNNING,
                -> emitStatus(info.messageId, DownloadState.IN_PROGRESS, null)

                DownloadManager.STATUS_FAILED -> {
                    emitStatus(info.messageId, DownloadState.FAILED, null)

                    // cleanup
                    cleanupListener.invoke()

                    Logger.warn("Failed to download file! Code = $reason")
                }

                DownloadManager.STATUS_SUCCESSFUL -> {
                    shareWithFileProvider(info.attachment.fileName, info.messageId)

                    // cleanup
                    cleanupListener.invoke()
                }
            }
        }
    }

    private data class DownloadTaskInfo(
        val messageId: String,
        val attachment: Message.Attachment
    )

    private val downloadManager: DownloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and the empty handler
     * discards uncaught exceptions from launched coroutines.
     */
    private val scope: CoroutineScope by lazy {
        CoroutineScope(
            dispatchersProvider.main()
                .plus(SupervisorJob())
                .plus(CoroutineExceptionHandler { _, _ -> }),
        )
    }

    /**
     * Volatile so that a read sees the latest assignment made by startDownload or by the poller's
     * finishing coroutine.
     */
    @Volatile
    private var statusPoller: DownloadStatusPoller? = null

    private val statusByMessageId: ConcurrentHashMap<String, DownloadState> = ConcurrentHashMap()
    private val tasksByDownloadId: ConcurrentHashMap<Long, DownloadTaskInfo> = ConcurrentHashMap()

    /**
     * With replay = 1, a new collector immediately receives the most recent event, whichever
     * message it concerns.
     */
    private val events: MutableSharedFlow<AttachmentDownloadEvent> = MutableSharedFlow(replay = 1)

    override fun cancel() {
        // Once the scope is cancelled, later emitStatus launches never run, and a running poll
        // loop stops.
        scope.cancel()
    }

    override fun getEvents(): Flow<AttachmentDownloadEvent> = events

    /**
     * Any exception, including a name rejected by getDownloadUri or a failure in
     * fileManager.checksum, counts as Missing. Example: an existing 1024-byte file for an
     * attachment of size 2048 is ChecksumMismatch even when the checksums agree. Checksums "AB12"
     * and "ab12" count as equal.
     */
    override fun checkFile(attachment: Message.Attachment): FileCheckResult {
        return try {
            val filePath = getDownloadUri(attachment.fileName).path ?: return FileCheckResult.Missing
            val file = File(filePath)
            val checksum = fileManager.checksum(file)

            val doesFileExists = file.exists()
            val checkFileSize = file.length() == attachment.size
            val compareChecksum = checksum.equals(attachment.checksum, ignoreCase = true)

            when {
                !doesFileExists -> FileCheckResult.Missing
                !checkFileSize || !compareChecksum -> FileCheckResult.ChecksumMismatch(file)
                else -> FileCheckResult.Downloaded
            }
        } catch (ignored: Exception) {
            FileCheckResult.Missing
        }
    }

    override fun download(messageId: String, attachment: Message.Attachment) {
        when (val result = checkFile(attachment)) {
            // Nothing is downloaded; a SUCCEED event with a share link is sent instead.
            FileCheckResult.Downloaded -> shareWithFileProvider(attachment.fileName, messageId)
            is FileCheckResult.ChecksumMismatch -> {
                // If the old file cannot be removed, the download is reported as failed.
                val deleted = try {
                    result.file.delete()
                } catch (ignored: Exception) {
                    Logger.warn("Tried to remove old file but failed", t = ignored)
                    false
                }
                if (!deleted && result.file.exists()) {
                    Logger.warn("Old file could not be removed, download not started")
                    emitStatus(messageId, DownloadState.FAILED, null)
                    return
                }

                startDownload(attachment, messageId)
            }
            FileCheckResult.Missing -> startDownload(attachment, messageId)
        }
    }

    /**
     * require throws IllegalArgumentException for names that normalize outside Downloads or to
     * Downloads itself. For example, "../x" resolves to the parent directory and "." resolves to
     * Downloads, so both are rejected.
     */
    private fun getDownloadUri(name: String): Uri {
        val downloadsDir: File = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )

        val baseDir = downloadsDir.normalize()
        val target = File(downloadsDir, name).normalize()
        require(target != baseDir && target.startsWith(baseDir)) {
            "File name must resolve to a file inside the downloads directory"
        }

        return Uri.fromFile(downloadsDir).run {
            Uri.withAppendedPath(this, name)
        }
    }

    private fun startDownload(attachment: Message.Attachment, messageId: String) {
        Logger.debug("Starting download of file ${attachment.fileName}.${attachment.mimeType}")

        val url = attachment.url

        var downloadId: Long? = null
        try {
            // Called only for its require check, so a disallowed file name throws here before
            // anything is enqueued.
            getDownloadUri(attachment.fileName)

            val uri: Uri = Uri.parse(url)
            // The file is saved as Downloads/<fileName>, the same path that checkFile and
            // shareWithFileProvider resolve. Metered networks are allowed but roaming is not.
            val request: DownloadManager.Request = DownloadManager.Request(uri).apply {
                // Configure the download
                setTitle(attachment.fileName)
                setMimeType(attachment.mimeType.value)

                setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    attachment.fileName
                )

                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

                setAllowedOverMetered(true)
                setAllowedOverRoaming(false)
            }

            // downloadId stays null unless enqueue returns, so the catch removes a map entry only
            // for a request that was actually enqueued.
            downloadId = downloadManager.enqueue(request)

            tasksByDownloadId[downloadId] = DownloadTaskInfo(messageId, attachment)

            emitStatus(messageId, DownloadState.IN_PROGRESS, null)

            // A poller that is already running picks up this new entry on a later pass, because it
            // loops until the map is empty.
            synchronized(this) {
                if (statusPoller == null) {
                    statusPoller = DownloadStatusPoller() // starts polling on creation
                }
            }
        } catch (e: Exception) {
            Logger.error(
                "Failed to download attachment with url $url." +
                    " Error = ", t = e
            )

            emitStatus(messageId, DownloadState.FAILED, null)

            downloadId?.let { tasksByDownloadId.remove(it) }
        }
    }

    private fun emitStatus(messageId: String, state: DownloadState, url: String?) {
        // The state is recorded synchronously. The emission is launched because emit suspends and
        // may wait for slow collectors.
        statusByMessageId[messageId] = state

        scope.launch {
            events.emit(AttachmentDownloadEvent(messageId, state, url))
        }
    }

    /**
     * Emits SUCCEED with a content Uri string under the authority
     * "<package>.dixa.messenger.provider". An IllegalArgumentException from getDownloadUri or
     * getUriForFile still emits SUCCEED, but with a null link. A null path returns without any
     * event.
     */
    private fun shareWithFileProvider(fileName: String, messageId: String) {
        val shareLink = try {
            val providerName = "${context.applicationContext.packageName}.dixa.messenger.provider"
            val filePath = getDownloadUri(fileName).path ?: return

            FileProvider
                .getUriForFile(context, providerName, File(filePath))
                .toString()
        } catch (e: IllegalArgumentException) {
            Logger.error("Failed to share the file with FileProvider.", t = e)
            null
        }

        emitStatus(messageId, DownloadState.SUCCEED, shareLink)
    }

    private companion object {
        /**
         * Milliseconds between polling passes over all tracked downloads.
         */
        const val TICKER_DELAY = 500L
    }
}
