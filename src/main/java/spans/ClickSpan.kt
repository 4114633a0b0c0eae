/*
 * A tappable text range in a link colour; the tap hands on the tapped view's id.
 */
package spans

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(private val onClick: (Int) -> Unit, private val linkColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) = onClick(widget.id)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
    }
}
