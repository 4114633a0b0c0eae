/*
 * A numeric keypad with ten digit keys, a text button at bottom left and an image button at bottom
 * right, which reports presses through a single Listener. Every press passes through the
 * buttonsEnabled check, so setAreButtonsEnabled(false) silences all keys without changing how they
 * look. The bottom-right button starts hidden and unclickable. The show and hide methods pair a
 * change in visibility with enabling or disabling clicks, and the caller swaps the bottom-right
 * icon with setBottomRightDrawable.
 */
package io.xyb.libraries.designsystem.lib.view.passcode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import f41.PasscodeKeyboardBinding
import p21.disableClicks
import p21.enableClicks
import p21.fadeIn
import p21.fadeOut
import p21.hide
import p21.show
import s21.TextViewStyler
import t41.ColorRes

class PasscodeKeyboard
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    // Callbacks arrive only while buttons are enabled and a listener has been set; key carries the
    // digit 0 to 9.
    interface Listener {
        fun onKeyClick(key: Int)

        fun onBottomLeftClick()

        fun onBottomRightClick()
    }

    private val binding: PasscodeKeyboardBinding = PasscodeKeyboardBinding.inflate(LayoutInflater.from(context), this, true)

    private var listener: Listener? = null
    // Only gates the callbacks; the views stay clickable and keep their appearance.
    private var buttonsEnabled = true

    init {
        setupListeners()
        // Runs after the binding property is initialised, since both steps reach into its views.
        initBottomRight()
    }

    private fun setupListeners() {
        binding.btnKey1.setOnClickListener { notifyKey(1) }
        binding.btnKey2.setOnClickListener { notifyKey(2) }
        binding.btnKey3.setOnClickListener { notifyKey(3) }
        binding.btnKey4.setOnClickListener { notifyKey(4) }
        binding.btnKey5.setOnClickListener { notifyKey(5) }
        binding.btnKey6.setOnClickListener { notifyKey(6) }
        binding.btnKey7.setOnClickListener { notifyKey(7) }
        binding.btnKey8.setOnClickListener { notifyKey(8) }
        binding.btnKey9.setOnClickListener { notifyKey(9) }
        binding.tvBottomLeftButton.setOnClickListener {
            if (buttonsEnabled) {
                listener?.onBottomLeftClick()
            }
        }
        binding.btnKey0.setOnClickListener { notifyKey(0) }
        binding.ibBottomRightButton.setOnClickListener {
            if (buttonsEnabled) {
                listener?.onBottomRightClick()
            }
        }
    }

    private fun initBottomRight() {
        val button = binding.ibBottomRightButton
        button.hide()
        button.disableClicks()
    }

    fun showBottomLeftTextPrimary() {
        TextViewStyler.applyTextColor(binding.tvBottomLeftButton, ColorRes.TEXT_PRIMARY)
    }

    fun showBottomLeft() {
        binding.tvBottomLeftButton.apply {
            show()
            enableClicks()
        }
    }

    fun showBottomRight(animate: Boolean = false) {
        val button = binding.ibBottomRightButton
        if (animate) {
            // Clicks are enabled right away, even while the fade-in is still running.
            button.fadeIn()
        } else {
            button.show()
        }
        button.enableClicks()
    }

    fun showBottomLeftTextSecondary() {
        TextViewStyler.applyTextColor(binding.tvBottomLeftButton, ColorRes.TEXT_SECONDARY)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    // All ten digit keys share this method, so the enabled check sits in one place.
    private fun notifyKey(key: Int) {
        if (buttonsEnabled) {
            listener?.onKeyClick(key = key)
        }
    }

    fun hideBottomLeft() {
        val button = binding.tvBottomLeftButton
        button.hide()
        button.disableClicks()
    }

    fun hideBottomRight(animate: Boolean = false) {
        val button = binding.ibBottomRightButton
        if (animate) {
            button.fadeOut()
        } else {
            button.hide()
        }
        // Clicks are disabled at once, so a button that is still fading out can no longer be
        // pressed.
        button.disableClicks()
    }

    fun setAreButtonsEnabled(buttonsEnabled: Boolean) {
        this.buttonsEnabled = buttonsEnabled
    }

    fun setBottomRightDrawable(@DrawableRes drawableResource: Int) {
        binding.ibBottomRightButton.setImageResource(drawableResource)
    }
}
