/*
 * A fixed-size view that draws one filled circle, in the primary text colour when selected and a
 * dimmer dot colour otherwise; select and deselect flip the flag and invalidate, so the next
 * onDraw picks the matching paint.
 */
package io.xyb.libraries.designsystem.lib.view.passcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import ui.DimensionFactory
import p21.resolve
import t41.ColorRes

internal class PasscodeDot
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(
        context,
        attrs,
        defStyleAttr
    ) {

    private var selected = false

    private val coordinates by lazy { DimensionFactory.of(16).toPixels(resources) }
    private val radius by lazy { DimensionFactory.of(5).toPixels(resources) }
    // The 16 used for the centre is half of this 32, so the circle sits in the middle of the view.
    private val widthAndHeight by lazy { DimensionFactory.of(32).toPixels(resources) }

    private val unselectedPaint = Paint().apply {
        color = context.resolve(ColorRes.DOT_UNSELECTED)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    private val selectedPaint = Paint().apply {
        color = context.resolve(ColorRes.TEXT_PRIMARY)
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    fun select() {
        selected = true
        invalidate()
    }

    fun deselect() {
        selected = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val p = if (selected) selectedPaint else unselectedPaint
        canvas.drawCircle(coordinates.toFloat(), coordinates.toFloat(), radius.toFloat(), p)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Replaces whatever size the parent's measure specs asked for, so the dot always reports
        // the same square size.
        setMeasuredDimension(widthAndHeight, widthAndHeight)
    }
}
