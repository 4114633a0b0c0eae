package viewext

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Tints images with a colour resource. */
object ViewTintUtils {
    fun tintView(imageView: ImageView, @ColorRes color: Int) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
    }
}
