/*
 * Runs the sign-up progress animation across a strip of four step illustrations, each with its own
 * tick image, held in a horizontal scroll container the user cannot scroll. animateStepCompleted
 * jumps the strip to a fixed start offset. After 500 ms it scrolls to centre the chosen step while
 * growing that step's illustration, then pops in its tick with an elastic curve. Full-size bitmaps
 * are decoded once in init and kept as sources, and every animation frame rebuilds the displayed
 * image from them with setScaledBitmap. Because scroll offsets depend on the container's measured
 * width, the method re-posts itself until layout has happened.
 */
package com.quaritec.quaritec.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.animation.EaseInOutInterpolator;
import com.quaritec.quaritec.animation.ElasticOutInterpolator;

public class ViewSignUpAnimationCarousel extends FrameLayout {
    /**
     * Shared easing for the illustration growth; the tick animation makes its own elastic
     * interpolator instead.
     */
    Interpolator iconIterpolator = new EaseInOutInterpolator();

    HorizontalScrollView scrollableContainer;
    ImageView idCardImageView, tickIdCard;
    ImageView yourPhotoImageView, tickYourPhoto;
    ImageView contactDetailsImageView, tickContactDetails;
    ImageView passcodeImageView, tickPasscode;

    /**
     * Unscaled source bitmaps: each frame scales from these originals, so rounding does not build
     * up across frames.
     */
    Bitmap idCardBitmap;
    Bitmap tickBitmap;
    Bitmap yourPhotoBitmap;
    Bitmap contactDetailsBitmap;
    Bitmap passcodeBitmap;

    public ViewSignUpAnimationCarousel(Context context) {
        super(context);
        init();
    }

    public ViewSignUpAnimationCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ViewSignUpAnimationCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public ViewSignUpAnimationCarousel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sign_up_animation_carousel, this, true);

        // Decoded here, but only drawn into a tick view when that step's tick animation runs.
        tickBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_done);

        scrollableContainer = (HorizontalScrollView) findViewById(R.id.scrollable_container);
        // Returning true consumes every touch, so the strip moves only through setScrollX calls in
        // this class.
        scrollableContainer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        idCardImageView = (ImageView) findViewById(R.id.illustration_id_card);
        idCardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_id_card);
        tickIdCard = (ImageView) findViewById(R.id.tick_id_card);
        // The starting scales set here (0.4, and 0.52 for passcode) match the startScale values in
        // animateStepCompleted, so growth starts from the size already on screen.
        setScaledBitmap(idCardImageView, idCardBitmap, .4f);

        yourPhotoImageView = (ImageView) findViewById(R.id.illustration_your_photo);
        yourPhotoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_your_photo);
        tickYourPhoto = (ImageView) findViewById(R.id.tick_your_photo);
        setScaledBitmap(yourPhotoImageView, yourPhotoBitmap, .4f);

        contactDetailsImageView = (ImageView) findViewById(R.id.illustration_contact_details);
        contactDetailsBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_contact_details);
        tickContactDetails = (ImageView) findViewById(R.id.tick_contact_details);
        setScaledBitmap(contactDetailsImageView, contactDetailsBitmap, .4f);

        passcodeImageView = (ImageView) findViewById(R.id.illustration_passcode);
        passcodeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_passcode);
        tickPasscode = (ImageView) findViewById(R.id.tick_passcode);
        setScaledBitmap(passcodeImageView, passcodeBitmap, .52f);
    }

    /**
     * Steps 1 to 3 pick their own illustration; any other value, including 0, 4 or a negative
     * number, falls to the passcode case.
     */
    public void animateStepCompleted(final int stepsCompleted) {
        int widthPx = scrollableContainer.getWidth();

        // Width is 0 before layout; new Handler() posts to the calling thread's looper and retries
        // on each pass until the container has a positive width.
        if (widthPx <= 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    animateStepCompleted(stepsCompleted);
                }
            });
        } else {
            // Half the visible width in dp. Subtracting it from a dp position gives the scroll
            // that puts that position at the centre. Example: a 720 px container at 320 dpi is 360
            // px, or 180 dp, so startDx = (480 - 180) dp = 600 px.
            float width = convertPixelsToDp(widthPx / 2);

            float newScale = 1f;
            float startScale = .4f;
            int scrollToDx;
            // Every call first snaps to the same start offset, whichever step is chosen.
            int startDx = (int) convertDpToPixel(480 - width);
            scrollableContainer.setScrollX(startDx);

            final ImageView illustrationView;
            final ImageView tickView;
            final Bitmap bitmap;

            // Each case picks the dp position to centre (410, 490, 562 or 630), the illustration
            // and tick views to animate, and the scale range.
            switch (stepsCompleted) {
                case 1:
                    newScale = 1f;
                    startScale = .4f;
                    scrollToDx = (int) convertDpToPixel(410 - width);
                    illustrationView = idCardImageView;
                    tickView = tickIdCard;
                    bitmap = idCardBitmap;
                    break;
                case 2:
                    newScale = 1f;
                    startScale = .4f;
                    scrollToDx = (int) convertDpToPixel(490 - width);
                    illustrationView = yourPhotoImageView;
                    tickView = tickYourPhoto;
                    bitmap = yourPhotoBitmap;
                    break;
                case 3:
                    newScale = 1f;
                    startScale = .4f;
                    scrollToDx = (int) convertDpToPixel(562 - width);
                    illustrationView = contactDetailsImageView;
                    tickView = tickContactDetails;
                    bitmap = contactDetailsBitmap;
                    break;
                default:
                    // Passcode grows from 0.52 to 1.4, unlike the other steps, which go from 0.4
                    // to 1.
                    newScale = 1.4f;
                    startScale = .52f;
                    scrollToDx = (int) convertDpToPixel(630 - width);
                    illustrationView = passcodeImageView;
                    tickView = tickPasscode;
                    bitmap = passcodeBitmap;
                    break;
            }

            // Copies captured by the anonymous Runnable and listener below.
            final float finalInitialScale = startScale;
            final float finalScaleValue = newScale;
            final int finalStartDx = startDx;
            final int finalScrollToDx = scrollToDx;
            final ImageView finalIllustrationView = illustrationView;
            final ImageView finalTickView = tickView;
            final Bitmap finalBitmap = bitmap;
            // After a 500 ms pause, the illustration grows over 300 ms while the strip scrolls.
            // Its completion then grows the tick from scale 0 to 1 over 500 ms without scrolling.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animateImageScale(finalIllustrationView, finalBitmap, finalInitialScale, finalScaleValue, 300, iconIterpolator, new AnimationListener() {
                        @Override
                        public void onAnimationCompleted() {
                            animateImageScale(finalTickView, tickBitmap, 0, 1, 500, new ElasticOutInterpolator(), null);
                        }
                    }, true, finalStartDx, finalScrollToDx);
                }
            }, 500);
        }

    }

    /**
     * Builds a new scaled copy on each call; both sides are clamped to at least 1 px because
     * createScaledBitmap rejects a size of zero. Example: scale 0 at the start of the tick
     * animation yields a 1x1 bitmap.
     */
    private void setScaledBitmap(ImageView toImageView, Bitmap bitmap, float scaleValue) {
        int width = Math.max(Math.round(bitmap.getWidth() * scaleValue), 1);
        int height = Math.max(Math.round(bitmap.getHeight() * scaleValue), 1);

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(
                bitmap, width, height, true);

        toImageView.setImageBitmap(scaledBitmap);
    }

    /**
     * Scale-only variant: it passes scroll = false, so the offsets are ignored.
     */
    private void animateImageScale(final ImageView imageView, final Bitmap bitmap, final float fromScale,
                                   final float toScale, long duration, Interpolator interpolator,
                                   final AnimationListener animationListener) {
        animateImageScale(imageView, bitmap, fromScale, toScale, duration, interpolator, animationListener, false, 0, 0);
    }

    private void animateImageScale(final ImageView imageView, final Bitmap bitmap, final float fromScale,
                                   final float toScale, long duration, Interpolator interpolator,
                                   final AnimationListener animationListener, final boolean scroll, final int startDx, final int endDx) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear in interpolated time: from 0.4 to 1 at time 0.5 gives 0.7. An elastic
                // interpolator can overshoot past toScale.
                float dt = (toScale - fromScale);
                float newScale = fromScale + (dt * interpolatedTime);
                setScaledBitmap(imageView, bitmap, newScale);
                // Fires only on a frame where interpolated time is exactly 1, so it relies on the
                // interpolator ending at 1. The scroll for that frame is applied after the
                // listener runs.
                if (interpolatedTime == 1 && animationListener != null) {
                    animationListener.onAnimationCompleted();
                }

                // Scroll moves in step with the scale; for example, startDx 600 and endDx 460 at
                // time 0.5 give 530.
                if (scroll) {
                    int scrrollDxPx = endDx - startDx;
                    int newDx = Math.round(startDx + (scrrollDxPx * interpolatedTime));
                    scrollableContainer.setScrollX(newDx);
                }
            }

            // Tells the framework that the animation changes the view's bounds, since each frame
            // swaps in a bitmap of a different size.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        // Runs on the illustration view, even though its frames also move the scroll container.
        imageView.startAnimation(animation);
    }

    /**
     * Same dp-to-px rule as elsewhere (densityDpi / 160, rounded); 480 dp at 320 dpi is 960 px.
     */
    private int convertDpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return Math.round(px);
    }

    /**
     * Inverse conversion, kept as an unrounded float so the centring offset is not truncated
     * before the subtraction.
     */
    private float convertPixelsToDp(float px) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Completion callback used to chain the tick animation after the illustration animation.
     */
    private interface AnimationListener {
        void onAnimationCompleted();
    }
}
