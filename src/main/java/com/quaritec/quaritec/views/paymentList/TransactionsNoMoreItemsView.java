package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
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
 * A no more items view for the recycler view of transactions. It consists of a simple text view in
 * a LinearLayout. By default this view will ignore any attempt to animate it's visibility. In order
 * to make it animate, call {@link #setAnimationsEnabled(boolean)} with <code>true</code>.
 */
public class TransactionsNoMoreItemsView extends LinearLayout {
    private static final String TAG = TransactionsNoMoreItemsView.class.getSimpleName();

    private static long DEFAULT_ANIMATION_DURATION = AnimationUtil.DEFAULT_ANIMATION_DURATION;

    View rootLayout;
    View containerLayout;
    boolean animationsEnabled = false;

    public TransactionsNoMoreItemsView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsNoMoreItemsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsNoMoreItemsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsNoMoreItemsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Init the NoMoreItems view
     * @param context Context
     */
    private void init(Context context){
        rootLayout = LayoutInflater.from(context).inflate(R.layout.transactions_no_more_items, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
    }

    /**
     * Enable or disable view animations with boolean
     * @param enabled Enable animations
     */
    public void setAnimationsEnabled(boolean enabled) {
        this.animationsEnabled = enabled;
    }

    /**
     * Set this view properties
     * @param adapterItem Adapter item
     */
    public void setAdapterItem(TransactionsAdapter2.AdapterItem adapterItem) {
        if(!adapterItem.hasAnimatedIn)
            hide(false);

        show(animationsEnabled);
        adapterItem.hasAnimatedIn = true;
        adapterItem.hasAnimatedOut = false;
    }

    /**
     * Show view
     * @param animate Animate view
     */
    public void show(boolean animate) {
        if(animate)
            animateIn();
        else
            rootLayout.setAlpha(1f);
    }

    /**
     * Hide view
     * @param animate Animate view
     */
    public void hide(boolean animate) {
        if(animate)
            animateOut();
        else
            rootLayout.setAlpha(0f);
    }

    /**
     * Fade out the view
     */
    void animateOut() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{rootLayout.getAlpha(), 0f});
        alphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.start();
    }

    /**
     * Fade in the view
     */
    void animateIn() {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rootLayout, "alpha", new float[]{rootLayout.getAlpha(), 1f});
        alphaAnimator.setDuration(DEFAULT_ANIMATION_DURATION * 5L);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addListener(new Animator.AnimatorListener() {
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
