/*
 * Builds view animations from fades on View.ALPHA and a height animator that writes the layout
 * height on each frame. expand, fadeIn, fadeOut and fadeOutAndCollapse pass their animator through
 * start, which sets the 300 ms default, starts it at once and reports the end to an optional
 * listener. The other public methods return an animator that the caller must start. Height
 * animation needs the view to have layout params.
 */
package com.quaritec.quaritec.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class AnimationUtil {

    public static final long DEFAULT_ANIMATION_DELAY = 100;
    public static final long DEFAULT_ANIMATION_DURATION = 300;
    public static final long DEFAULT_FAST_ANIMATION_DURATION = 150;

    public interface AnimationListener {
        void onAnimationFinished();
    }

    public static Animator expand(final View view, AnimationListener listener) {
        // Measures the view at its parent's exact width with unbounded height to learn its natural
        // height; the parent must already be laid out, or the width is zero.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The height is set to zero before the view becomes visible, so it never shows at full
        // size for a frame.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        return start(heightAnimator(view, 0, view.getMeasuredHeight()), listener);
    }

    public static Animator fadeIn(View view, AnimationListener listener) {
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        return start(ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f), listener);
    }

    public static Animator fadeOut(final View view, AnimationListener listener) {
        // Starts from the current alpha, so a half-faded view continues from where it is.
        Animator animator = ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // End callbacks also run after a cancel, so a cancelled fade still hides the view.
                view.setVisibility(View.GONE);
            }
        });
        return start(animator, listener);
    }

    public static Animator fadeOutAndCollapse(final View view, AnimationListener listener) {
        AnimatorSet set = new AnimatorSet();
        // The fade runs first, then the collapse. start later sets 300 ms on each child, so the
        // whole set runs 600 ms.
        set.playSequentially(ObjectAnimator.ofFloat(view, View.ALPHA, view.getAlpha(), 0f), heightAnimator(view, view.getHeight(), 0));
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Restores alpha and wrap-content height so that the next expand or fade-in starts
                // from a normal view.
                view.setAlpha(1f);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        });
        return start(set, listener);
    }

    /**
     * Shows the content child and grows the view to its height; at the end the view wraps its content again.
     */
    public static Animator expandViewWithChildren(final View view, final View content) {
        // Measures the content at the container's current width to find the height to grow to.
        content.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightAnimator(view, view.getHeight(), content.getMeasuredHeight()),
                ObjectAnimator.ofFloat(content, View.ALPHA, 0f, 1f));
        set.setDuration(DEFAULT_ANIMATION_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });
        return set;
    }

    public static Animator shrinkViewWithChildren(View view, View content) {
        AnimatorSet set = new AnimatorSet();
        // Leaves the view at height zero, and neither hides it nor restores its height.
        set.playTogether(heightAnimator(view, view.getHeight(), 0), ObjectAnimator.ofFloat(content, View.ALPHA, content.getAlpha(), 0f));
        set.setDuration(DEFAULT_ANIMATION_DURATION);
        return set;
    }

    public static Animator shrinkView(View view) {
        return heightAnimator(view, view.getHeight(), 0);
    }

    public static Animator fadeOutInTextChangeAnimator(final TextView textView, final String text, float minAlpha) {
        // The fade-out starts from 1 whatever the current alpha is. The text is swapped at
        // minAlpha, and the two 150 ms halves take 300 ms in total.
        ValueAnimator fadeOut = ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, minAlpha);
        fadeOut.setDuration(DEFAULT_FAST_ANIMATION_DURATION);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setText(text);
            }
        });
        ValueAnimator fadeIn = ObjectAnimator.ofFloat(textView, View.ALPHA, minAlpha, 1f);
        fadeIn.setDuration(DEFAULT_FAST_ANIMATION_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(fadeOut, fadeIn);
        return set;
    }

    private static ValueAnimator heightAnimator(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DEFAULT_ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated int into the layout height and asks for a new
                // layout.
                view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        return animator;
    }

    private static Animator start(Animator animator, final AnimationListener listener) {
        // Overrides any duration set earlier; on a set, it applies to every child.
        animator.setDuration(DEFAULT_ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        animator.start();
        return animator;
    }
}
