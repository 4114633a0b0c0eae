/*
 * Shows a popup panel whose title comes from the popupText XML attribute or from setText, and
 * bounces its inner layout in and out with loaded animations. Both animation methods read and
 * change this view's own visibility. Bounce-in picks a different animation when the view is
 * already visible, and bounce-out does nothing visible when it is hidden. Each finished or skipped
 * animation is reported to an optional AnimationEndListener, so callers can chain their next step
 * on the callback.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;

public class BottomPopupView extends RelativeLayout {
    private TextView titleView;
    /**
     * The inner view that the animations run on. The outer view's visibility is switched
     * separately, so it stays in the layout during the animation.
     */
    private View mainLayout;
    private AnimationEndListener bounceOutListener;
    private AnimationEndListener bounceInListener;

    public BottomPopupView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BottomPopupView(Context context, AttributeSet attrs,
                      int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Shared by every constructor. It must inflate first, because the findViewById lookups below
     * only find children once the layout has been added to this view.
     */
    private void init(Context context, AttributeSet attrs,
                      int defStyle) {
        // Inflate the views from the layout
        LayoutInflater.from(context).inflate(R.layout.bottom_popup_view_layout, this);

        mainLayout = findViewById(R.id.main_layout);
        titleView = (TextView) findViewById(R.id.titleTextView);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.BottomPopupView, defStyle, 0);

            // If getString throws, the title is set to this starting value. If the attribute is
            // simply absent, getString returns null and the title is set to null.
            String text = "";
            try {
                text = a.getString(R.styleable.BottomPopupView_popupText);
            } catch (Exception e) {
                Log.e("BottomPopupView", "There was an error loading attributes.");
            } finally {
                // Recycled in finally so the TypedArray is released even when reading an attribute
                // throws.
                a.recycle();
            }

            titleView.setText(text);
        }
    }

    public void setText(String string) {
        titleView.setText(string);
    }

    public void setBounceOutListener(AnimationEndListener listener) {
        bounceOutListener = listener;
    }

    public void setBounceInListener(AnimationEndListener listener) {
        bounceInListener = listener;
    }

    /**
     * Hides the view with a bounce animation (and sets visibility to INVISIBLE)
     */
    public void bounceOutAnimation() {
        // When the view is not visible nothing is animated, but the listener still fires at once,
        // so callers waiting on the end callback continue either way.
        if(getVisibility() != View.VISIBLE) {
            if(bounceOutListener != null) {
                bounceOutListener.onAnimationEnd();
            }
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Visibility changes only after the animation ends, otherwise the outgoing
                    // bounce would not be seen. INVISIBLE keeps the view's layout space.
                    setVisibility(View.INVISIBLE);
                    if(bounceOutListener != null) {
                        bounceOutListener.onAnimationEnd();
                    }
                }
            });
            mainLayout.startAnimation(animation);
        }
    }

    /**
     * Shows the view with a bounce animation (and sets visibility to VISIBLE)
     */
    public void bounceInAnimation() {
        // Visibility must be read before the next line forces VISIBLE. A view that is already
        // showing gets bounce_in_continued instead of replaying the full entrance.
        int animationToUse = getVisibility() == View.VISIBLE ? R.anim.bounce_in_continued : R.anim.bounce_in;
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationToUse);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                if(bounceInListener != null) {
                    bounceInListener.onAnimationEnd();
                }
            }
        });
        mainLayout.startAnimation(animation);
    }

    /**
     * A no-argument callback used by both bounce methods to say the animation (or its skip) has
     * finished.
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }
}
