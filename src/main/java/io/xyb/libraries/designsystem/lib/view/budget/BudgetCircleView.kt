/*
 * Draws a circular progress ring: a full background circle with a round-capped arc on top that
 * starts at 12 o'clock and runs clockwise. The stroke width is read from XML once at construction
 * and shared by both paints and the inset. onSizeChanged fits a centred square into the view to
 * bound the circle. setProgress sets both colours and animates the sweep, and onDraw paints from
 * that animated value.
 */
package io.xyb.libraries.designsystem.lib.view.budget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import designres.StyleableAttrs

import kotlin.properties.Delegates

import extensions.ColorResolver
import ui.DimensionFactory

import palette.PaletteColors

class BudgetCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Must stay above the paints and padding, because Kotlin runs property initializers in order
     * and they all read it. Falls back to the DimensionFactory.of(2) size when no attributes or no
     * strokeWidth attribute are given.
     */
    private val strokeWidth = attrs.resolveStrokeWidth(defStyleAttr)

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = this@BudgetCircleView.strokeWidth
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@BudgetCircleView.strokeWidth
    }

    private val arcBounds = RectF()

    // Inset applied to each side of the arc bounds
    private val padding = strokeWidth * 2.2f

    private var animatedSweep = 0f

    /**
     * Moves animatedSweep to the target over 250 ms and redraws on every frame.
     */
    private fun animateSweep(target: Float) {
        ValueAnimator.ofFloat(target).apply {
            duration = 250L
            addUpdateListener { valueAnimator ->
                animatedSweep = valueAnimator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun AttributeSet?.resolveStrokeWidth(defStyleAttr: Int): Float {
        val defaultStrokeWidth = lazy {
            DimensionFactory.of(2).toPx(resources).toFloat()
        }
        return if (this == null) defaultStrokeWidth.value else {
            var strokeWidth: Float by Delegates.notNull()
            val typedArray = context.obtainStyledAttributes(
                this,
                StyleableAttrs.BudgetCircleView,
                defStyleAttr,
                0
            )
            strokeWidth = typedArray.getDimension(
                StyleableAttrs.BudgetCircleView_strokeWidth,
                defaultStrokeWidth.value
            )
            typedArray.recycle()
            strokeWidth
        }
    }

    fun setProgress(
        percentage: Float,
        completedCircleColor: Int,
        backgroundCircleColor: Int? = null,
        showRedEmptyBackground: Boolean? = true,
    ) {
        // A zero or negative percentage uses the empty colour only when showRedEmptyBackground is
        // exactly true; false or null falls through to the given or default background.
        val backgroundColor = when {
            percentage <= 0f && showRedEmptyBackground == true -> PaletteColors.emptyBackground
            else -> backgroundCircleColor ?: PaletteColors.defaultBackground
        }

        val context = context

        backgroundPaint.color = ColorResolver.resolveColor(context, backgroundColor)
        progressPaint.color = ColorResolver.resolveColor(context, completedCircleColor)
        // Capped at 100%: 50 gives 180°, and 150 gives 360°. A negative percentage yields a
        // negative sweep, which onDraw skips.
        val sweepAngle = 360f * (minOf(percentage, 100f) / 100f)
        animateSweep(sweepAngle)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An angle of -90° is 12 o'clock on the Android canvas, where 0° points right and angles
        // grow clockwise.
        canvas.drawArc(arcBounds, -90f, 360f, false, backgroundPaint)

        if (animatedSweep > 0f) {
            canvas.drawArc(arcBounds, -90f, animatedSweep, false, progressPaint)
        }
    }

    /**
     * Example: 200×100 gives a size of 100 and a centre of (100,50). With a 4.4px padding, the
     * bounds are 54.4, 4.4, 145.6 and 95.6.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val size = minOf(w, h)
        val center = PointF(w / 2f, h / 2f)

        arcBounds.apply {
            left = center.x - size / 2f + padding
            top = center.y - size / 2f + padding
            right = center.x + size / 2f - padding
            bottom = center.y + size / 2f - padding
        }
    }
}
