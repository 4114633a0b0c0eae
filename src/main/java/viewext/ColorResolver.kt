package viewext

import android.content.Context

/** Tells colour resources from other ids. */
object ColorResolver {
    fun isColor(context: Context, id: Int): Boolean =
        id != 0 && runCatching { context.resources.getResourceTypeName(id) == "color" }.getOrDefault(false)
}
