/*
 * Shows a header row as a LinearLayout with a primary text view, a root layout and a content
 * container, and shows or hides it with an optional fade-and-resize animation. The fields
 * rootLayout, containerLayout and primaryTextView are never assigned here, so a subclass has to
 * fill them in before setDate, show or hide run. show and hide each cancel any running animator
 * set first, then record on the stored adapter item whether the header has animated in or out.
 * Because of that, setAdapterItem must be called before either of them.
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
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.utils.AnimationUtil;

import java.util.Date;

public class TransactionsHeaderView extends LinearLayout {

    // Constants
    private static final String TAG = TransactionsHeaderView.class.getSimpleName();

    // Animation timing
    private static long DEFAULT_ANIMATION_DURATION = AnimationUtil.DEFAULT_ANIMATION_DURATION;
    /**
     * Used only as the start delay of the fade in animateIn.
     */
    private static long DEFAULT_ANIMATION_DELAY = AnimationUtil.DEFAULT_ANIMATION_DELAY;

    // Interface objects
    TextView primaryTextView;

    // View objects
    // Reference to the root layout of this view
    View rootLayout;
    //Reference to the layout holding the content of the root layout
    View containerLayout;

    /**
     * Only stored here. Subclasses read it to pick between animated and instant show or hide.
     */
    boolean animationsEnabled = false;
    /**
     * show and hide write to its hasAnimatedIn and hasAnimatedOut flags, so it must be non-null
     * before they are called.
     */
    TransactionsAdapter2.HeaderAdapterItem adapterItem = null;
    /**
     * The most recently started animator set. It is kept so the next show or hide can cancel it.
     */
    AnimatorSet currentAnimatorSet = null;

    public TransactionsHeaderView(Context context) {
        super(context);
    }

    public TransactionsHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TransactionsHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * A null date clears the text rather than leaving the old month on screen.
     */
    public void setDate(@Nullable Date date) {
        if (date != null) {
            primaryTextView.setText(DateHelper.getMonthString(date, getContext()));
        } else {
            primaryTextView.setText("");
        }
    }

    /**
     * Stores the adapter item this header represents.
     * @param monthAdapterItem the header's adapter item
     */
    public void setAdapterItem(TransactionsAdapter2.HeaderAdapterItem monthAdapterItem) {

        // Keep the header item
        this.adapterItem = monthAdapterItem;

    }


    // Show / Hide

    public void show(boolean animated) {

        // The cancel happens before the new state is set, so any cancel callbacks from a running
        // fade-out settle first and cannot override the visibility chosen next.
        if (currentAnimatorSet != null) currentAnimatorSet.cancel();

        if (animated) {
            animateIn();
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            // An interrupted or skipped animation can leave alpha partway, so the instant path
            // forces the header fully opaque.
            rootLayout.setAlpha(1.0f);
        }

        // The flags stay opposite to each other, so a caller can check them to avoid replaying the
        // same animation.
        adapterItem.hasAnimatedIn = true;
        adapterItem.hasAnimatedOut = false;
    }

    public void hide(boolean animated) {

        if (currentAnimatorSet != null) currentAnimatorSet.cancel();

        if (animated) {
            animateOut();
        } else {
            containerLayout.setVisibility(View.GONE);
            // Alpha is restored while collapsed so that the container being GONE is the only thing
            // hiding the header.
            rootLayout.setAlpha(1.0f);
        }

        adapterItem.hasAnimatedOut = true;
        adapterItem.hasAnimatedIn = false;
    }



    void animateOut() {

        // Fades the header to transparent first and then shrinks its height. The whole run takes
        // twice DEFAULT_ANIMATION_DURATION.
        AnimatorSet outAnimatorSet = new AnimatorSet();

        // Container
        containerLayout.setVisibility(View.VISIBLE);

        // Root view ALPHA from x to 0
        ObjectAnimator rootViewAlphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", rootLayout.getAlpha(), 0.0f);
        rootViewAlphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        rootViewAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // rootLayout height from y0 to 0
        Animator rootViewHeightAnimator = AnimationUtil.shrinkViewWithChildren(rootLayout, containerLayout);
        rootViewHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Sets the final hidden state: container collapsed, alpha back to 1, matching the
                // instant hide.
                containerLayout.setVisibility(View.GONE);
                rootLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

                // Cancelling still collapses the header, so an interrupted fade-out never leaves a
                // half-visible row.
                containerLayout.setVisibility(View.GONE);
                rootLayout.setAlpha(1.0f);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        rootViewHeightAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        rootViewHeightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Played in sequence so the row is already invisible before its height starts to change.
        outAnimatorSet.playSequentially(rootViewAlphaAnimator, rootViewHeightAnimator);
        currentAnimatorSet = outAnimatorSet;
        outAnimatorSet.start();
    }

    /**
     * The reverse of animateOut: the header expands while fully transparent, then fades in.
     */
    void animateIn() {

            // Set up the animators
            AnimatorSet rootAnimatorSet = new AnimatorSet();

            // Resize animation IN
            rootLayout.setAlpha(0);
            // The container starts collapsed so the expand animation grows from zero height.
            containerLayout.setVisibility(View.GONE);
            Animator rootViewHeightAnimator = AnimationUtil.expandViewWithChildren(rootLayout, containerLayout);
            rootViewHeightAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
            rootViewHeightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());


            // Fade animation IN
            ObjectAnimator rootViewAlphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", rootLayout.getAlpha(), 1.0f);
            // The delay counts from the start of the alpha animator. That animator begins only
            // after the height animator ends, so the fade starts DEFAULT_ANIMATION_DURATION plus
            // this delay after start. It fades from 0, because alpha was set to 0 just above.
            final long alphaAnimationStartInterpolation = DEFAULT_ANIMATION_DELAY;
            rootViewAlphaAnimator.setStartDelay(alphaAnimationStartInterpolation);
            rootViewAlphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
            rootViewAlphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            rootViewAlphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    // A cancelled fade-in snaps to fully opaque rather than staying partly
                    // transparent.
                    rootLayout.setAlpha(1.0f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // Height first, then alpha, so the content never shows before the row has room.
            rootAnimatorSet.playSequentially(rootViewHeightAnimator, rootViewAlphaAnimator);
            currentAnimatorSet = rootAnimatorSet;
            rootAnimatorSet.start();
    }



    // Animations
    public void setAnimationsEnabled(boolean animationsEnabled) {
        // Only stored here. show and hide take an explicit animated flag instead of reading it.
        this.animationsEnabled = animationsEnabled;
    }
}
