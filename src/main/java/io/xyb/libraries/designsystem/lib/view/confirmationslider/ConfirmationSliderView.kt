/*
 * Implements a swipe-to-confirm control by hosting a MotionLayout and watching its transitions.
 * The transition listener records whether a start-to-end swipe has passed 90% progress. Reaching
 * the end state runs onSlideEnd, which turns off swiping and calls callback.onConfirm.
 * onInterceptTouchEvent shows a pressed look on touch down, and on release it uses that threshold
 * to either finish the slide or call onCancel and send it back. reset must be called before the
 * slider can be swiped again after a confirmation.
 */
package io.xyb.libraries.designsystem.lib.view.confirmationslider

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import extensions.applyTint
import extensions.getDrawableCompat
import resources.ConfirmationSliderIds
import resources.ConfirmationSliderLayoutRes
import theme.ColorRes
import theme.DrawableIds

/**
 * Custom slider for confirming an action
 */
class ConfirmationSliderView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val motionLayout: MotionLayout
  private val arrowIcon: ImageView
  private val label: TextView
  private var swipeEnabled: Boolean = true
  /**
   * True only while the start-to-end transition is at or past 0.9 progress; isAtEndState reads it
   * on release.
   */
  private var thresholdReached: Boolean = false

  var callback: Callback? = null

  init {
    View.inflate(context, ConfirmationSliderLayoutRes.view_confirmation_slider, this)
    arrowIcon = findViewById<ImageView>(ConfirmationSliderIds.arrow_icon)!!
    label = findViewById<TextView>(ConfirmationSliderIds.label)!!
    motionLayout = findViewById<MotionLayout>(ConfirmationSliderIds.motion_layout)!!
    setupTransitionListener()
  }

  fun setText(textRes: Int) {
    label.text = context.resources.getString(textRes)
  }

  fun setText(text: CharSequence) {
    label.text = text
  }

  private fun showPressedState() {
    arrowIcon.isPressed = true
    label.alpha = 0.8f
  }

  private fun clearPressedState() {
    arrowIcon.isPressed = false
    label.alpha = 1f
  }

  private fun setupTransitionListener() {
    motionLayout.setTransitionListener(object : TransitionAdapter() {
      override fun onTransitionChange(
        motionLayout: MotionLayout,
        startId: Int,
        endId: Int,
        progress: Float
      ) {
        // For example, progress 0.85 gives false and 0.92 gives true. Any transition whose ids are
        // not start and end always gives false.
        thresholdReached = startId == ConfirmationSliderIds.start &&
            endId == ConfirmationSliderIds.end &&
            progress >= 0.9f
      }

      override fun onTransitionCompleted(
        motionLayout: MotionLayout,
        currentId: Int
      ) {
        // Only completion at the end state confirms; completing at any other state does nothing
        // here.
        if (currentId == ConfirmationSliderIds.end) onSlideEnd()
      }
    })
  }

  /**
   * Requires the current transition to run from start to end, in addition to the recorded
   * threshold.
   */
  private fun isAtEndState(): Boolean = motionLayout.startState == ConfirmationSliderIds.start &&
      motionLayout.endState == ConfirmationSliderIds.end &&
      thresholdReached

  private fun onSlideEnd() {
    // Once this is false, onInterceptTouchEvent skips all gesture handling until reset sets it
    // back to true.
    swipeEnabled = false
    callback?.onConfirm()
    motionLayout.transitionToState(ConfirmationSliderIds.transition_end_processing)
  }

  /**
   * Switches to the reset transition at full progress, puts back the tinted right-arrow drawable,
   * and turns swiping back on.
   */
  fun reset() {
    motionLayout.setTransition(ConfirmationSliderIds.transition_reset)
    motionLayout.setProgress(1.0f)
    motionLayout.transitionToStart()
    arrowIcon.setImageDrawable(
        context.getDrawableCompat(DrawableIds.ic_arrow_right_blue_16_dp)
            ?.apply { applyTint(context, ColorRes.sliderArrow) }
    )
    swipeEnabled = true
    clearPressedState()
  }

  /**
   * Gestures are only handled while swipeEnabled is true.
   */
  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    if (swipeEnabled) {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // Keeps the parent from taking over the drag while the finger is down; ACTION_UP and
          // ACTION_CANCEL release this again.
          parent.requestDisallowInterceptTouchEvent(true)
          showPressedState()
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          parent.requestDisallowInterceptTouchEvent(false)
          clearPressedState()
          // Releasing past the threshold lets the slide finish. Releasing earlier calls onCancel
          // and takes the other path.
          if (isAtEndState()) motionLayout.transitionToEnd()
          else {
            callback?.onCancel()
            motionLayout.transitionToStart()
          }
        }
      }
    }
    return super.onInterceptTouchEvent(event)
  }

  /**
   * Also blocks MotionLayout interaction and dims the view to half alpha. swipeEnabled is left
   * unchanged.
   */
  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    motionLayout.setInteractionEnabled(enabled)
    alpha = if (isEnabled) 1f else 0.5f
  }

  /**
   * onCancel has a no-op default, so an implementer only has to supply onConfirm.
   */
  interface Callback {
    fun onConfirm()
    fun onCancel() = Unit
  }
}
