// Stand-in for the platform's PDF renderer (native, absent under Robolectric): Robolectric shadows of PdfRenderer and
// its Page that read the page count and sizes from the file; the renderer itself is not rebuilt: pages draw blank.
package standin

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.util.WeakHashMap
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    lateinit var real: PdfRenderer

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF-")) throw java.io.IOException("file not in PDF format or corrupted")
        val box = Regex("""/MediaBox\s*\[\s*([\d.]+)\s+([\d.]+)\s+([\d.]+)\s+([\d.]+)\s*]""").find(text)?.groupValues
        val size = box?.let { (it[3].toDouble() - it[1].toDouble()).toInt() to (it[4].toDouble() - it[2].toDouble()).toInt() }
        synchronized(pages) { pages[real] = List(Regex("""/Type\s*/Page(?![A-Za-z])""").findAll(text).count()) { size ?: (612 to 792) } }
    }

    @Implementation
    fun getPageCount(): Int = synchronized(pages) { pages.getValue(real).size }

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page = PdfRenderer.Page::class.java
        .getDeclaredConstructor(PdfRenderer::class.java, Int::class.javaPrimitiveType)
        .apply { isAccessible = true }.newInstance(real, index)

    @Implementation
    fun close() = Unit

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private var size = 0 to 0

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            size = synchronized(pages) { pages.getValue(renderer)[index] }
        }

        @Implementation
        fun getWidth(): Int = size.first

        @Implementation
        fun getHeight(): Int = size.second

        @Implementation
        fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = Unit

        @Implementation
        fun close() = Unit
    }

    companion object {
        /** Each open document's page sizes. */
        private val pages = WeakHashMap<PdfRenderer, List<Pair<Int, Int>>>()
    }
}
