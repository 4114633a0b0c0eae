/*
 * On every frame, sets the TextView's layout width by linear interpolation between its width at
 * the first frame and the target, and calls the optional listener once when the animation ends.
 */
package com.quaritec.quaritec.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * Animates a TextView's width from its current width to the given one.
 */
public class ReziseTextViewAnimation extends Animation {

    public interface AnimationComplitionListener {
        void onAnimationCompleted();
    }

    private final TextView view;
    private final int targetWidth;
    /**
     * -1 means the start width has not been captured yet. It is read on the first frame, not in
     * the constructor, so it reflects the width when the animation actually starts. A reused
     * instance keeps the width it captured first.
     */
    private int startWidth = -1;
    private AnimationComplitionListener listener;

    public ReziseTextViewAnimation(TextView view, int targetWidth) {
        this.view = view;
        this.targetWidth = targetWidth;
    }

    public void setAnimationComplitionListener(AnimationComplitionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (startWidth < 0) {
            startWidth = view.getWidth();
        }
        // Example: start 100, target 300, interpolatedTime 0.5 gives 200. The cast truncates any
        // fraction.
        view.getLayoutParams().width = (int) (startWidth + (targetWidth - startWidth) * interpolatedTime);
        view.requestLayout();
        if (interpolatedTime >= 1f && listener != null) {
            // The listener is cleared before it is called, so it fires only once even if another
            // frame arrives at time 1.
            AnimationComplitionListener done = listener;
            listener = null;
            done.onAnimationCompleted();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework that this animation changes the view's bounds.
        return true;
    }
}
