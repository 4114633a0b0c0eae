/*
 * Draws a horizontal slider that picks an amount between a minimum and a maximum by snapping a
 * toggle to evenly spaced notches, whose amounts grow in coarser steps as they rise. onSizeChanged
 * works out the track ends and the notch x positions. Touch events drag the toggle and snap it on
 * release, and each move maps the nearest notch back to an amount that is reported to the
 * listener. toggleX holds the logical target, while drawnToggleX is what onDraw paints and is
 * moved by a ValueAnimator. computeNotchCount records the step bands that amountForNotch relies
 * on, and computeNotchPositions keeps them in step.
 */
package io.xyb.libraries.designsystem.lib.view.amountslider

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import styleables.StyleableAttrs

import java.math.BigDecimal
import java.math.RoundingMode

import kotlin.math.abs

import colorutils.ColorResolver
import resourceids.ColorRes
import resourceids.DrawableIds

class AmountSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    /**
     * The getter is renamed because View already declares a parameterless getAnimation(). This
     * holds the one running animation, which every move cancels before starting another.
     */
    @get:JvmName("getAnimation_2")
    @set:JvmName("setAnimation")
    var animator: ValueAnimator? = null
    private var currentAmountField = BigDecimal(10)
    /**
     * This is the painted x of the toggle centre, and it trails toggleX while an animation runs.
     */
    private var drawnToggleX = 0f
    /**
     * Each of the StepEnd fields holds the last notch index reached within one step band.
     * computeNotchCount fills them and amountForNotch reads them.
     */
    private var fiftyStepEnd = 0
    private var fiveHundredStepEnd = 0
    private var fiveStepEnd = 0
    private var isDragging = false
    private var isAnimated = true
    var listener: AmountChangeListener? = null
    private var maxTopUpAmountField = BigDecimal(2500)
    /**
     * Both minToggleX and maxToggleX stay at -1 until the first layout. After that they bound the
     * toggle centre inside the padding and half the drawable width.
     */
    private var maxToggleX = -1.0f
    private var minTopUpAmountField = BigDecimal(10)
    private var minToggleX = -1.0f
    private var notchPositions = FloatArray(0)
    private var previousToggleX = 0f
    private var notchIndexBeforeGesture = 0
    private var selectedNotchIndex = 10
    /**
     * This is the logical toggle centre, used for hit-testing and snapping, and it is set to the
     * target at once even while drawnToggleX is still animating.
     */
    private var toggleX = 0f
    private var trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var tenStepEnd = 0
    private var twoFiftyStepEnd = 0
    private var barWidth = -1.0f
    private var centerY = 0f
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val toggleDrawable: Drawable?

    private fun getStartNumberAtFifty(): Int {
        // The quotient keeps the scale of the minimum, so a minimum of 10 gives 0, the product is
        // 0, and 100 is returned as the start of the 50 band.
        val div = minTopUpAmountField.divide(BigDecimal(50), RoundingMode.HALF_EVEN)
        val product = BigDecimal(div.toInt() * 50).toInt()
        return if (product > 100) product else 100
    }

    /**
     * The drawn position is clamped to the track ends, but the notch lookup below uses the raw x.
     */
    private fun dragToggleTo(x: Float) {
        when {
            x > maxToggleX -> moveToggleTo(maxToggleX)
            x < minToggleX -> moveToggleTo(minToggleX)
            else -> moveToggleTo(x)
        }
        val newNotch = findNearestNotchIndex(x, notchPositions)
        // Feedback fires when the nearest notch differs from selectedNotchIndex, which
        // moveToggleTo has just updated. CONTEXT_CLICK is used on API 27 and above, and CLOCK_TICK
        // otherwise.
        if (newNotch != selectedNotchIndex) {
            val haptic = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                HapticFeedbackConstants.CONTEXT_CLICK
            } else {
                HapticFeedbackConstants.CLOCK_TICK
            }
            performHapticFeedback(haptic)
        }
    }

    private fun resetNotchEnds() {
        fiveStepEnd = 0
        tenStepEnd = 0
        fiftyStepEnd = 0
        twoFiftyStepEnd = 0
        fiveHundredStepEnd = 0
    }

    private fun nearestNotchPosition(targetX: Float, positions: FloatArray): Float {
        val index = findNearestNotchIndex(targetX, positions)
        return positions[index]
    }

    /**
     * On ACTION_UP the toggle goes to the notch nearest toggleX, records that notch's index, eases
     * there over 100 ms and reports its amount.
     */
    private fun releaseToggle() {
        val targetX = nearestNotchPosition(toggleX, notchPositions)
        selectedNotchIndex = notchPositions.indexOfFirst { it == targetX }
        animator?.cancel()
        if (isAnimated) {
            animateToggleTo(newToggleX = targetX, duration = 100L)
        } else {
            drawnToggleX = targetX
        }
        updateSelectedNotch(drawnToggleX, notchPositions)
        invalidate()
    }

    private fun animateToggleTo(newToggleX: Float, duration: Long) {
        // toggleX jumps to the target at once, so hit-testing and snapping see the end position
        // while drawnToggleX animates from the old one and each frame invalidates.
        this.previousToggleX = this.toggleX
        this.toggleX = newToggleX
        this.animator?.cancel()
        this.animator = ValueAnimator.ofFloat(previousToggleX, newToggleX)
        this.animator?.let { valueAnimator ->
            valueAnimator.duration = duration
            valueAnimator.addUpdateListener { updatedAnimator ->
                drawnToggleX = (updatedAnimator.animatedValue as Float)
                invalidate()
            }
            valueAnimator.start()
        }
    }

    /**
     * On ACTION_CANCEL the drawn toggle returns to the notch selected before the gesture. toggleX
     * returns to that notch as well and the listener is not called.
     */
    private fun snapToSelectedNotch() {
        animator?.cancel()
        selectedNotchIndex = notchIndexBeforeGesture
        if (isAnimated) {
            animator = ValueAnimator.ofFloat(toggleX, notchPositions[selectedNotchIndex]).apply {
                duration = 100
                addUpdateListener { updatedAnimator ->
                    drawnToggleX = (updatedAnimator.animatedValue as Float)
                    invalidate()
                }
                start()
            }
        } else {
            drawnToggleX = notchPositions[selectedNotchIndex]
        }
        toggleX = notchPositions[selectedNotchIndex]
    }

    private fun drawTrack(canvas: Canvas) {
        val startX = paddingStart + (toggleDrawable?.intrinsicWidth ?: 0) / 2
        val endX = canvas.width - paddingEnd - (toggleDrawable?.intrinsicWidth ?: 0) / 2
        // Dividing the height by 2.25 puts the line a little above the vertical centre, so a
        // height of 90 px gives y = 40.
        val y = (canvas.height / 2.25).toFloat()
        canvas.drawLine(startX.toFloat(), y, endX.toFloat(), y, trackPaint)
        // The progress line is drawn over the track from its start to the painted toggle position.
        canvas.drawLine(startX.toFloat(), y, drawnToggleX, y, progressPaint)
    }

    private fun drawToggle(canvas: Canvas) {
        val saveCount = canvas.save()
        // The drawable is shifted left by half its width, and its bounds already start at
        // paddingStart, as set in setTogglePosition.
        val tranX = (drawnToggleX - paddingStart) - (toggleDrawable?.intrinsicWidth ?: 0) / 2
        canvas.translate(tranX, paddingTop.toFloat())
        toggleDrawable?.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    /**
     * This is a linear scan over pixel positions. The strict comparison keeps the lower index on a
     * tie, and because positions[0] is read first the array must not be empty.
     */
    private fun findNearestNotchIndex(targetX: Float, positions: FloatArray): Int {
        var nearestIndex = 0
        var minDist = abs(positions[0] - targetX)
        for (i in positions.indices) {
            val dist = abs(positions[i] - targetX)
            if (dist < minDist) {
                minDist = dist
                nearestIndex = i
            }
        }
        return nearestIndex
    }

    // Step size grows with the amount: 5 below 30, 10 below 100, 50 below 500, 250 below 1000, then 500
    private fun computeNotchCount(start: BigDecimal, end: BigDecimal): Int {
        // Returns the number of steps plus one, which is the notch count. From 10 to 2500 this
        // gives: four 5-steps reaching 30 (fiveStepEnd 4), then seven 10-steps reaching 100
        // (tenStepEnd 11), then eight 50-steps reaching 500 (fiftyStepEnd 19), then two 250-steps
        // reaching 1000 (twoFiftyStepEnd 21), then three 500-steps reaching 2500
        // (fiveHundredStepEnd 24). That is 25 notches in all.
        var stepCount = 1
        var current = start
        // The band ends are reset so that bands this range never reaches stay at 0 instead of
        // keeping values from an earlier range.
        resetNotchEnds()
        while (current < end) {
            when {
                current < BigDecimal(30) -> {
                    current += BigDecimal(5)
                    fiveStepEnd = stepCount
                }
                current < BigDecimal(100) -> {
                    current += BigDecimal(10)
                    tenStepEnd = stepCount
                }
                current < BigDecimal(500) -> {
                    current += BigDecimal(50)
                    fiftyStepEnd = stepCount
                }
                current < BigDecimal(1000) -> {
                    current += BigDecimal(250)
                    twoFiftyStepEnd = stepCount
                }
                else -> {
                    current += BigDecimal(500)
                    fiveHundredStepEnd = stepCount
                }
            }
            stepCount++
        }
        return stepCount
    }

    private fun setTogglePosition(toggleDrawable: Drawable?) {
        // The bounds come from the drawable's intrinsic size and are set once. Drawing moves the
        // drawable by translating the canvas instead of changing these bounds.
        val toggleWidth = toggleDrawable?.intrinsicWidth ?: 0
        val toggleHeight = toggleDrawable?.intrinsicHeight ?: 0
        val left = paddingStart
        val right = left + toggleWidth
        toggleDrawable?.let { drawable -> drawable.setBounds(left, 0, right, toggleHeight) }
    }

    private fun handleTouch(event: MotionEvent, touchX: Float) {
        // ACTION_UP always releases, even without a drag, while moves and other actions drag only
        // after a down that landed on the toggle.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                notchIndexBeforeGesture = selectedNotchIndex
                if (isTouchingToggle(event)) {
                    isDragging = true
                    dragToggleTo(touchX)
                }
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
                releaseToggle()
            }

            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                snapToSelectedNotch()
            }

            else -> if (isDragging) {
                dragToggleTo(touchX)
            }
        }
    }

    private fun computeNotchPositions(width: Float, minX: Float) {
        val numNotches = computeNotchCount(this.minTopUpAmountField, this.maxTopUpAmountField)
        val notches = FloatArray(numNotches)
        // Notches are equally spaced in pixels whatever their step size, so 600 px over 25 notches
        // places them 25 px apart, starting at minX. With a single notch, only minX is ever
        // stored.
        val spacing = width / (numNotches - 1)
        notches.forEachIndexed { i, notch -> if (i == 0) {
            notches[i] = minX
        } else {
            notches[i] = notches[i - 1] + spacing
        } }
        notchPositions = notches
    }

    private fun isTouchingToggle(event: MotionEvent): Boolean {
        // A touch counts as hitting the toggle if it falls within 20 px plus half the drawable
        // width on either side of toggleX. Only the x coordinate is checked.
        return event.x > (toggleX - 20) - (toggleDrawable?.intrinsicWidth ?: 0) / 2
                && event.x < (toggleX + 20) + (toggleDrawable?.intrinsicWidth ?: 0) / 2
    }

    /**
     * The desired height is the top and bottom padding plus the drawable height, and
     * resolveSizeAndState then applies the parent's constraint.
     */
    private fun measureHeight(heightMeasureSpec: Int): Int {
        // Use the height of the drawable plus padding
        return View.resolveSizeAndState(
            paddingTop + paddingBottom + (toggleDrawable?.intrinsicHeight ?: 0), heightMeasureSpec, 0
        )
    }

    /**
     * The desired width is only the padding plus one drawable width, so the track length comes
     * from whatever width the parent grants.
     */
    private fun measureWidth(widthMeasureSpec: Int): Int {
        return View.resolveSizeAndState(
            paddingStart + paddingEnd + (toggleDrawable?.intrinsicWidth ?: 0), widthMeasureSpec, 0
        )
    }

    private fun moveToggleTo(newToggleX: Float) {
        animator?.cancel()
        if (isAnimated) {
            animateToggleTo(newToggleX, 10L)
        } else {
            drawnToggleX = newToggleX
        }
        updateSelectedNotch(drawnToggleX, notchPositions)
        invalidate()
    }

    private fun findNearestNotchPosition(
        amount: BigDecimal, positions: FloatArray
    ): Float {
        // Amounts are compared here, not pixels. The method returns the x of the notch whose
        // amount is closest, keeps the first notch on a tie, and returns 0f when there are no
        // notches.
        var nearestX = if (positions.isEmpty()) 0.0f else positions[0]
        var minDist = abs(amountForNotch(0).toFloat() - amount.toFloat())
        for (i in positions.indices) {
            val dist = abs(amountForNotch(i).toFloat() - amount.toFloat())
            if (dist < minDist) {
                nearestX = positions[i]
                minDist = dist
            }
        }
        return nearestX
    }

    /**
     * Maps a notch index back to an amount by using the band ends, and the first and last indices
     * return the minimum and maximum exactly. With 10 to 2500, index 3 gives 25, index 4 gives 30,
     * index 11 gives 100, index 19 gives 500, index 21 gives 1000 and index 24 gives 2500.
     */
    private fun amountForNotch(index: Int): BigDecimal {
        return when {
            index == 0 -> minTopUpAmountField
            index == notchPositions.size - 1 -> maxTopUpAmountField
            index < fiveStepEnd -> {
                val base = minTopUpAmountField + BigDecimal(index * 5)
                // Subtracting the remainder aligns the amount to a multiple of 5. For example, a
                // minimum of 12 at index 1 gives 12 + 5 - 2 = 15.
                val remainder = minTopUpAmountField % BigDecimal.valueOf(5)
                base - remainder
            }
            index < tenStepEnd -> {
                val baseStart = when {
                    minTopUpAmountField >= BigDecimal(30) && minTopUpAmountField < BigDecimal(50) -> minTopUpAmountField.toInt()
                    // Below 30, the 10 band starts at 30, which is where the 5 steps end.
                    minTopUpAmountField < BigDecimal(30) -> 30
                    else -> (minTopUpAmountField / BigDecimal(10)).multiply(BigDecimal(10)).toInt()
                }
                BigDecimal(baseStart + (index - fiveStepEnd) * 10)
            }
            index < fiftyStepEnd -> {
                BigDecimal(getStartNumberAtFifty() + (index - tenStepEnd) * 50)
            }
            index < twoFiftyStepEnd -> {
                BigDecimal(500 + (index - fiftyStepEnd) * 250)
            }
            else -> {
                BigDecimal(1000 + (index - twoFiftyStepEnd) * 500)
            }
        }
    }

    private fun updateSelectedNotch(toggleCenterX: Float, positions: FloatArray) {
        // The pixel position is snapped to its nearest notch, and then the index and amount are
        // stored. This runs on every drag move, so the listener receives intermediate amounts as
        // well as the final one.
        val index = positions.indexOfFirst { it == nearestNotchPosition(toggleCenterX, positions) }
        selectedNotchIndex = index
        val value = amountForNotch(index)
        currentAmountField = value
        listener?.onAmountChanged(value)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast expects the state produced by onSaveInstanceState. The amounts come back
        // through Float, so they carry only float precision.
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        animator?.cancel()
        selectedNotchIndex = savedState.selectedNotchIndex
        currentAmountField = BigDecimal(savedState.currentAmount2.toDouble())
        maxTopUpAmountField = BigDecimal(savedState.maxAmount.toDouble())
        minTopUpAmountField = BigDecimal(savedState.minAmount.toDouble())
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.selectedNotchIndex = selectedNotchIndex
        savedState.currentAmount2 = currentAmountField.toFloat()
        savedState.maxAmount = maxTopUpAmountField.toFloat()
        savedState.minAmount = minTopUpAmountField.toFloat()
        return savedState
    }

    override fun onDraw(canvas: Canvas) {
        drawTrack(canvas)
        drawToggle(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = measureWidth(widthMeasureSpec)
        val desiredHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        layoutToggle(w, h, paddingStart, paddingEnd)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let { e -> handleTouch(e, e.x) }
        return true
    }

    private fun layoutToggle(
        width: Int, height: Int, left: Int, right: Int
    ) {
        // The toggle centre ranges between these two ends. With a width of 400, padding of 16 on
        // each side and a 32 px drawable, max is 368, min is 32 and the bar is 336.
        maxToggleX = width - right - (toggleDrawable?.intrinsicWidth ?: 0) / 2.0f
        minToggleX = left + (toggleDrawable?.intrinsicWidth ?: 0) / 2.0f
        barWidth = maxToggleX - minToggleX
        centerY = (height / 2).toFloat()
        computeNotchPositions(barWidth, minToggleX)
        animator?.cancel()
        // The toggle is placed at the notch nearest the current amount without any animation,
        // because the layout has just moved every position.
        toggleX = findNearestNotchPosition(currentAmountField, notchPositions)
        selectedNotchIndex = notchPositions.indexOfFirst { it == toggleX }
        drawnToggleX = toggleX
        invalidate()
    }

    var currentAmount: BigDecimal
        get() = currentAmountField
        set(value) {
            currentAmountField = value
            // Values outside the range are clamped to the nearer bound, and the toggle then eases
            // over 100 ms to the nearest notch. Neither selectedNotchIndex nor the listener is
            // touched here.
            if (value < minTopUpAmountField) {
                currentAmountField = minTopUpAmountField
            } else if (value > maxTopUpAmountField) {
                currentAmountField = maxTopUpAmountField
            }
            animateToggleTo(
                findNearestNotchPosition(
                    currentAmountField,
                    notchPositions,
                ),
                100
            )
        }

    fun setMaxTopUpAmount(maxTopUpAmount: BigDecimal) {
        maxTopUpAmountField = maxTopUpAmount
        // The notches are rebuilt with the current bar width, and the toggle is placed at the
        // notch nearest the current amount, which is kept within the new maximum.
        computeNotchPositions(barWidth, minToggleX)
        animator?.cancel()
        currentAmountField = currentAmountField.min(maxTopUpAmount)
        toggleX = findNearestNotchPosition(currentAmountField, notchPositions)
        selectedNotchIndex = notchPositions.indexOfFirst { it == toggleX }
        drawnToggleX = toggleX
        invalidate()
    }

    fun setMinTopUpAmount(minTopUpAmount: BigDecimal) {
        minTopUpAmountField = minTopUpAmount
        computeNotchPositions(barWidth, minToggleX)
        invalidate()
    }

    fun setSliderListener(listener: AmountChangeListener?) {
        this.listener = listener
    }

    class SavedState : BaseSavedState {
        var currentAmount2 = 0f
        var maxAmount = 0f
        var minAmount = 0f
        var selectedNotchIndex = 0

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Fields are read in exactly the order writeToParcel writes them, so changing the order in
         * one place requires the same change in the other.
         */
        private constructor(source: Parcel) : super(source) {
            selectedNotchIndex = source.readInt()
            currentAmount2 = source.readFloat()
            maxAmount = source.readFloat()
            minAmount = source.readFloat()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(selectedNotchIndex)
            dest.writeFloat(currentAmount2)
            dest.writeFloat(maxAmount)
            dest.writeFloat(minAmount)
        }

        class SavedStateCreator : Parcelable.Creator<SavedState> {
            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Parcelable looks up this static CREATOR field to rebuild a SavedState from a Parcel.
             */
            @JvmField val CREATOR = SavedStateCreator()
        }
    }

    interface AmountChangeListener {
        fun onAmountChanged(newAmount: BigDecimal)
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.AmountSlider,
            0,
            0
        )
        // The width defaults to 2 when the attribute is absent. It is scaled by screen density and
        // used as the stroke width of both paints.
        val trackWidth = attributes.getDimension(StyleableAttrs.AmountSlider_trackWidth, 2f)

        trackPaint.color = ColorResolver.resolveColor(
            context,
            ColorRes.colorSliderTrack
        )
        trackPaint.strokeWidth = trackWidth * resources.displayMetrics.density
        trackPaint.style = Paint.Style.STROKE
        trackPaint.strokeCap = Paint.Cap.ROUND

        // The progress colour comes from the attribute when present and otherwise falls back to
        // the resolved slider progress colour.
        progressPaint.color = attributes.getColor(
            StyleableAttrs.AmountSlider_progressColor,
            ColorResolver.resolveColor(
                context,
                ColorRes.colorSliderProgress
            )
        )
        progressPaint.strokeWidth = trackWidth * resources.displayMetrics.density
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeCap = Paint.Cap.ROUND
        attributes.recycle()

        toggleDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_slider_toggle)

        setTogglePosition(toggleDrawable)
    }
}
