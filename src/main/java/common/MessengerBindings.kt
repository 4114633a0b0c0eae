package common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.xyb.R

/** The views of layout/file_attachment.xml, merged into [root]. */
class FileAttachmentBinding private constructor(
    val root: ViewGroup,
    val textViewFileName: TextView,
    val textViewFileSize: TextView,
    val imageViewFileIcon: ImageView,
    val imageViewDownloadIcon: ImageView,
    val progressBarDownloading: ProgressBar,
    val viewButtonContainer: FrameLayout,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): FileAttachmentBinding {
            inflater.inflate(R.layout.file_attachment, parent)
            return FileAttachmentBinding(
                parent,
                parent.findViewById<TextView>(R.id.textViewFileName)!!,
                parent.findViewById<TextView>(R.id.textViewFileSize)!!,
                parent.findViewById<ImageView>(R.id.imageViewFileIcon)!!,
                parent.findViewById<ImageView>(R.id.imageViewDownloadIcon)!!,
                parent.findViewById<ProgressBar>(R.id.progressBarDownloading)!!,
                parent.findViewById<FrameLayout>(R.id.viewButtonContainer)!!,
            )
        }
    }
}

fun FileAttachmentBinding.getString(resId: Int): String = root.context.getString(resId)

fun FileAttachmentBinding.getDrawable(resId: Int) = ContextCompat.getDrawable(root.context, resId)

/** The views of layout/typing_indicator.xml. */
class TypingIndicatorBinding private constructor(
    val root: View,
    val dot1: ImageView,
    val dot2: ImageView,
    val dot3: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TypingIndicatorBinding {
            val root = inflater.inflate(R.layout.typing_indicator, parent, false)
            if (attachToParent) parent?.addView(root)
            return TypingIndicatorBinding(
                root,
                root.findViewById<ImageView>(R.id.dot1)!!,
                root.findViewById<ImageView>(R.id.dot2)!!,
                root.findViewById<ImageView>(R.id.dot3)!!,
            )
        }
    }
}
