/*
 * Window insets applied to a view against its first padding; a card brand's logo.
 */
package uiextensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import insets.InsetPadding

fun View.applyInsetPadding(block: (View, WindowInsetsCompat, InsetPadding) -> Unit) {
    val initial = InsetPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initial)
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

fun Context.resolveLogo(logoRes: Int): Drawable? = ui.getDrawableCompat(this, logoRes)
