/*
 * Implements a slide-to-confirm control: while the user drags over slideProgressView, slideView's
 * width follows the finger, and releasing at full width completes the slide. Width is the touch x
 * minus the width of arrowToCheckView. It is capped at maxWidth, the control's width minus that
 * same amount. A layout-change listener on slideView turns its current width into slideProgress
 * and fades the arrow as the slide grows. A gesture that never reaches 60 dp counts as a tap and
 * plays a short bounce. Progress, start, completion, cancel and tap are reported through the
 * optional SlideListener. Once completed, touches are ignored until resetButton is called.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.animation.ReziseTextViewAnimation;

public class SlideButton extends RelativeLayout {
    private final static String TAG = SlideButton.class.getSimpleName();
    /**
     * Set on a successful release; while true the touch listener consumes events without acting.
     * Only resetButton clears it.
     */
    private boolean isSlideCompleted;

    private TextView slideView;
    private View arrowView;
    private View arrowToCheckView;

    /**
     * The three widths start at -1, meaning "not measured"; calculateMaxWidth fills them on its
     * first call and then keeps them.
     */
    private int maxWidth = -1;
    private int layoutWidth = -1;
    private int contentWidth = -1;
    /**
     * Largest newWidth seen in the current gesture; compared with 60 dp on release to tell a tap
     * from a drag, and reset to 0 after every UP or CANCEL.
     */
    private int lastSlideMaxDistance = 0;

    public SlideButton(Context context) {
        super(context);
        init();
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Fraction of maxWidth covered by slideView, written only by the layout-change listener below;
     * it is not updated straight from touch events.
     */
    float slideProgress = 0;

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_slidebutton, this, true);

        slideView = (TextView) findViewById(R.id.slideView);
        arrowView = findViewById(R.id.arrow_image);
        arrowToCheckView = findViewById(R.id.arrowToCheckView);
        LinearLayout slideProgressView = (LinearLayout) findViewById(R.id.slideProgressView);

        // Runs after slideView is laid out at its new width, so it reflects the width actually
        // applied. Example: width 150 px and maxWidth 300 px give progress 0.5 and arrow alpha
        // 0.5. It is skipped until maxWidth has been computed.
        slideView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                int newWidth = v.getWidth();
                if (newWidth >= 0 && maxWidth > 0) {
                    float newSlideProgress = ((float) newWidth / (float) maxWidth);
                    arrowView.setAlpha(1f - newSlideProgress);
                    slideProgress = newSlideProgress;
                }
            }
        });

        slideProgressView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // After completion, events are still consumed (the method returns true) but do
                // nothing.
                if (!isSlideCompleted) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && slideListener != null) {
                        slideListener.onSlideStarted();
                    }

                    calculateMaxWidth();

                    // Can be negative when the finger is left of the arrowToCheckView width.
                    // Example: x = 40.2 rounds up to 41, and minus a content width of 48 gives -7;
                    // onSlide clamps this to 0.
                    int newWidth = (int) Math.ceil(event.getX()) - contentWidth;

                    lastSlideMaxDistance = Math.max(lastSlideMaxDistance, newWidth);

                    slideView.requestLayout();

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Completion needs the release point to reach maxWidth. With maxWidth 300,
                        // a release at newWidth 300 completes, while 299 animates back to 0 and
                        // reports a cancel.
                        if (newWidth < maxWidth * 1f) {
                            animateWidth(0, slideView);
                            if (slideListener != null) {
                                slideListener.onSlideCanceled();
                            }
                        } else {
                            isSlideCompleted = true;
                            if (slideListener != null) {
                                slideListener.onSlideCompleted();
                            }
                            fadeOut();
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                        animateWidth(0, slideView);
                        if (slideListener != null) {
                            slideListener.onSlideCanceled();
                        }
                    } else {
                        // On DOWN and MOVE the width tracks the finger; at or past maxWidth it is
                        // pinned there and onSlide reports exactly 1.
                        if (newWidth < maxWidth) {
                            slideView.setWidth(newWidth);
                            float newSlideProgress = (float) newWidth / (float) maxWidth;

                            if (slideListener != null) {
                                slideListener.onSlide(Math.max(0, newSlideProgress));
                            }
                        } else {
                            slideView.setWidth(maxWidth);
                            if (slideListener != null) {
                                slideListener.onSlide(1f);
                            }
                        }
                    }

                    // A gesture whose widest point stayed under 60 dp is treated as a tap. It
                    // bounces the slider and reports onSliderClicked on top of the callbacks
                    // already fired above for the release or cancel.
                    if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                        if (lastSlideMaxDistance < convertDpToPixel(60)) {
                            bounceSlider();

                            if (slideListener != null) {
                                slideListener.onSliderClicked();
                            }

                        }
                        lastSlideMaxDistance = 0;
                    }

                }
                return true;
            }

        });

        // Touches on slideProgressView are consumed by its listener, so this click handler runs
        // for clicks that reach the button outside that area.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bounceSlider();
                if (slideListener != null) {
                    slideListener.onSliderClicked();
                }
            }
        });
    }

    /**
     * Measures only while a cached value is still negative, so the widths read on the first call
     * are used from then on.
     */
    private void calculateMaxWidth() {
        if (contentWidth < 0 || layoutWidth < 0) {
            contentWidth = arrowToCheckView.getWidth();
            layoutWidth = getWidth();
            maxWidth = layoutWidth - contentWidth;
        }
    }

    /**
     * Grows slideView toward 60 dp over 150 ms with acceleration, then, from the completion
     * callback, runs a second 150 ms animation back to 0.
     */
    private void bounceSlider() {
        calculateMaxWidth();
        ReziseTextViewAnimation anim = new ReziseTextViewAnimation(slideView, convertDpToPixel(60));
        anim.setDuration(150);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setAnimationComplitionListener(new ReziseTextViewAnimation.AnimationComplitionListener() {
            @Override
            public void onAnimationCompleted() {
                ReziseTextViewAnimation anim2 = new ReziseTextViewAnimation(slideView, 0);
                anim2.setDuration(150);
                slideView.startAnimation(anim2);

            }
        });
        slideView.startAnimation(anim);

    }

    /**
     * Starts a 150 ms resize of the given view toward the target width; the callers here use it to
     * shrink slideView to 0.
     */
    private Animation animateWidth(int width, final TextView view) {
        ReziseTextViewAnimation anim = new ReziseTextViewAnimation(view, width);
        anim.setDuration(150);
        view.startAnimation(anim);
        return anim;
    }

    /**
     * May be null; every call site checks for null before calling it.
     */
    SlideListener slideListener;

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    /**
     * In one gesture, onSlideStarted comes on DOWN, onSlide comes on each move with a value from 0
     * to 1, and then either onSlideCompleted or onSlideCanceled follows. onSliderClicked is added
     * for short gestures and for clicks.
     */
    public interface SlideListener {
        void onSliderClicked();
        void onSlide(float slideProgress);
        void onSlideCompleted();
        void onSlideCanceled();
        void onSlideStarted();
    }

    /**
     * Dims the whole control from alpha 1 to 0.5 over 300 ms by setting alpha inside
     * applyTransformation, so the last value stays after the animation ends. The arrow is hidden
     * at once.
     */
    private void fadeOut() {
        Animation fadeOut = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                SlideButton.this.setAlpha(1f - (interpolatedTime * .5f));
            }
        };
        fadeOut.setDuration(300);
        startAnimation(fadeOut);
        arrowView.setVisibility(INVISIBLE);
    }

    /**
     * Scales by densityDpi / 160 and rounds; for example, 60 dp at 480 dpi gives 180 px.
     */
    private int convertDpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Reports the value last set by the layout listener, which can trail the most recent touch.
     */
    public float getSlideProgress() {
        return slideProgress;
    }

    /**
     * Undoes a completed slide: clears progress, shows the arrow, shrinks slideView, accepts
     * touches again and fades back to full opacity.
     */
    public void resetButton() {
        slideProgress = 0;
        arrowView.setVisibility(VISIBLE);
        animateWidth(0, slideView);
        isSlideCompleted = false;
        fadeIn();
    }

    /**
     * Mirror of fadeOut, taking alpha from 0.5 back up to 1 over 300 ms.
     */
    private void fadeIn() {
        Animation fadeIn = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                SlideButton.this.setAlpha(.5f + (interpolatedTime * .5f));
            }
        };
        fadeIn.setDuration(300);
        startAnimation(fadeIn);
        arrowView.setVisibility(VISIBLE);
    }
}
