/*
 * Resolves a colour resource id to its colour value through the given context, so the result
 * follows that context's configuration and theme.
 */
package colorutils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colour values from colour resources. */
object ColorResolver {
    fun resolveColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)
}
