package viewutils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour resources, following a theme attribute to the colour resource it names. */
object ColorResolver {
    fun resolve(context: Context, color: Int): Int {
        if (context.resources.getResourceTypeName(color) != "attr") return color
        val value = TypedValue()
        context.theme.resolveAttribute(color, value, true)
        return value.resourceId
    }

    fun resolveColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
