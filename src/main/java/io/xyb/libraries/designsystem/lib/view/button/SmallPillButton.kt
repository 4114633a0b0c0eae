/*
 * Selectable pill-shaped toggle built on a RelativeLayout with a background, a content background,
 * a text label and an optional right icon. Each touch release flips the selected state, and
 * setSelected restyles the text and icon for that state. setEnabled picks one of four alpha styles
 * from the enabled and selected states together. Color arguments are resource ids resolved through
 * ContextCompat, and optional attributes set the text and image at construction.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import resources.StyleableAttrs
import databinding.PillButtonBinding
import viewutils.ViewTintUtils
import timber.log.Timber
import theme.CheckBoxStateRes
import theme.ColorRes

class SmallPillButton @JvmOverloads constructor(context: Context, private val attributes: AttributeSet? = null, private val defStyleAttr: Int = 0) :
    RelativeLayout(context, attributes, defStyleAttr) {

    private val binding = PillButtonBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // This runs after the binding property above is inflated, so the child views already
        // exist.
        loadAttributes()
        setOnTouchListener(::handleTouch)
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        // The framework calls this listener only while the view is enabled. Every release toggles
        // selection, including one that ends outside the pill.
        if (event.action == MotionEvent.ACTION_UP) {
            isSelected = !isSelected
        }

        // Returning false leaves the event unconsumed, so normal touch and click handling still
        // runs.
        return false
    }

    /**
     * Each style writes only the views it names. The enabled styles leave elevation as a disabled
     * style set it.
     */
    private fun applyDisabledSelectedStyle() {
        binding.contentBackground.alpha = 0.35f
        binding.contentBackground.elevation = 0.0f
    }

    private fun applyEnabledSelectedStyle() {
        binding.contentBackground.alpha = 1.0f
    }

    private fun applyDisabledStyle() {
        binding.tvPillText.alpha = 0.35f
        binding.ivRight.alpha = 0.35f
        binding.contentBackground.elevation = 0.0f
    }

    private fun applyEnabledStyle() {
        binding.tvPillText.alpha = 1.0f
        binding.ivRight.alpha = 1.0f
    }

    private fun loadAttributes() {
        attributes ?: return
        val typedArray = context.obtainStyledAttributes(attributes, StyleableAttrs.SmallPillButton, defStyleAttr, 0)

        try {
            // A missing text becomes an empty string. A missing image becomes 0, which setImage
            // ignores.
            setText(typedArray.getString(StyleableAttrs.SmallPillButton_text) ?: "")
            setImage(typedArray.getResourceId(StyleableAttrs.SmallPillButton_image, 0))
        } catch (e: Exception) {
            Timber.tag("Pill").e("There was an error loading attributes.")
        } finally {
            typedArray.recycle()
        }
    }

    fun applyPillColors(bgColor: Int, borderColor: Int) {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ContextCompat.getColor(context, bgColor))
        // GradientDrawable takes the corner radius and stroke width as raw pixels.
        gradientDrawable.cornerRadius = 32f
        gradientDrawable.setStroke(2, ContextCompat.getColor(context, borderColor))

        binding.pillBackground.background = gradientDrawable
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // The style follows isSelected at the time of this call, and setSelected does not reapply
        // it.
        when {
            enabled && isSelected -> { applyEnabledStyle(); applyEnabledSelectedStyle() }
            enabled && !isSelected -> { applyEnabledSelectedStyle(); applyEnabledStyle() }
            !enabled && isSelected -> applyDisabledSelectedStyle()
            !enabled && !isSelected -> applyDisabledStyle()
        }
    }

    fun setImage(@DrawableRes image: Int) {
        if (image != 0) {
            binding.ivRight.visibility = View.VISIBLE
            binding.ivRight.setImageResource(image)
        }
    }

    fun setImageTint(tintColor: Int) {
        // A tint of 0 is ignored and leaves the current filter in place.
        if (tintColor != 0) {
            binding.ivRight.setColorFilter(ContextCompat.getColor(context, tintColor))
        }
    }

    fun setPillBackgroundColor(pillBgColor: Int) {
        // This replaces any drawable that applyPillColors set, so its rounded corners and border
        // are dropped.
        binding.pillBackground.setBackgroundColor(ContextCompat.getColor(context, pillBgColor))
    }

    override fun setSelected(selected: Boolean) {
        // The state is updated first, then the matching text appearance and icon tint are set.
        super.setSelected(selected)

        when {
            selected -> {
                // Setting the appearance here replaces any set earlier through setTextAppearance.
                TextViewCompat.setTextAppearance(binding.tvPillText, CheckBoxStateRes.pill_text_selected)
                ViewTintUtils.tint(binding.ivRight, ColorRes.pill_icon_selected)
            }

            else -> {
                TextViewCompat.setTextAppearance(binding.tvPillText, CheckBoxStateRes.pill_text_unselected)
                ViewTintUtils.tint(binding.ivRight, ColorRes.pill_icon_unselected)
            }
        }
    }

    fun setText(text: String) {
        binding.tvPillText.text = text
    }

    fun setTextAppearance(@StyleRes pillTextAppearance: Int) {
        TextViewCompat.setTextAppearance(binding.tvPillText, pillTextAppearance)
    }
}
