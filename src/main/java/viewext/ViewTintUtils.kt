package viewext

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import ui.resolveColor

/** Tints images with a colour resource. */
object ViewTintUtils {
    fun tintView(imageView: ImageView, @ColorRes color: Int) {
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, color))
    }

    /** Tints the drawable with a colour resource, a colour state list or a theme attribute. */
    fun tintDrawable(drawable: Drawable, context: Context, color: Int) =
        DrawableCompat.setTintList(drawable, (try { ContextCompat.getColorStateList(context, color) } catch (e: Resources.NotFoundException) { null })
            ?: ColorStateList.valueOf(context.resolveColor(color)))

    fun tintDrawableWithColor(drawable: Drawable, context: Context, color: Int) = tintDrawable(drawable, context, color)
}
