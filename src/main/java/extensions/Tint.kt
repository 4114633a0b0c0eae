package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import util.TextFormatter

fun Drawable.applyTint(context: Context, @ColorRes color: Int) = DrawableCompat.setTint(this, ContextCompat.getColor(context, color))

/** Tints the image with a colour resource or theme attribute. */
fun ImageView.setImageTint(id: Int) = tint(id)

/** Tints the drawable with a theme attribute or colour resource; a value that names neither is taken as the colour. */
fun Drawable.tintFromAttr(context: Context, id: Int) =
    DrawableCompat.setTint(this, runCatching { context.resolveColor(id) }.getOrDefault(id))

/** The text with its bold parts and links in the highlight colour. */
fun String.toHighlightedText(context: Context, @ColorInt color: Int): CharSequence = TextFormatter.format(this, context, color)
