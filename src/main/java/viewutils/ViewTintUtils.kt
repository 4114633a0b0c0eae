/*
 * Sets an image's colour filter to the colour that a colour resource resolves to in the view's
 * context.
 */
package viewutils

import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Tints images with a colour resource. */
object ViewTintUtils {
    fun tint(imageView: ImageView, @ColorRes color: Int) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
    }
}
