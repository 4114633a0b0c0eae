/*
 * Restyles the primary regular button for destructive actions. After the base constructor builds
 * the view, the init block swaps the container background for the destructive drawable and turns
 * the right icon and the label white.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import extensions.tint
import textstyle.setTextColorRes

class DestructiveRegularButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : PrimaryRegularButton(context, attrs, defStyleAttr) {
        init {
            applyStyle()
        }

        private fun applyStyle() {
            binding.buttonContainer.setBackgroundResource(
                io.xyb.libraries.designsystem.lib.R.drawable.button_regular_destructive,
            )
            binding.ivRight.tint(io.xyb.libraries.designsystem.lib.R.color.white)
            binding.aftvButtonText.setTextColorRes(
                io.xyb.libraries.designsystem.lib.R.color.white,
            )
        }
        // White, so the progress bar matches the white label and icon on the destructive
        // background.
        override fun getProgressBarColor() = io.xyb.libraries.designsystem.lib.R.color.white
    }
