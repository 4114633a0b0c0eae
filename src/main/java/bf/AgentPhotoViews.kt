/*
 * Small view helpers: drawables looked up through a binding's root context, shortcuts to show or
 * hide a view, and dp-to-pixel conversion.
 */
package bf

import android.content.res.Resources
import android.view.View
import androidx.core.content.ContextCompat

fun AgentPhotoBinding.drawable(resId: Int) = ContextCompat.getDrawable(root.context, resId)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

object Dimens {
    /**
     * The result is truncated, so 10 dp at density 2.75 gives 27 px.
     */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}
