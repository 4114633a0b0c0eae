/*
 * Shows a loading row in the transactions list and animates it between shown and hidden.
 * setAdapterItem first snaps the view, without animation, to the visibility of the item's previous
 * version. It then moves to the item's current visibility, animating only when
 * setAnimationsEnabled(true) has been called. Hiding with animation fades the whole view out and
 * then shrinks it. Showing with animation only fades it in. Both paths end with alpha back at 1,
 * so visibility alone is carried by the container's VISIBLE or GONE state.
 */
package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.utils.AnimationUtil;

/**
 * A loading view for the recycler view of transactions. It consists of a simple animated loading
 * view in a LinearLayout.
 * By default this view will ignore any attempt to animate it's visibility. In order to make it
 * animate, call {@link #setAnimationsEnabled(boolean)} with <code>true</code>.
 */
public class TransactionsLoadingView extends LinearLayout {
    private static final String TAG = TransactionsLoadingView.class.getSimpleName();

    private static long DEFAULT_ANIMATION_DURATION = AnimationUtil.DEFAULT_ANIMATION_DURATION;

    /**
     * inflate with attachToRoot true returns the parent passed in, so rootLayout is this view
     * itself and every alpha change fades the whole row; containerLayout is the inflated child
     * whose visibility collapses or restores the content.
     */
    View rootLayout;
    View containerLayout;
    /**
     * Starts false, so binds and show or hide calls switch state instantly until a caller enables
     * animations.
     */
    boolean animationsEnabled = false;

    public TransactionsLoadingView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        rootLayout = LayoutInflater.from(context).inflate(R.layout.transactions_loading, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
    }

    /**
     * The two phases give any animation a defined starting point. The view is first forced to the
     * old visible state, then driven to the new one. For example, an item that was hidden and is
     * now visible snaps to GONE, then fades in from alpha 0.
     */
    public void setAdapterItem(TransactionsAdapter2.LoadingAdapterItem adapterItem) {
        // Re-set state from before
        if (adapterItem.previousItemVersion != null) {
            TransactionsAdapter2.LoadingAdapterItem previousAdapterItem = (TransactionsAdapter2.LoadingAdapterItem) adapterItem.previousItemVersion;
            if(previousAdapterItem.isVisible) {
                show(false);
            } else {
                hide(false);
            }
            // Cleared so that rebinding the same item does not replay the transition from the
            // stale state.
            adapterItem.previousItemVersion = null;
        } else {
            // With no earlier version the view starts hidden, so a visible item animates in from
            // nothing rather than from whatever a recycled view last showed.
            hide(false);
        }

        // The hasAnimatedIn and hasAnimatedOut flags are set when the call is made, not when the
        // animation finishes, and they always end up opposite to each other.
        if(adapterItem.isVisible) {
            show(animationsEnabled);
            adapterItem.hasAnimatedIn = true;
            adapterItem.hasAnimatedOut = false;
        } else {
            hide(animationsEnabled);
            adapterItem.hasAnimatedOut = true;
            adapterItem.hasAnimatedIn = false;
        }
    }

    public void setAnimationsEnabled(boolean enabled) {
        this.animationsEnabled = enabled;
    }

    /**
     * Show this view
     */
    public void show(boolean animate) {
        if(animate)
            animateIn();
        else {
            containerLayout.setVisibility(VISIBLE);
            rootLayout.setAlpha(1f);
        }
    }

    /**
     * Hide this view
     */
    public void hide(boolean animate) {
        if(animate)
            animateOut();
        else {
            containerLayout.setVisibility(GONE);
            // Alpha is reset to 1 while the container is GONE, so a later non-animated show is not
            // left transparent after an interrupted fade.
            rootLayout.setAlpha(1f);
        }
    }

    /**
     * Animate out this view
     */
    void animateOut() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The container must be visible for the fade and shrink to be seen, even when the view was
        // already collapsed.
        containerLayout.setVisibility(VISIBLE);

        // Fade out view before shrinking
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{rootLayout.getAlpha(), 0f});
        // The fade and the shrink each take the default duration and run one after the other, so
        // hiding takes twice that length in total.
        alphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Animate view shrinking after fade out
        Animator containerHeightAnimator = AnimationUtil.shrinkView(rootLayout);
        containerHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
                // End and cancel leave the same final state, GONE with alpha 1, so an interrupted
                // hide still finishes hidden and ready to be shown.
                containerLayout.setVisibility(GONE);
                rootLayout.setAlpha(1f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                containerLayout.setVisibility(GONE);
                rootLayout.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        containerHeightAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        containerHeightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Build a sequence of the two animations
        animatorSet.playSequentially(alphaAnimator, containerHeightAnimator);
        animatorSet.start();
    }

    /**
     * Animate in this view
     */
    void animateIn() {
        // Continuing from the current alpha avoids a jump when the view is still visible, for
        // example halfway through a fade-out at alpha 0.4, which then fades 0.4 to 1. A collapsed
        // view instead fades in from 0.
        float startAlpha = containerLayout.getVisibility() == VISIBLE ? rootLayout.getAlpha() : 0f;
        containerLayout.setVisibility(VISIBLE);

        // Fade in view from its current alpha, or from transparent if it was hidden
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{startAlpha, 1f});
        alphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener(){
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {}

            @Override
            public void onAnimationCancel(Animator animator) {
                rootLayout.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        alphaAnimator.start();
    }
}
