/*
 * A labelled keypad button that wraps an inner button from its binding. Clicks and the enabled
 * state are passed on to that inner button, and the label dims while the button is disabled.
 * Construction reads an optional label and an invertIcons flag, and the flag decides whether a
 * custom ripple color is applied.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import databinding.PasscodeButtonBinding
import extensions.resolveColor
import io.xyb.libraries.designsystem.lib.R
import logging.AppLogger
import resutils.ResourceValues

class PasscodeButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr) {
        private val binding: PasscodeButtonBinding =
            PasscodeButtonBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            var title: String? = null
            // Stays null when there are no attributes or reading them fails, and then the ripple
            // override below is skipped.
            var invertIcons: Boolean? = null
            if (attrs != null) {
                val a =
                    context.obtainStyledAttributes(
                        attrs,
                        R.styleable.PasscodeButton,
                        defStyleAttr,
                        0,
                    )
                try {
                    title = a.getString(R.styleable.PasscodeButton_buttonLabel)
                    invertIcons = a.getBoolean(R.styleable.PasscodeButton_invertIcons, false)
                } catch (e: Exception) {
                    AppLogger.tag("AcmePasscodeButton").error("There was an error loading attributes.")
                } finally {
                    a.recycle()
                }
            }
            // A blank label is ignored, which leaves whatever text the layout sets.
            if (!title.isNullOrBlank()) {
                setText(title)
            }
            // Only a false value, whether explicit or the default, sets the ripple. True or null
            // keeps the inner button's own ripple.
            if (invertIcons == false) {
                binding.btnPasscode.rippleColor =
                    ColorStateList.valueOf(resolveColor(
                        context,
                        R.color.circle_button_bg_ripple_color,
                    ))
            }
        }

        // Registered on the inner button rather than on this frame, so the listener follows that
        // button's clicks.
        override fun setOnClickListener(onClickListener: OnClickListener?) {
            binding.btnPasscode.setOnClickListener(onClickListener)
        }

        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            // Disabling a parent view does not disable its children, so the inner button's
            // clickability is switched separately.
            binding.btnPasscode.isClickable = enabled
            applyEnabledAlpha(binding.tvPasscodeText, enabled)
        }

        fun setText(text: CharSequence?) {
            binding.tvPasscodeText.text = text
        }

        private fun applyEnabledAlpha(
            view: View?,
            enabled: Boolean,
        ) {
            // Both alpha values come from dimension resources that are read as floats.
            view?.alpha =
                if (enabled) {
                    ResourceValues.getFloat(resources, R.dimen.disabled_enabled_alpha)
                } else {
                    ResourceValues.getFloat(resources, R.dimen.disabled_not_enabled_alpha)
                }
        }
    }
