/*
 * Decodes a file upload reply whose required, non-null "files" array lists AttachmentInfo items.
 */
package com.belretec.messenger.chat.data.model

import com.belretec.entities.domain.AttachmentInfo
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FileUploadResponse(
    @Json(name = "files")
    val files: List<AttachmentInfo>
)
