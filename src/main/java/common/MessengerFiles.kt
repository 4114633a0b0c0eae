package common

import java.io.File
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where an attachment's download stands; SUCCEED is DOWNLOADED as the downloader names it. */
enum class DownloadState {
    NOT_DOWNLOADED,
    IN_PROGRESS,
    DOWNLOADED,
    FAILED;

    companion object {
        val SUCCEED = DOWNLOADED
    }
}

/** A download's new state for one message; [url] is the shared file's content link once downloaded. */
data class AttachmentDownloadEvent(val messageId: String, val state: DownloadState, val url: String?)

enum class AttachmentType {
    PDF,
    OTHER;

    companion object {
        fun of(mimeType: String?): AttachmentType = if (mimeType == "application/pdf") PDF else OTHER
    }
}

open class DispatcherProvider {
    open fun main(): CoroutineDispatcher = Dispatchers.Main
    open fun io(): CoroutineDispatcher = Dispatchers.IO
}

/** The SHA-256 of a file, as the messenger service states attachment checksums (lower-case hex). */
open class FileManager {
    open fun checksum(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

object FileSizeFormatter {
    fun format(bytes: Long): String = when {
        bytes < 1024 -> "$bytes B"
        bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024.0)
        else -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0))
    }
}
