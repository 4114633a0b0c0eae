package com.belretec.messenger.ofs

import com.belretec.messenger.chat.data.download.AttachmentDownloader
import common.AttachmentDownloadEvent
import common.AttachmentType
import kotlinx.coroutines.flow.Flow

data class AgentModel(val name: String, val avatarUrl: String?, val id: String?)

data class ConversationModel(
    val id: String,
    val unseenMessagesCount: Int,
    val organizationName: String,
    val lastMessage: EventModel.FormSection?,
    val agent: AgentModel?,
    val locallyUpdateAtIso: String?,
)

object Message {
    /** A file an agent or the user sent, as the downloader fetches it. */
    data class Attachment(
        val fileName: String,
        val size: Long,
        val checksum: String,
        val url: String,
        val mimeType: MimeType,
    )

    data class MimeType(val value: String)
}

/** A file as its view shows it. */
data class Attachment(val type: AttachmentType, val name: String, val size: Long)

/** Downloads attachments into the public Downloads folder and reports their progress. */
internal interface AttachmentDownloadApi {
    fun cancel()
    fun getEvents(): Flow<AttachmentDownloadEvent>
    fun checkFile(attachment: Message.Attachment): AttachmentDownloader.FileCheckResult
    fun download(messageId: String, attachment: Message.Attachment)
}
