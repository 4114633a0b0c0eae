package extensions

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour values from colour resources. */
object ColorResolver {
    fun resolveColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /** A colour resource or a theme attribute, as a colour value. */
    fun resolve(context: Context, color: Int): Int = context.resolveColor(color)
}
