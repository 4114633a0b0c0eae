/*
 * Renders one file attachment row for a given download state. A single `when` over `DownloadState`
 * picks the background, icon, status text and content description together. The rest of `bind`
 * writes those values into the inflated layout and wires the click. The view keeps no state of its
 * own beyond the binding, so the caller must call `bind` again whenever the download state
 * changes.
 */
package com.belretec.messenger.chat.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import common.AttachmentType
import common.DownloadState
import common.FileAttachmentBinding
import common.FileSizeFormatter
import common.bindClick
import common.getDrawable
import common.getString
import common.setVisible
import com.belretec.messenger.ofs.Attachment
import resources.R

class FileAttachmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FileAttachmentBinding.inflate(LayoutInflater.from(context), this)

    fun bind(
        attachment: Attachment,
        downloadState: DownloadState,
        actionClickListener: (Attachment) -> Unit
    ) = binding.apply {
        // 1. Determine display properties
        val isPdf = attachment.type == AttachmentType.PDF

        // These are declared without initialisers, so every `when` branch must assign all four.
        // Adding a new download state without a matching branch leaves them unassigned and fails
        // to compile.
        val backgroundRes: Int
        val iconRes: Int
        val statusText: String
        val accessibilityDescription: Int
        when (downloadState) {
            DownloadState.NOT_DOWNLOADED -> {
                backgroundRes = R.drawable.dixa_attachment_border_neutral
                iconRes = if (isPdf) R.drawable.ic_dixa_attachment_pdf else R.drawable.ic_dixa_attachment_other
                // Only the not-downloaded state shows the formatted size; every other state
                // replaces it with a status string.
                statusText = FileSizeFormatter.format(attachment.size)
                accessibilityDescription = R.string.dixa_content_desc_file_download
            }
            DownloadState.IN_PROGRESS -> {
                backgroundRes = R.drawable.dixa_attachment_border_neutral
                iconRes = if (isPdf) R.drawable.ic_dixa_attachment_pdf else R.drawable.ic_dixa_attachment_other
                statusText = getString(R.string.dixa_attachment_file_size_downloading)
                accessibilityDescription = R.string.dixa_content_desc_file_downloading
            }
            DownloadState.DOWNLOADED -> {
                backgroundRes = R.drawable.dixa_attachment_border_success
                // Downloaded and failed states swap the type icon for a result icon, so the
                // PDF-versus-other distinction is visible only before and during a download.
                iconRes = R.drawable.ic_dixa_attachment_download_success
                statusText = getString(R.string.dixa_attachment_file_size_downloaded)
                accessibilityDescription = R.string.dixa_content_desc_file_opened
            }
            DownloadState.FAILED -> {
                backgroundRes = R.drawable.dixa_attachment_border_error
                iconRes = R.drawable.ic_dixa_attachment_download_failure
                statusText = getString(R.string.dixa_attachment_file_size_failed)
                // A failed download reuses the same content description as a not-yet-downloaded
                // file.
                accessibilityDescription = R.string.dixa_content_desc_file_download
            }
        }

        // 2. Bind standard data
        textViewFileName.text = attachment.name
        textViewFileSize.text = statusText
        
        imageViewFileIcon.setImageDrawable(getDrawable(iconRes))
        // These two conditions are complementary, so exactly one of the download icon and the
        // progress spinner is shown at a time.
        imageViewDownloadIcon.setVisible(downloadState != DownloadState.IN_PROGRESS)
        progressBarDownloading.setVisible(downloadState == DownloadState.IN_PROGRESS)

        // 3. Background mapping
        root.background = getDrawable(backgroundRes)

        // 4. Accessibility and Interaction
        viewButtonContainer.isEnabled = downloadState != DownloadState.IN_PROGRESS
        viewButtonContainer.contentDescription = getString(accessibilityDescription)
        // The lambda captures this call's `attachment`, so rebinding a reused view makes the click
        // report the newly bound attachment.
        viewButtonContainer.bindClick { actionClickListener(attachment) }
    }
}
