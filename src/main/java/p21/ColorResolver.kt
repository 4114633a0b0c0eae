/*
 * Loads drawables by resource id through ContextCompat for a given context.
 */
package p21

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Drawables and colours from resources. */
object ColorResolver {
    /**
     * The result is nullable because ContextCompat.getDrawable declares a nullable result.
     */
    fun getDrawable(context: Context, @DrawableRes drawable: Int): Drawable? = ContextCompat.getDrawable(context, drawable)
}
