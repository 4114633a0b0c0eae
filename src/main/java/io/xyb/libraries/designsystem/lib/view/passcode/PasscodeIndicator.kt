/*
 * Shows passcode progress and a waiting pulse on a row of five PasscodeDot views.
 * setIndicatorCount and resetDot take 1-based positions and mark or clear one dot. startAnimation
 * begins a chain in which each dot fades out and back and, 150 ms later, hands over to the next
 * dot, wrapping from the fifth back to the first. The chain continues only while animating is
 * true, so stopAnimation ends it by clearing the flag and then resets every dot.
 */
package io.xyb.libraries.designsystem.lib.view.passcode

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import f41.PasscodeIndicatorBinding

internal class PasscodeIndicator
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

    private val binding: PasscodeIndicatorBinding = PasscodeIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
    private var animating = false
    private var dots: List<PasscodeDot>? = null

    init {
        bindDots()
    }

    // Alpha goes from 1 to 0 over 600 ms and then reverses once, 1200 ms in all; because the next
    // dot starts 150 ms later, several dots are fading at the same time.
    private fun animateDot(dot: View, nextDotPosition: Int) {
        val scaleUp = PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(dot, scaleUp)
        animator.interpolator = AccelerateInterpolator()
        animator.duration = 600
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
        scheduleNextDot(nextDotPosition)
    }

    private fun scheduleNextDot(position: Int) {
        if (animating) {
            val delayMs = 150L
            val binding = this.binding
            postDelayed({ advanceDot(position = position, indicator = this, binding = binding) }, delayMs)
        }
    }

    // Pulses the dot at the given position; after the last dot the cycle starts again at the first one.
    private fun advanceDot(position: Int, indicator: PasscodeIndicator, binding: PasscodeIndicatorBinding) {
        // Positions outside 1 to 5 match no branch, so the chain ends without scheduling another
        // step.
        when (position) {
            1 -> indicator.animateDot(binding.pdiDot1, nextDotPosition = position + 1)
            2 -> indicator.animateDot(binding.pdiDot2, nextDotPosition = position + 1)
            3 -> indicator.animateDot(binding.pdiDot3, nextDotPosition = position + 1)
            4 -> indicator.animateDot(binding.pdiDot4, nextDotPosition = position + 1)
            5 -> indicator.animateDot(binding.pdiDot5, nextDotPosition = 1)
        }
    }

    private fun bindDots() {
        dots = listOf(
            binding.pdiDot1,
            binding.pdiDot2,
            binding.pdiDot3,
            binding.pdiDot4,
            binding.pdiDot5
        )
    }

    private fun setToViewsInitialState(dot: PasscodeDot?) {
        dot?.clearAnimation()
        dot?.alpha = 1f
        dot?.deselect()
    }

    // Scales the newly selected dot to 1.3 over 75 ms and back again, a 150 ms pop as each digit
    // lands.
    private fun setViewsToDone(dot: PasscodeDot) {
        dot.select()
        val scaleUp = arrayOf(
            PropertyValuesHolder.ofFloat(SCALE_X, 1.3f),
            PropertyValuesHolder.ofFloat(SCALE_Y, 1.3f)
        )
        val animator = ObjectAnimator.ofPropertyValuesHolder(dot, *scaleUp)
        animator.duration = 75
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE
        animator.start()
    }

    fun resetDot(position: Int) {
        // position is 1-based, so resetDot(3) clears the third dot at index 2.
        val dot = dots?.get(position - 1)
        dot?.let { setToViewsInitialState(it) }
    }

    fun resetAllDots() {
        dots?.forEach {
            setToViewsInitialState(it)
        }
    }

    fun selectAllDots() {
        dots?.forEach { it?.select() }
    }

    fun startAnimation() {
        animating = true
        animateDot(binding.pdiDot1, nextDotPosition = 2)
    }

    fun stopAnimation() {
        animating = false
        // The 160 ms delay is longer than the 150 ms step delay, so this reset runs after any step
        // that was posted just before the flag was cleared.
        postDelayed({ resetAllDots() }, 160L)
    }

    fun setIndicatorCount(count: Int) {
        // count is the number of entered digits, so count 1 marks the first dot; a count outside 1
        // to 5 gives an index the five-dot list lacks, and get throws.
        val index = count - 1
        dots?.get(index)?.let {
            setViewsToDone(it)
        }
    }
}
