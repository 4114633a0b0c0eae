/*
 * Draws an octagon outline that is filled from the bottom up to the current progress, with the
 * rounded percentage centred inside it. Progress is clamped to 0..1, and it is either set at once
 * or animated from its current value. The shape is rebuilt on every draw from the view's current
 * size.
 */
package com.quaritec.quaritec.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quaritec.quaritec.R;

/**
 * Upload progress: an octagon that fills from the bottom, with the percentage written in it.
 */
public class OctagonProgressViewWithLabel extends View {

    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path octagon = new Path();
    private float progress;
    private ValueAnimator animator;

    public OctagonProgressViewWithLabel(Context context) {
        this(context, null);
    }

    public OctagonProgressViewWithLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        outline.setStyle(Paint.Style.STROKE);
        // A 4dp stroke.
        outline.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        outline.setColor(ContextCompat.getColor(context, R.color.primary));
        fill.setColor(ContextCompat.getColor(context, R.color.primary));
        label.setColor(ContextCompat.getColor(context, R.color.textcolor));
        label.setTextAlign(Paint.Align.CENTER);
        // A 24sp label, scaled by the user's font size.
        label.setTextSize(24 * getResources().getDisplayMetrics().scaledDensity);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        setProgress(progress, false);
    }

    /** Progress from 0 to 1. */
    public void setProgress(float progress, boolean animated) {
        // Cancelling first stops a running animation from overwriting the new value.
        if (animator != null) {
            animator.cancel();
        }
        float target = Math.max(0f, Math.min(1f, progress));
        if (!animated) {
            this.progress = target;
            invalidate();
            return;
        }
        // Starts from the value currently shown, which may be partway through an earlier
        // animation.
        animator = ValueAnimator.ofFloat(this.progress, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                OctagonProgressViewWithLabel.this.progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke width is subtracted so the outline is not clipped at the view's edges.
        float size = Math.min(getWidth(), getHeight()) - outline.getStrokeWidth();
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        // Corners are cut at 0.29 of the side, close to the 1/(2+√2) of a regular octagon. For
        // example, a side of 200 gives a cut of 58.
        float cut = size * 0.29f;
        octagon.reset();
        octagon.moveTo(left + cut, top);
        octagon.lineTo(left + size - cut, top);
        octagon.lineTo(left + size, top + cut);
        octagon.lineTo(left + size, top + size - cut);
        octagon.lineTo(left + size - cut, top + size);
        octagon.lineTo(left + cut, top + size);
        octagon.lineTo(left, top + size - cut);
        octagon.lineTo(left, top + cut);
        octagon.close();
        canvas.save();
        // Only the part below the progress line is filled. For example, with top 10, size 200 and
        // progress 0.25, filling starts at y=160.
        canvas.clipRect(0, top + size * (1 - progress), getWidth(), getHeight());
        canvas.drawPath(octagon, fill);
        canvas.restore();
        canvas.drawPath(octagon, outline);
        // Subtracting half of descent plus ascent centres the text vertically. For example, 0.255
        // rounds to "26%".
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2f, getHeight() / 2f - (label.descent() + label.ascent()) / 2, label);
    }
}
