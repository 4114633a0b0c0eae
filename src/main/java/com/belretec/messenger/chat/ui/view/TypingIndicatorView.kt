/*
 * Animates three dots as a looping typing indicator. For each dot, `start` builds a 400 ms set in
 * which the colour runs slate→gold→blue→gold→slate while the scale goes 1→1.5→1. The three dot
 * sets play one after another, giving a 1200 ms cycle, and an end listener restarts the outer set
 * while `isRunning` is true. Detaching from the window clears the flag, removes the listeners and
 * cancels the set. Nothing here restarts the animation after a reattach, so `start` must be called
 * again.
 */
package com.belretec.messenger.chat.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import common.TypingIndicatorBinding
import resources.R

class TypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the outer looping set so detach can cancel it; it is null before `start` and after
     * detach.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Stays true from `start` until detach; the end listener reads it to decide whether to replay
     * the cycle.
     */
    private var isRunning: Boolean = false

    /**
     * Passing `true` attaches the inflated layout as a child of this view.
     */
    private val binding: TypingIndicatorBinding = TypingIndicatorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun start() {
        // A repeated call while running is ignored, so at most one looping set exists.
        if (isRunning) return
        val firstDotAnimator = createDotAnimation(binding.dot1)
        val secondDotAnimator = createDotAnimation(binding.dot2)
        val thirdDotAnimator = createDotAnimation(binding.dot3)

        // The dots animate in turn: dot1's 400 ms, then dot2's, then dot3's.
        val sequenceAnimator = AnimatorSet().apply {
            playSequentially(
                firstDotAnimator,
                secondDotAnimator,
                thirdDotAnimator
            )
        }

        // Wrapping the sequence in one outer set lets a single listener and a single `cancel`
        // control the whole cycle.
        animatorSet = AnimatorSet().apply {
            play(sequenceAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Loop the animation for as long as the indicator is running
                    if (isRunning) {
                        // The replay starts immediately on end, so there is no pause between
                        // cycles.
                        animation.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
        // The flag is set only after `start()` returns, but the first end callback arrives after
        // the 1200 ms cycle, so it already sees `true`.
        isRunning = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling fires `onAnimationEnd`. Clearing the flag and removing the listeners first
        // keeps that callback from restarting the loop.
        isRunning = false
        animatorSet?.apply {
            removeAllListeners()
            cancel()
        }
        animatorSet = null
        binding.root.clearAnimation()
    }

    /**
     * Returns a 400 ms set in which the colour and scale tracks play together, each made of two
     * 200 ms halves.
     */
    private fun createDotAnimation(dot: ImageView): AnimatorSet {
        val slateColor = ContextCompat.getColor(context, R.color.dixaBrushTypingSlate)
        val goldColor = ContextCompat.getColor(context, R.color.dixaBrushTypingGold)
        val blueColor = ContextCompat.getColor(context, R.color.dixaBrushTypingBlue)

        // With three values, `ArgbEvaluator` blends channel-wise and reaches gold at the 100 ms
        // midpoint.
        val changeColorForwardAnimator = ValueAnimator.ofObject(ArgbEvaluator(), slateColor, goldColor, blueColor)
        changeColorForwardAnimator.duration = 200
        changeColorForwardAnimator.addUpdateListener { animator ->
            applyForwardColor(dot, animator)
        }

        val scaleUpAnimator = ValueAnimator.ofFloat(1f, 1.5f)
        scaleUpAnimator.duration = 200
        scaleUpAnimator.addUpdateListener { animator ->
            applyScaleUp(dot, animator)
        }

        // This mirrors the forward colour track, so the dot finishes back on slate.
        val changeColorReverseAnimator = ValueAnimator.ofObject(ArgbEvaluator(), blueColor, goldColor, slateColor)
        changeColorReverseAnimator.duration = 200

        changeColorReverseAnimator.addUpdateListener { animator ->
            applyReverseColor(dot, animator)
        }

        // The scale ends at 1f, so each dot is back to normal size before the next one grows.
        val scaleDownAnimator = ValueAnimator.ofFloat(1.5f, 1f)
        scaleDownAnimator.duration = 200
        scaleDownAnimator.addUpdateListener { animator ->
            applyScaleDown(dot, animator)
        }

        return AnimatorSet().apply {
            playTogether(
                AnimatorSet().apply {
                    playSequentially(
                        changeColorForwardAnimator,
                        changeColorReverseAnimator
                    )
                },
                AnimatorSet().apply {
                    playSequentially(
                        scaleUpAnimator,
                        scaleDownAnimator
                    )
                }
            )
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun applyForwardColor(dot: ImageView, animator: ValueAnimator) {
        val currentColor = animator.animatedValue as Int
        // `ImageView.setColorFilter(int)` tints the drawable with SRC_ATOP, so the animated colour
        // replaces the dot's own colour.
        dot.setColorFilter(currentColor)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun applyScaleUp(dot: ImageView, animator: ValueAnimator) {
        val scaleFactor = animator.animatedValue as Float
        // Both axes get the same factor, so the dot grows uniformly about its pivot.
        dot.scaleX = scaleFactor
        dot.scaleY = scaleFactor
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun applyReverseColor(dot: ImageView, animator: ValueAnimator) {
        val reverseColor = animator.animatedValue as Int
        dot.setColorFilter(reverseColor)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun applyScaleDown(dot: ImageView, animator: ValueAnimator) {
        val scaleFactor = animator.animatedValue as Float
        dot.scaleX = scaleFactor
        dot.scaleY = scaleFactor
    }
}
