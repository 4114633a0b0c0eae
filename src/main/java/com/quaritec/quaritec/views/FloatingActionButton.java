/*
 * Draws a floating action button with an icon and an optional label that collapses to the icon or
 * expands to full width as onViewScrolled is called with a changing value. setFabWidth must run
 * first: fullWidth starts at 0, and expandableWidth is derived from it and the collapsed size.
 * isTextViewVisible records the current target state, so repeated calls within the same range
 * start nothing new. textFadeIn and textFadingOut coordinate the label fades when expand and
 * collapse overlap.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.utils.Utils;

public class FloatingActionButton extends LinearLayout {
    /**
     * A size in dp, converted to pixels for the collapsed width and for the button's height.
     */
    private static final int FAB_WIDTH = 56;
    private RelativeLayout button;
    private ImageView fabImage;
    private TextView textView;
    private String text;
    /**
     * -1 means not yet computed. Both onViewScrolled and setFabWidth convert it lazily because the
     * conversion needs a Context.
     */
    private int collapsedWidth = -1;
    private int fullWidth;
    private int expandableWidth;
    /**
     * Starts true, so the first high value does not trigger an expand; only a collapse can come
     * first.
     */
    private boolean isTextViewVisible = true;
    private boolean textFadingOut = false;
    private Animation textFadeIn;
    private static final String TAG = FloatingActionButton.class.getSimpleName();

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildView(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        buildView(context, attrs);
    }

    private void buildView(Context context, AttributeSet attrs) {
        // Read before inflation. text is null when the attribute is absent.
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FloatingActionButton, 0, 0);
        try {
            text = styledAttributes.getString(R.styleable.FloatingActionButton_fabText);
        } finally {
            styledAttributes.recycle();
        }

        // Inflate views
        LayoutInflater.from(getContext()).inflate(R.layout.view_floating_action_button, this, true);
        textView = (TextView) findViewById(R.id.fabTextView);
        button = (RelativeLayout) findViewById(R.id.fabButton);
        fabImage = (ImageView) findViewById(R.id.fabImageView);

        // A missing or empty label makes the text view GONE, so only the icon takes space.
        if(text == null || text.equals("")) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        }
    }

    // Collapses the button to its icon or expands it with its text, depending on the given scale.
    public void onViewScrolled(float alpha) {
        if(this.collapsedWidth < 1) {
            collapsedWidth = (int) Utils.convertDpToPixel(FAB_WIDTH, getContext());
        }

        Animation expand = null;
        Animation collapse = null;
        final Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        final Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);

        // Values above 0.9 expand and values at or below 0.46 collapse, with nothing in between.
        // For example, a collapsed button at 0.6 stays collapsed until the value passes 0.9, so
        // small changes around a single value do not toggle it.
        if (alpha > 0.9) {
            if (!isTextViewVisible) {
                isTextViewVisible = true;
                fadeIn.setDuration(250L);
                fadeIn.setFillAfter(true);
                // Kept so a later collapse can tell whether this fade-in is still running.
                textFadeIn = fadeIn;

                expand = new Animation()
                {
                    boolean animationStarted = false;

                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // The last frame sets the exact fullWidth to avoid rounding. For example,
                        // with fullWidth 400 and collapsedWidth 147, expandableWidth is 253, and
                        // at 0.5 the width is (int)(147 + 126.5) = 273.
                        if (interpolatedTime == 1.0f) {
                            button.getLayoutParams().width = fullWidth;
                        } else {
                            button.getLayoutParams().width = (int) (collapsedWidth + expandableWidth * interpolatedTime);

                            // The label fades in once, after 80% of the expand, and is skipped
                            // while a fade-out is still running.
                            if (interpolatedTime > 0.8 && !animationStarted && !textFadingOut) {
                                animationStarted = true;
                                textView.startAnimation(fadeIn);
                            }
                        }
                        button.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                expand.setDuration(400L);
                button.startAnimation(expand);
            }
        } else if (alpha <= .46f) {
            if(isTextViewVisible) {
                isTextViewVisible = false;

                collapse = new Animation()
                {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Shrinks from fullWidth at time 0 to fullWidth minus expandableWidth at
                        // time 1. For example, 400 - (int)(253 * 0.5) = 274.
                        button.getLayoutParams().width = fullWidth - (int) (expandableWidth * interpolatedTime);
                        button.requestLayout();
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                collapse.setDuration(400L);

                Animation fadeOut2;
                // If the fade-in is still running, the fade-out starts from 0.15 alpha instead of
                // 1.0, so the label does not jump to full opacity first.
                if (textFadeIn == null || textFadeIn.hasEnded()) {
                    fadeOut2 = fadeOut;
                } else {
                    fadeOut2 = new AlphaAnimation(0.15f, 0.0f);
                }
                fadeOut2.setDuration(250L);
                // Marks the fade-out as running so an expand started meanwhile skips its fade-in.
                fadeOut2.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                        textFadingOut = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        textFadingOut = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // fillAfter keeps the label transparent after the fade ends, until the next
                // fade-in.
                fadeOut2.setFillAfter(true);
                textView.startAnimation(fadeOut2);

                final Animation finalCollapse = collapse;
                // The Handler posts to the calling thread's looper. The collapse starts 150 ms
                // later, so the label is already fading as the width shrinks.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        button.startAnimation(finalCollapse);
                    }
                }, 150);
            }
        }
    }

    /**
     * Sets the expanded width in pixels and fixes the height at the FAB size. The button gets new
     * RelativeLayout.LayoutParams, which carry no earlier rules or margins.
     */
    public void setFabWidth(int width) {
        this.fullWidth = width;
        if(this.collapsedWidth < 1) {
            collapsedWidth = (int) Utils.convertDpToPixel(FAB_WIDTH, getContext());
        }
        // For example, with width 400 and collapsedWidth 147, expandableWidth is 253.
        this.expandableWidth = this.fullWidth - collapsedWidth;
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.fullWidth, (int) Utils.convertDpToPixel(FAB_WIDTH, getContext()));
        button.setLayoutParams(layoutParams);
    }
}
