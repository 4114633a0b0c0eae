/*
 * Shows a PDF file: each page drawn by the platform's PdfRenderer, one under the other.
 */
package io.xyb.features.statement.showstatement.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import java.io.File

class PdfView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Pages drawn from the last file loaded. */
    var pageCount = 0
        private set

    init {
        orientation = VERTICAL
    }

    fun loadFile(filePath: String) {
        removeAllViews()
        // The renderer owns the descriptor and closes it with itself.
        PdfRenderer(ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            pageCount = renderer.pageCount
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(bitmap) })
                }
            }
        }
    }
}
