/*
 * Shows a highlighted home panel with a title, formatted message, background image and a pill
 * badge that can be styled. Most pill setters take nullable resources and skip the change when
 * given null, returning null instead of Unit so the caller can tell whether anything happened.
 * Setting a container background also switches the title and message to smaller text styles, so
 * the order of styling calls matters.
 */
package io.xyb.libraries.designsystem.lib.view.homepanel.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import databinding.HomePanelHighlightedBinding
import theme.R
import util.TextFormatter
import util.setVisible

class HomePanelViewHighlighted @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null, 
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = HomePanelHighlightedBinding.inflate(LayoutInflater.from(context), this, true)

    fun setPillColors(@ColorRes bgColorRes: Int?, @ColorRes borderColorRes: Int?) {
        // Both colors are needed. If either is null, the pill keeps its current colors and nothing
        // happens.
        if (bgColorRes != null && borderColorRes != null) {
            binding.pill.applyPillColors(bgColorRes, borderColorRes)
        }
    }

    fun setPillBackgroundRes(@ColorRes colorRes: Int?): Unit? =
        colorRes?.let { binding.pill.setPillBackgroundColor(it) }

    fun setPillIcon(@DrawableRes pillIcon: Int?): Unit? =
        pillIcon?.let { binding.pill.setImage(it) }

    fun setPillIconTint(@ColorRes pillIconTint: Int?): Unit? =
        pillIconTint?.let { binding.pill.setImageTint(it) }

    fun setPillText(pillText: String?): Unit? =
        pillText?.let { binding.pill.setText(it) }

    fun setPillTextAppearance(@StyleRes pillTextAppearance: Int?): Unit? =
        pillTextAppearance?.let { binding.pill.setTextAppearance(it) }

    fun setCloseVisible(show: Boolean, onCloseClicked: (() -> Unit)?) {
        binding.closeButton.setVisible(show)
        binding.closeButton.setOnClickListener { this.invokeClickCallback(onCloseClicked, it) }
    }

    fun setBackground(@DrawableRes drawableRes: Int) {
        binding.backgroundImage.setImageResource(drawableRes)
    }

    fun setContainerBackground(@DrawableRes drawableRes: Int?) {
        // Inside apply, this is the resource id, while context is still the view's context.
        drawableRes?.apply {
            binding.container.background = ContextCompat.getDrawable(context, this)
            // This runs after the background is set and replaces any title appearance set earlier.
            // A later setTitleTextAppearance call would in turn replace the title style chosen
            // here.
            applyTitleStyles()
        }
    }

    fun setMessage(message: String?) {
        // The message is formatted by TextFormatter with the brand primary color and the target
        // TextView.
        binding.messageText.text = TextFormatter.format(message, context, ContextCompat.getColor(context, R.color.brand_primary_100), binding.messageText)
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Only the inner container gets the listener. The close button keeps its own handler from
        // setCloseVisible.
        binding.container.setOnClickListener(l)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setTitleTextAppearance(titleTextAppearance: Int?) {
        TextViewCompat.setTextAppearance(binding.titleText, titleTextAppearance ?: R.style.TextAppearance_M_ExtraBold)
    }
    
    // Text styles used on top of a custom container background
    private fun applyTitleStyles() {
        TextViewCompat.setTextAppearance(binding.titleText, R.style.TextAppearance_XXS_Bold)
        TextViewCompat.setTextAppearance(binding.messageText, R.style.TextAppearance_XS)
    }

    /**
     * The clicked view is ignored, and a null callback makes the close tap do nothing.
     */
    private fun invokeClickCallback(onCloseClicked: (() -> Unit)?, v: View?) {
        onCloseClicked?.invoke()
    }
}
