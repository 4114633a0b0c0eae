/*
 * Draws its child views as a shimmering placeholder. The children serve only as masks: they are
 * filled with a flat shimmer colour and a moving gradient band, and a configurable background
 * (colour, gradient or tiled drawable) is composited behind them. XML attributes are read once in
 * init and turned into paints. onSizeChanged fits the background shader to the view's size. A
 * repeating ValueAnimator rebuilds the band's gradient and invalidates on every frame, and
 * visibility changes start or cancel that animator.
 */
package com.belretec.messenger.ui.customview.shimmer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import core.Logger
import core.ShimmerBackgroundType

import res.ColorIds
import res.ShimmerAttrIds

internal class ShimmerContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ValueAnimator.AnimatorUpdateListener {

    private lateinit var backgroundPaint: Paint
    private lateinit var clearPaint: Paint
    private lateinit var shimmerBackgroundPaint: Paint
    private lateinit var shimmerPaint: Paint
    /**
     * Start, mid, start, so the band peaks in its centre and fades back to the edge colour on both
     * sides.
     */
    private lateinit var shimmerShaderColors: IntArray
    private lateinit var backgroundShaderColors: IntArray

    private var shimmerAnimator: ValueAnimator? = null
    private var shimmerColorStart: Int = 0
    private var shimmerColorMid: Int = 0
    private var backgroundColor: Int = 0
    private var backgroundGradientStart: Int = 0
    private var backgroundGradientEnd: Int = 0
    private var backgroundDrawableResId: Int = 0
    private lateinit var backgroundType: ShimmerBackgroundType

    init {
        // The animator is only created here; it is started from onVisibilityChanged.
        initAnimator()
        context.obtainStyledAttributes(attrs, ShimmerAttrIds.ShimmerContainerView).apply {
            try {
                shimmerColorStart = getColor(ShimmerAttrIds.shimmerColorStart, 0)
                shimmerColorMid = getColor(ShimmerAttrIds.shimmerColorMid, 0)
                backgroundColor = getColor(ShimmerAttrIds.backgroundColor, 0)
                backgroundGradientStart = getColor(ShimmerAttrIds.backgroundGradientStart, 0)
                backgroundGradientEnd = getColor(ShimmerAttrIds.backgroundGradientEnd, 0)
                backgroundDrawableResId = getResourceId(ShimmerAttrIds.backgroundDrawableResId, 0)
                // Gradient colours win over a drawable; a plain colour is the fallback.
                backgroundType = when {
                    // A colour attribute left at 0 counts as unset. For example, setting only a
                    // gradient end colour still selects GRADIENT, even when a drawable is also
                    // given.
                    backgroundGradientStart != 0 || backgroundGradientEnd != 0 -> ShimmerBackgroundType.GRADIENT
                    backgroundDrawableResId != 0 -> ShimmerBackgroundType.DRAWABLE
                    else -> ShimmerBackgroundType.COLOR
                }
            } catch (t: Throwable) {
                // On failure the error is logged and construction carries on; the finally block
                // recycles the TypedArray either way.
                Logger.error("Failed to get shimmer xml attributes", throwable = t)
            } finally {
                recycle()
            }
        }
        // Must run after the attributes are read, because the shader colour arrays take the colour
        // fields' values at this moment.
        initPaints()
    }

    private fun initPaints() {
        clearPaint = Paint()
        shimmerPaint = Paint()
        shimmerBackgroundPaint = Paint()
        backgroundPaint = Paint()

        // Giving the ViewGroup a background also makes it run onDraw. onDraw then clears this
        // white, so only the children leave pixels to mask against.
        setBackgroundColor(Color.WHITE)
        // An offscreen layer keeps CLEAR, SRC_IN and DST_OVER to this view's own pixels rather
        // than the window's.
        setLayerType(LAYER_TYPE_HARDWARE, null)
        shimmerPaint.isAntiAlias = true

        shimmerShaderColors = intArrayOf(shimmerColorStart, shimmerColorMid, shimmerColorStart)

        backgroundShaderColors = intArrayOf(backgroundGradientStart, backgroundGradientEnd)

        // SRC_IN keeps the destination's coverage, so the band and the flat shimmer colour appear
        // only where children have already drawn.
        shimmerPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        shimmerBackgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        shimmerBackgroundPaint.color =
            resources.getColor(ColorIds.shimmerBackground, context.theme)

        // DST_OVER paints only behind existing pixels, filling the area around the masked
        // children.
        backgroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
    }

    private fun initAnimator() {
        // Values from -1 to 2 move a band one view-width wide from fully left of the view to fully
        // right of it, every 1500 ms, repeating forever.
        shimmerAnimator = ValueAnimator.ofFloat(-1f, 2f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@ShimmerContainerView)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Order matters: children draw first, the flat shimmer colour replaces their colours, the
        // band is laid over that, and the background goes underneath last.
        super.dispatchDraw(canvas)
        canvas.drawPaint(shimmerBackgroundPaint)
        canvas.drawPaint(shimmerPaint)
        canvas.drawPaint(backgroundPaint)
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        if (isAttachedToWindow) {
            val value = valueAnimator.animatedValue as Float
            val shimmerViewWidth = width.toFloat()
            // For example, width 300 and value 0.5 give startX 150 and endX 450, so the brightest
            // stop sits at x 300, the right edge. CLAMP keeps the start colour outside the band.
            val startX = shimmerViewWidth * value
            val endX = startX + shimmerViewWidth
            val linearGradient = LinearGradient(
                startX, 0f, endX, 0f, shimmerShaderColors,
                floatArrayOf(0.0f, 0.5f, 1.0f), Shader.TileMode.CLAMP
            )
            shimmerPaint.shader = linearGradient
            invalidate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Attaching again starts it from onVisibilityChanged.
        shimmerAnimator?.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after the background is drawn and before the children, leaving a transparent canvas
        // for dispatchDraw's compositing.
        canvas.drawPaint(clearPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The background shaders depend on the view's size, so they are built here rather than in
        // initPaints.
        when (backgroundType) {
            ShimmerBackgroundType.COLOR -> {
                // 0 means no colour attribute was given; the theme's default shimmer background is
                // used instead.
                if (backgroundColor != 0)
                    backgroundPaint.color = backgroundColor
                else {
                    backgroundPaint.color =
                        resources.getColor(ColorIds.shimmerDefaultBackground, context.theme)
                }
            }
            ShimmerBackgroundType.GRADIENT -> {
                // Diagonal gradient from the top-left to the bottom-right corner; null positions
                // spread the two colours evenly.
                backgroundPaint.shader = LinearGradient(
                    0f, 0f, width.toFloat(), height.toFloat(), backgroundShaderColors,
                    null, Shader.TileMode.CLAMP
                )
            }
            ShimmerBackgroundType.DRAWABLE -> {
                // If the drawable resolves to null, no shader is set.
                ResourcesCompat.getDrawable(resources, backgroundDrawableResId, context.theme)?.toBitmap()?.let {
                    backgroundPaint.shader = BitmapShader(
                        it,
                        Shader.TileMode.REPEAT,
                        Shader.TileMode.REPEAT
                    )
                }
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This is also called when an ancestor changes visibility, with that ancestor's value, so
        // hiding a parent cancels the shimmer too.
        when (visibility) {
            VISIBLE -> {
                shimmerAnimator?.start()
            }
            INVISIBLE, GONE -> {
                shimmerAnimator?.cancel()
            }
        }
    }
}
