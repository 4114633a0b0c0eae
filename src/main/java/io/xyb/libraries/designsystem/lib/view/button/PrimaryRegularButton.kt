/*
 * Regular-sized primary button that inflates RegularButtonBinding and runs setupView. It keeps a
 * progress tint that getProgressBarColor and setProgressBarColor read and write.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import buttonbase.PrimaryButtonView
import databinding.RegularButtonBinding
import theme.ColorRes

open class PrimaryRegularButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PrimaryButtonView(context, attrs, defStyleAttr) {

    val binding = RegularButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var progressBarColor = ColorRes.primary_button_progress

    init {
        setupView()
    }

    override fun getProgressBarColor() = progressBarColor

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Unlike PrimaryInlineButton, this always applies the enabled state to the background,
        // including for subclasses.
        updateEnabledState(binding.buttonBackground, enabled)
    }

    override fun setProgressBarColor(progressbarColor: Int) {
        progressBarColor = progressbarColor
    }
}
