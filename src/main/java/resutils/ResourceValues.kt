/*
 * Values read from resources.
 */
package resutils

import android.content.res.Resources
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

object ResourceValues {
    /**
     * Reads a float resource through ResourcesCompat, which also covers API levels that lack
     * Resources.getFloat.
     */
    fun getFloat(resources: Resources, @DimenRes id: Int): Float = ResourcesCompat.getFloat(resources, id)
}
