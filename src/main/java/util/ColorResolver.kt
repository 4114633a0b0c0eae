/*
 * Loads a drawable resource and asserts that it is non-null.
 */
package util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** Drawables from resources. */
object ColorResolver {
    /**
     * If ContextCompat returns null, the !! throws a NullPointerException.
     */
    fun resolve(context: Context, @DrawableRes drawable: Int): Drawable = ContextCompat.getDrawable(context, drawable)!!
}
