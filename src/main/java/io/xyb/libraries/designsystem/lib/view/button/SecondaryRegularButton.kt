/*
 * Regular button styled as secondary. Its init block runs after PrimaryRegularButton's and swaps
 * in the secondary background, then tints the right icon and the label.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import resources.DrawableIds
import viewutils.ViewTintUtils
import textutils.TextViewStyler
import theme.ColorRes

open class SecondaryRegularButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PrimaryRegularButton(context, attrs, defStyleAttr) {

    /**
     * This is separate from the parent's private field. The overridden accessors read and write
     * this one instead.
     */
    private var progressBarColor = ColorRes.secondary_button_content

    init {
        binding.buttonBackground.setBackgroundResource(DrawableIds.button_regular_secondary)
        ViewTintUtils.tint(binding.ivRight, ColorRes.secondary_button_content)
        TextViewStyler.applyTextColor(binding.aftvButtonText, ColorRes.secondary_button_content)
    }

    override fun getProgressBarColor() = progressBarColor

    override fun setEnabled(enabled: Boolean) {
        // The parent call already updates the background, so only the label and right icon are
        // added here.
        super.setEnabled(enabled)
        updateEnabledState(binding.aftvButtonText, enabled)
        updateEnabledState(binding.ivRight, enabled)
    }

    override fun setProgressBarColor(progressbarColor: Int) {
        progressBarColor = progressbarColor
    }
}
