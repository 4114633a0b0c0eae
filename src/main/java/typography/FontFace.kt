package typography

import android.content.Context
import android.graphics.Typeface

/** The app's font weights, each a system typeface. */
enum class FontFace(private val family: String, private val style: Int) {
    REGULAR("sans-serif", Typeface.NORMAL),
    MEDIUM("sans-serif-medium", Typeface.NORMAL),
    BOLD("sans-serif", Typeface.BOLD);

    fun load(context: Context): Typeface = Typeface.create(family, style)
}
