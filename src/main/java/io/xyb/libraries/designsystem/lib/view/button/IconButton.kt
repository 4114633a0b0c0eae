/*
 * An icon button built on PrimaryButtonView. The init block inflates the item layout and caches
 * the icon, progress spinner, label and container. setPrimaryButton switches between the primary
 * and secondary background and tint, and stores the matching spinner color. setLoading then swaps
 * the icon for a spinner in that color and disables the view, and setText shows or hides the
 * label.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import buttonbase.PrimaryButtonView
import extensions.getDrawableCompat
import extensions.hide
import extensions.resolveColorRes
import extensions.show
import extensions.tint
import io.xyb.libraries.designsystem.lib.R

class IconButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : PrimaryButtonView(context, attrs, defStyleAttr) {
        private val icon: ImageView
        private val progressBar: ProgressBar
        private val textView: TextView
        private val container: FrameLayout

        private var loading = false

        // Starts as the secondary content color, matching the icon tint set in init, until
        // setupButtonState overwrites it.
        private var progressBarColor: Int = R.color.iconButtonContentColorSecondary

        private var primaryButton: Boolean = false

        init {
            inflate(context, R.layout.item_icon_button, this)
            gone()

            icon = requireViewById<ImageView>(R.id.icon).apply {
                tint(R.color.iconButtonContentColorSecondary)
            }

            progressBar = requireViewById(R.id.progress)
            textView = requireViewById(R.id.tv_button_text)

            container = requireViewById(R.id.container)
        }

        private fun setupButtonState(isPrimary: Boolean) {
            val (backgroundRes, colorRes) = when (isPrimary) {
                true -> Pair(R.drawable.button_icon_primary, R.color.iconButtonContentColorPrimary)
                false -> Pair(R.drawable.button_icon_secondary, R.color.iconButtonContentColorSecondary)
            }
            // Stored before any loading is shown, so a spinner started later uses the same color
            // as the icon.
            progressBarColor = colorRes

            container.background = getDrawableCompat(context, backgroundRes)
            icon.tint(colorRes)
        }

        private fun setupLoading(loading: Boolean) {
            // The view stays disabled while loading, so clicks are ignored until setLoading(false)
            // is called.
            isEnabled = !loading
            if (loading) {
                progressBar.apply {
                    // The tint is resolved on every call, so a color change made through
                    // setPrimaryButton shows at the next loading state.
                    indeterminateTintList =
                        ContextCompat.getColorStateList(context, resolveColorRes(context, progressBarColor))
                    visibility = View.VISIBLE
                }
                // INVISIBLE keeps the icon's space, so the button does not change size while the
                // spinner shows.
                icon.visibility = View.INVISIBLE
            } else {
                progressBar.visibility = View.GONE
                icon.visibility = View.VISIBLE
            }
        }

        // Looks the view up again, as this may run before the fields are set
        override fun setText(text: CharSequence?) {
            findViewById<TextView>(R.id.tv_button_text)?.run {
                // A null text hides the label, while an empty string still shows it.
                if (text != null) {
                    setText(text)
                    show()
                } else {
                    hide()
                }
            }
        }

        override fun setLoading(loading: Boolean) {
            this.loading = loading
            setupLoading(loading)
        }

        fun setPrimaryButton(isPrimary: Boolean) {
            this.primaryButton = isPrimary
            setupButtonState(isPrimary)
        }
    }
