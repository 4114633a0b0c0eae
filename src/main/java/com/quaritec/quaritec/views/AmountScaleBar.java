/*
 * Draws a horizontal filled bar whose width is the fraction set by setProgress, in a colour that
 * defaults to gray. Each setter stores its value and invalidates the view, and onDraw reads both
 * values.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin bar under a transaction: the reached part (0..1 of the width) shows how large the amount is, in the colour of its kind.
 */
public class AmountScaleBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private int reachedBarColor = Color.GRAY;

    public AmountScaleBar(Context context) {
        super(context);
    }

    public AmountScaleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountScaleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setProgress(double progress) {
        // Out-of-range values are clamped, so 1.5 draws a full bar and -0.2 draws nothing.
        this.progress = (float) Math.max(0d, Math.min(1d, progress));
        invalidate();
    }

    public int getReachedBarColor() {
        return reachedBarColor;
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(reachedBarColor);
        // For example, a 200px-wide view at progress 0.25 fills its left 50px.
        canvas.drawRect(0, 0, getWidth() * progress, getHeight(), paint);
    }
}
