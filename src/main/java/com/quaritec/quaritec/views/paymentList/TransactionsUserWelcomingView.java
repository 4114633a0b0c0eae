/*
 * Welcome row for a new user that expands and fades in, or fades out and shrinks away.
 * setAdapterItem must be called before any show or hide call, because both record their state in
 * the bound item's hasAnimatedIn and hasAnimatedOut flags. Animation is used only when
 * setAnimationsEnabled(true) has been called and the caller asks for it. Each animated step lasts
 * 600 ms, and the two steps of a transition run in sequence. Both directions finish with alpha at
 * 1, with only the container's visibility telling shown from hidden.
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

public class TransactionsUserWelcomingView extends LinearLayout {
    private static final String TAG = TransactionsUserWelcomingView.class.getSimpleName();

    View rootLayout;
    View containerLayout;

    /**
     * Dereferenced by every show and hide overload, so calling them before setAdapterItem throws a
     * NullPointerException.
     */
    TransactionsAdapter2.AdapterItem adapterItem = null;
    boolean animationsEnabled;

    public TransactionsUserWelcomingView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsUserWelcomingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsUserWelcomingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsUserWelcomingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        rootLayout = LayoutInflater.from(context).inflate(R.layout.view_account_home_new_user, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
    }

    public void setAnimationsEnabled(boolean enabled) {
        this.animationsEnabled = enabled;
    }

    public void setAdapterItem(TransactionsAdapter2.AdapterItem adapterItem){
        this.adapterItem = adapterItem;
    }

    public void show() {
        // The no-argument show never animates, whatever the animationsEnabled setting.
        show(false);
    }

    public void hide() {
        // Animates only if animations are enabled and this item has not already animated out, so
        // repeated hide calls do not replay the exit.
        hide(animationsEnabled && !this.adapterItem.hasAnimatedOut);
    }

    public void show(boolean animate) {
        if(animate)
            animateIn();
        else {
            containerLayout.setVisibility(VISIBLE);
            rootLayout.setAlpha(1f);
        }
        // The flags are updated immediately, before any animation completes, so a hide called
        // mid-animation already sees the item as shown.
        adapterItem.hasAnimatedIn = true;
        adapterItem.hasAnimatedOut = false;
    }

    public void hide(boolean animate) {
        if(animate) {
            animateOut();
        } else {
            containerLayout.setVisibility(GONE);
            rootLayout.setAlpha(1f);
        }
        adapterItem.hasAnimatedOut = true;
        adapterItem.hasAnimatedIn = false;
    }

    /**
     * Animate this view out
     */
    void animateOut() {
        AnimatorSet animatorSet = new AnimatorSet();
        containerLayout.setVisibility(VISIBLE);
        // With the 600 ms fade followed by the 600 ms shrink, hiding takes 1200 ms in total.
        int duration = 600;

        // Fade out view before shrinking
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{rootLayout.getAlpha(), 0f});
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Animate view shrinking after fade out
        Animator containerHeightAnimator = AnimationUtil.shrinkViewWithChildren(rootLayout, containerLayout);
        // End and cancel both leave the view GONE with alpha 1, so an interrupted hide still ends
        // collapsed and ready to reappear.
        containerHeightAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {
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

        containerHeightAnimator.setDuration(duration);
        containerHeightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        animatorSet.playSequentially(alphaAnimator, containerHeightAnimator);
        animatorSet.start();
    }

    /**
     * Animate this view in
     */
    void animateIn() {
        AnimatorSet animatorSet = new AnimatorSet();

        // Collapsing and clearing alpha first gives the expansion a collapsed, invisible start. It
        // also fixes the fade's start value, because the alpha animator below reads the current
        // alpha, now 0, when it is built.
        rootLayout.setAlpha(0f);
        containerLayout.setVisibility(GONE);

        int duration = 600;

        // Animate view expanding before fade in
        Animator containerHeightAnimator = AnimationUtil.expandViewWithChildren(rootLayout, containerLayout);
        containerHeightAnimator.setDuration(duration);
        containerHeightAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Fade in view after expanding
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{rootLayout.getAlpha(), 1f});
        // Inside the sequence the delay starts once the 600 ms expansion ends. The fade therefore
        // begins at about 800 ms and finishes at about 1400 ms.
        alphaAnimator.setStartDelay(200);
        alphaAnimator.setDuration(duration);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animator) {}

            @Override
            public void onAnimationEnd(Animator animator) {}

            // Only the fade restores alpha on cancel; the expansion animator has no listener of
            // its own.
            @Override
            public void onAnimationCancel(Animator animator) {
                rootLayout.setAlpha(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });

        // Build a sequence of the two animations
        animatorSet.playSequentially(containerHeightAnimator, alphaAnimator);
        animatorSet.start();
    }
}
