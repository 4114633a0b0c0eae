/*
 * A selectable pill with a label and an optional right icon. Attributes set the text and icon at
 * construction, and a touch listener flips the selected state. setSelected restyles the label and
 * icon for the new state. setEnabled lowers alpha and elevation in different ways depending on
 * whether the pill is selected.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.core.widget.TextViewCompat
import databinding.PillCarrouselButtonBinding
import extensions.tint
import io.xyb.libraries.designsystem.lib.R
import logging.AppLogger

class PillCarrouselButton
    @JvmOverloads
    constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        private val defStyle: Int = 0,
    ) : RelativeLayout(context, attrs, defStyle) {
        // Declared before the init block, so the binding already exists when loadAttributes uses
        // it.
        private val binding: PillCarrouselButtonBinding =
            PillCarrouselButtonBinding.inflate(LayoutInflater.from(context), this, true)

        private val defaultBackgroundElevation: Float = binding.pillBackground.elevation

        fun setText(text: String) {
            binding.tvPillText.text = text
        }

        fun setImage(imageRes: Int) {
            with(binding) {
                // 0 leaves the icon as the layout defines it, so a pill without imageIcon keeps
                // the layout's visibility.
                if (imageRes != 0) {
                    ivRight.visibility = View.VISIBLE
                    ivRight.setImageResource(imageRes)
                }
            }
        }

        init {
            loadAttributes()
            // Toggles the selection when the touch is released
            setOnTouchListener { _: View?, motionEvent: MotionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    this.isSelected = !this.isSelected
                }
                // Returning false lets the event go on to normal handling, so click listeners
                // still fire.
                false
            }
        }

        override fun setSelected(selected: Boolean) {
            with(binding) {
                super.setSelected(selected)
                if (selected) {
                    TextViewCompat.setTextAppearance(tvPillText, R.style.PillCarrouselTextSelected)
                    ivRight.tint(R.color.pill_carrousel_text_color_selected)
                } else {
                    TextViewCompat.setTextAppearance(tvPillText, R.style.PillCarrouselTextNotSelected)
                    ivRight.tint(R.color.pill_carrousel_text_color_not_selected)
                }
            }
        }

        private fun loadAttributes() {
            if (attrs != null) {
                val a =
                    context.obtainStyledAttributes(
                        attrs,
                        R.styleable.PillCarrouselButton,
                        defStyle,
                        0,
                    )
                try {
                    // A missing buttonText becomes an empty label rather than null.
                    val text = a.getString(R.styleable.PillCarrouselButton_buttonText) ?: ""

                    setText(text)
                    // A missing imageIcon gives 0, which setImage ignores.
                    setImage(a.getResourceId(R.styleable.PillCarrouselButton_imageIcon, 0))
                } catch (e: Exception) {
                    AppLogger.tag("Pill").error("There was an error loading attributes.")
                } finally {
                    a.recycle()
                }
            }
        }

        // Brings the label and icon back to full alpha and leaves the background alpha and
        // elevation as they are.
        private fun resetSelected() {
            with(binding) {
                tvPillText.alpha = 1f
                ivRight.alpha = 1f
            }
        }

        private fun resetBackgroundAlpha() {
            binding.pillBackground.alpha = 1f
        }

        // Used for a disabled, unselected pill. It dims the label and icon to 0.35 alpha and drops
        // the background elevation.
        private fun dimSelected() {
            with(binding) {
                tvPillText.alpha = .35f
                ivRight.alpha = .35f
                pillBackground.elevation = 0f
            }
        }

        // Used for a disabled, selected pill. It dims only the background to 0.35 alpha and drops
        // its elevation.
        private fun dimUnselected() {
            with(binding) {
                pillBackground.alpha = .35f
                pillBackground.elevation = 0f
            }
        }

        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            // Chooses by both states. For example, disabling a selected pill sets the background
            // alpha to 0.35 and leaves the label and icon at full alpha. Enabling restores the
            // label, icon and background alpha and the background elevation in either state.
            if (enabled) binding.pillBackground.elevation = defaultBackgroundElevation
            when {
                enabled && this.isSelected -> {
                    resetSelected()
                    resetBackgroundAlpha()
                }

                enabled && !this.isSelected -> {
                    resetBackgroundAlpha()
                    resetSelected()
                }

                !enabled && this.isSelected -> {
                    dimUnselected()
                }

                !enabled && !this.isSelected -> {
                    dimSelected()
                }
            }
        }
    }
