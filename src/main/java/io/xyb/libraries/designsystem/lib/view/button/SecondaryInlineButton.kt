/*
 * Inline button styled as secondary. After PrimaryInlineButton's construction and init block
 * finish, it replaces the background and tints both icons and the text with the secondary content
 * color.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import viewutils.ViewTintUtils
import textutils.TextViewStyler
import theme.ColorRes
import resources.DrawableIds

open class SecondaryInlineButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    PrimaryInlineButton(context, attrs, defStyleAttr) {

    /**
     * This is separate from the parent's private field. Because the getter and setter are
     * overridden, the parent's setLoading reads this value.
     */
    private var progressBarColor = ColorRes.secondary_button_content

    init {
        binding.buttonBackground.setBackgroundResource(DrawableIds.button_inline_secondary)
        ViewTintUtils.tint(binding.ivLeft, ColorRes.secondary_button_content)
        ViewTintUtils.tint(binding.ivRight, ColorRes.secondary_button_content)
        TextViewStyler.applyTextColor(binding.tvButtonText, ColorRes.secondary_button_content)
    }

    override fun getProgressBarColor() = progressBarColor

    override fun setEnabled(enabled: Boolean) {
        // The parent skips the background for this class, so only the text and icons receive the
        // enabled state.
        super.setEnabled(enabled)
        updateEnabledState(binding.tvButtonText, enabled)
        updateEnabledState(binding.ivRight, enabled)
        updateEnabledState(binding.ivLeft, enabled)
    }

    override fun setProgressBarColor(progressbarColor: Int) {
        progressBarColor = progressbarColor
    }
}
