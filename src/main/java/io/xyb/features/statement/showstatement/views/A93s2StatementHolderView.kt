/*
 * Shows a statement file in one of two child viewers, chosen by the file's extension.
 * setRequiredInput stores the path and then shows one viewer and hides the other, so only one is
 * ever visible.
 */
package io.xyb.features.statement.showstatement.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import extensions.show
import extensions.hide
import databinding.StatementHolderViewBinding
import java.util.Locale

class A93s2StatementHolderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = StatementHolderViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stored here so that showPdf and showCsv can read the path that setRequiredInput set before
     * calling them.
     */
    private var filePath: String? = null

    private fun showCsv() {
        binding.pdfView.hide()
        binding.csvView.show()
        binding.csvView.loadFile(
                filePath = filePath
        )
    }

    private fun showPdf() {
        binding.pdfView.show()
        filePath?.let { binding.pdfView.loadFile(it) }
        binding.csvView.hide()
    }

    private fun isPdf(filePath: String): Boolean {
        // For "/x/report.PDF" this gives "PDF", which is lowercased to "pdf" below. For a path
        // with no dot, lastIndexOf returns -1, so the whole string is taken.
        val ext = filePath.substring(filePath.lastIndexOf(".") + 1)
        return if (ext.isBlank().not()) {
            when (ext.lowercase(Locale.ROOT)) {
                "pdf" -> true
                else -> false
            }
        } else {
            // A blank extension, such as a path ending in ".", is treated as not PDF and goes to
            // the CSV viewer.
            false
        }
    }

    fun setRequiredInput(filePath: String) {
        this.filePath = filePath
        if (isPdf(filePath = filePath)) {
            showPdf()
        } else {
            showCsv()
        }
    }
}
