/*
 * Base of the design-system buttons: a frame holding the button's layout, with its label, right
 * image, loading state and the progress-bar colour used while loading; disabled parts are dimmed.
 */
package buttonbase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.xyb.R
import resutils.ResourceValues

abstract class PrimaryButtonView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var progressBarColor = R.color.primary_button_progress

    /** Makes the button clickable and gives it the label and enabled state of its layout attributes. */
    protected fun setupView() {
        isClickable = true
        isFocusable = true
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.enabled, android.R.attr.text))
        try {
            a.getText(1)?.let { setText(it) }
            isEnabled = a.getBoolean(0, true)
        } finally {
            a.recycle()
        }
    }

    open fun getProgressBarColor(): Int = progressBarColor

    open fun setProgressBarColor(progressbarColor: Int) {
        progressBarColor = progressbarColor
    }

    open fun setText(text: CharSequence?) {
        findViewById<TextView>(R.id.aftv_button_text)?.text = text
    }

    fun setText(@StringRes text: Int) = setText(context.getText(text))

    open fun setButtonImage(@DrawableRes src: Int) {
        findViewById<ImageView>(R.id.iv_right)?.setImageResource(src)
    }

    /** While loading the button takes no clicks. */
    open fun setLoading(loading: Boolean) {
        isEnabled = !loading
    }

    protected fun updateEnabledState(view: View, enabled: Boolean) {
        view.alpha = ResourceValues.getFloat(
            resources,
            if (enabled) R.dimen.disabled_enabled_alpha else R.dimen.disabled_not_enabled_alpha,
        )
    }

    fun gone() {
        visibility = View.GONE
    }
}
