/*
 * A floating button that animates between its full laid-out width and a fixed width taken from the
 * header icon button size, fading its label as it goes. The first layout records the full width
 * and its difference from the fixed width. collapse() fades the text out and starts narrowing the
 * container 150 ms later. expand() widens it again and fades the text back in near the end. The
 * collapsed flag makes repeated calls in the same state do nothing, and alwaysShowText blocks both
 * calls.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import databinding.FloatingButtonBinding

class FloatingButton
    @JvmOverloads
    constructor(
        context: Context,
        private val attrs: AttributeSet? = null,
        private val defStyle: Int = 0,
    ) : FrameLayout(context, attrs, defStyle) {
        // Full width of the button layout, taken on the first layout with a non-zero width. Both
        // width animations use it as the expanded size.
        private var animating = 0
        // Starts true. collapse() clears it and expand() sets it again, and each runs only when
        // the flag is in the state it expects.
        private var collapsed = true

        // True while the text fade-out is running
        private var fullWidth = false
        // Full width minus collapsedWidth, the distance both animations travel. For example, 300
        // px and 48 px give 252.
        private var widthDelta = 0
        private val collapsedWidth = context.resources.getDimension(
            io.xyb.libraries.designsystem.lib.R.dimen.header_icon_button_size,
        ).toInt()
        // When true, collapse() and expand() do nothing, so the label stays shown at full width.
        private var alwaysShowText = false
        private val mainHandler = Handler(Looper.getMainLooper())

        private val container: ConstraintLayout?
        private val binding: FloatingButtonBinding =
            FloatingButtonBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            container = findViewById(io.xyb.libraries.designsystem.lib.R.id.root_container)
            applyAttributes()
        }

        var buttonDrawable: Drawable?
            get() = binding.ivIcon.drawable
            set(value) {
                binding.ivIcon.setImageDrawable(value)
            }

        var buttonText: String
            get() = binding.tvButtonText.text.toString()
            set(value) {
                binding.tvButtonText.text = value
            }

        private fun applyAttributes() {
            val a =
                getContext().theme.obtainStyledAttributes(
                    attrs,
                    io.xyb.libraries.designsystem.lib.R.styleable.FloatingButton,
                    defStyle,
                    0,
                )
            // Declared outside the try so the title can be applied after the typed array is
            // recycled.
            var text: CharSequence? = null
            try {
                text = a.getString(
                    io.xyb.libraries.designsystem.lib.R.styleable
                        .FloatingButton_title,
                )

                val buttonDrawableRes =
                    a.getResourceId(
                        io.xyb.libraries.designsystem.lib.R.styleable
                            .FloatingButton_buttonDrawable,
                        0,
                    )
                // A missing attribute yields 0, which setButtonDrawableRes ignores, so the
                // layout's own icon stays.
                setButtonDrawableRes(buttonDrawableRes)
            } finally {
                a.recycle()
            }
            // With no title the label is set to GONE, so it takes no space in the layout.
            if (text.isNullOrEmpty()) {
                binding.tvButtonText.visibility = GONE
            } else {
                binding.tvButtonText.visibility = VISIBLE
                binding.tvButtonText.text = text
            }
        }

        val fadeIn = AlphaAnimation(0f, 1f)
        // collapse() may replace this with a fade that starts at 0.15 alpha, and goes back to a
        // full-opacity fade when the fade-in is not running.
        var fadeOut: AlphaAnimation = AlphaAnimation(1f, 0f)

        private fun startContainerAnimation(
            button: FloatingButton,
            animation: Animation,
        ) {
            button.container?.startAnimation(animation)
        }

        fun collapse() {
            if (collapsed && !alwaysShowText) {
                collapsed = false
                val widthAnimation = getAnimationTransformation()
                widthAnimation.duration = 400
                // If the fade-in has started and not ended, the fade-out starts from 0.15
                // alpha instead of full opacity.
                if (fadeIn.hasStarted() && !fadeIn.hasEnded()) {
                    fadeOut = AlphaAnimation(0.15f, 0f)
                } else {
                    fadeOut = AlphaAnimation(1f, 0f)
                }
                fadeOut.duration = 250
                // The listener keeps fullWidth set for the length of the fade. expand() reads it
                // so it does not start the fade-in while this fade-out still runs.
                fadeOut.setAnimationListener(
                    object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                            fullWidth = true
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            fullWidth = false
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                            // Nothing
                        }
                    },
                )
                // fillAfter keeps the label at alpha 0 after the fade ends instead of letting it
                // return to full opacity.
                fadeOut.fillAfter = true
                binding.tvButtonText.startAnimation(fadeOut)
                val button = this
                // Delays the 400 ms shrink by 150 ms, so most of the 250 ms fade is done before
                // the container narrows.
                mainHandler.postDelayed(
                    {
                        startContainerAnimation(
                            button,
                            widthAnimation,
                        )
                    },
                    150,
                )
            }
        }

        private fun getAnimationTransformation(): Animation =
            object : Animation() {
                override fun willChangeBounds(): Boolean = true

                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation,
                ) {
                    // The width runs from animating down to collapsedWidth. With 300 and a delta
                    // of 252, the halfway point gives 300 - 126 = 174.
                    container?.layoutParams?.width =
                        this@FloatingButton.animating - (interpolatedTime * widthDelta).toInt()
                    container?.requestLayout()
                }
            }

        fun expand() {
            if (!collapsed && !alwaysShowText) {
                collapsed = true
                mainHandler.removeCallbacksAndMessages(null)
                fadeIn.duration = 250
                fadeIn.fillAfter = true
                val animation: Animation =
                    object : Animation() {
                        // Belongs to this animation instance, so the fade-in starts only once per
                        // expand even though applyTransformation runs on every frame.
                        private var fadeStarted = false

                        override fun willChangeBounds(): Boolean = true

                        override fun applyTransformation(
                            interpolatedTime: Float,
                            t: Transformation,
                        ) {
                            // The last frame sets the width to exactly animating, so float
                            // rounding cannot leave it a pixel short.
                            if (interpolatedTime == 1f) {
                                container?.layoutParams?.width = animating
                            } else {
                                container?.layoutParams?.width =
                                    (collapsedWidth + widthDelta * interpolatedTime).toInt()
                                // The label fades in only during the last 20% of the widening, and
                                // only if the collapse fade-out is not still running.
                                if (interpolatedTime > 0.8 && !fadeStarted && !fullWidth) {
                                    fadeStarted = true
                                    findViewById<TextView>(
                                        io.xyb.libraries.designsystem.lib.R.id.tv_button_text,
                                    )!!.startAnimation(fadeIn)
                                }
                            }
                            container?.requestLayout()
                        }
                    }
                animation.duration = 400
                container?.startAnimation(animation)
            }
        }

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ) {
            super.onLayout(changed, left, top, right, bottom)
            // Measured only once, so the width changes made by the animations cannot overwrite the
            // recorded full width. A zero width is retried on the next layout.
            if (animating == 0) {
                animating = binding.buttonLayout.width
                widthDelta = animating - collapsedWidth
            }
        }

        fun setAlwaysShowText(alwaysShowText: Boolean) {
            this.alwaysShowText = alwaysShowText
        }

        fun setButtonDrawableRes(
            @DrawableRes icon: Int,
        ) {
            // 0 means no resource, and the current drawable is kept.
            if (icon != 0) {
                buttonDrawable = ContextCompat.getDrawable(context, icon)
            }
        }
    }
