/*
 * Renders one payment row of a transaction list. It inflates a fixed layout, and updateFields maps
 * a payment adapter item to amount text, sign, scale bar, colors, the pending/time/failed
 * sections, margins, padding and container visibility. setAdapter drives it: it first snaps to the
 * item's previous version, or to the item itself, without animation, then applies the current item
 * again, animated when enabled. Animated changes are grouped into three phases that play one after
 * another in triStepAnimatorSet, which is cancelled at the start of every update.
 * setBackgroundTypes and setCurrencySymbol store state that later updates read: corner clipping
 * and the amount prefix.
 */
package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.utils.AnimationUtil;
import com.quaritec.quaritec.views.AmountScaleBar;
import com.quaritec.quaritec.views.PlusMinusSignView;
import com.quaritec.quaritec.views.RoundedCornerLinearLayout;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class TransactionsPaymentView extends LinearLayout {

    private static final String TAG = TransactionsPaymentView.class.getSimpleName();

    /**
     * Duration applied to every step of the animation sequence; steps two and three also wait
     * DEFAULT_ANIMATION_DELAY before they begin.
     */
    private static long DEFAULT_ANIMATION_DURATION = AnimationUtil.DEFAULT_ANIMATION_DURATION;

    private static long DEFAULT_ANIMATION_DELAY = AnimationUtil.DEFAULT_ANIMATION_DELAY;

    /**
     * After init this is the view itself, because inflating with attachToRoot true returns the
     * parent passed in; it is the view resized when the GRAY fade type fades containerLayout.
     */
    View rootLayout;

    /**
     * Rounded card holding the row; its clipped corner set, chosen in setBackgroundTypes, decides
     * whether alpha animations also invalidate it on every frame.
     */
    RoundedCornerLinearLayout containerLayout;

    /**
     * Carries the row's bottom padding, and is the view faded and collapsed when the fade type is
     * not GRAY.
     */
    LinearLayout containerContainerLayout;

    AmountScaleBar scaleView;

    PlusMinusSignView amountSignView;

    TextView amountTextView;

    TextView referenceTextView;

    TextView timeTextView;

    TextView pendingTextView;

    View failedLayout;

    TextView failedReasonTextView;

    View cancelButton;

    View tryAgainButton;

    /**
     * Prefixed to the amount text; starts empty, so amounts show with no symbol until
     * setCurrencySymbol is called.
     */
    String currencySymbol = "";

    /**
     * Read only by setAdapter to choose whether the second updateFields pass animates; false makes
     * every update snap straight to its final state.
     */
    boolean animationsEnabled = false;

    /**
     * Last set passed to setBackgroundTypes, compared by reference to skip reapplying the same
     * instance.
     */
    EnumSet<TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE> backgroundTypes;

    /**
     * Colors are resolved once per instance in field initializers, which run after the super
     * constructor returns and before init, so getContext is already usable here.
     */
    int transactionScaleFailedColor =
            getContext().getResources().getColor(R.color.transaction_scale_failed);

    int transactionScaleInboundColor =
            getContext().getResources().getColor(R.color.transaction_scale_inbound);

    int transactionScaleOutboundColor =
            getContext().getResources().getColor(R.color.transaction_scale_outbound);

    int transactionAmountFailedColor =
            getContext().getResources().getColor(R.color.transaction_amount_failed);

    int transactionAmountInboundColor =
            getContext().getResources().getColor(R.color.transaction_amount_inbound);

    int transactionAmountOutboundColor =
            getContext().getResources().getColor(R.color.transaction_amount_outbound);

    /**
     * In dp; converted with dpToPx when applied as the bottom padding of containerContainerLayout.
     */
    static float MAX_BOTTOM_PADDING = 2f;

    /**
     * In dp; used as the top and as the bottom margin of containerLayout, each only when the
     * adapter item asks for it.
     */
    static float MAX_VERTICAL_MARGIN = 3f;

    /**
     * The running three-step animation, or null; its own end listener clears it, and
     * removeAnimations cancels it before each new update.
     */
    AnimatorSet triStepAnimatorSet;

    public TransactionsPaymentView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsPaymentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the target API
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsPaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Same as the one-argument constructor, so the view gets no XML attributes.
     */
    public static TransactionsPaymentView newInstance(Context context) {
        return new TransactionsPaymentView(context);
    }

    /**
     * Inflates the row layout into this view and caches its children; every other method uses
     * these references, so the layout has to define each id with the type it is cast to.
     */
    private void init(Context context) {
        rootLayout = LayoutInflater.from(context).inflate(
                R.layout.transactions_payment,
                this,
                true
        );
        containerLayout = (RoundedCornerLinearLayout) rootLayout.findViewById(R.id.container);
        containerContainerLayout = (LinearLayout) rootLayout.findViewById(R.id.containerContainer);
        scaleView = (AmountScaleBar) rootLayout.findViewById(R.id.scale_indicator);
        amountSignView = (PlusMinusSignView) rootLayout.findViewById(R.id.amount_sign);
        amountTextView = (TextView) rootLayout.findViewById(R.id.amount_text_view);
        referenceTextView = (TextView) rootLayout.findViewById(R.id.reference_text_view);
        timeTextView = (TextView) rootLayout.findViewById(R.id.time_text_view);
        pendingTextView = (TextView) rootLayout.findViewById(R.id.pending_text_view);
        // rootLayout is this view, so calling findViewById on this finds the same children as the
        // lookups above.
        failedLayout = findViewById(R.id.failed_layout);
        failedReasonTextView = (TextView) findViewById(R.id.failed_reason);
        cancelButton = findViewById(R.id.cancel_button);
        tryAgainButton = findViewById(R.id.try_again_button);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only stores the symbol; amount text already shown keeps the old prefix until updateFields
     * rebuilds it.
     */
    public void setCurrencySymbol(String currencySymbol) {
        if (!this.currencySymbol.equals(currencySymbol)) {
            this.currencySymbol = currencySymbol;
        }
    }

    /**
     * These buttons sit in the failed section, which updateFields shows for FAILED and
     * FAILED_HIDDEN payments.
     */
    public void setCancelButtonOnClickListener(View.OnClickListener l) {
        cancelButton.setOnClickListener(l);
    }

    public void setTryAgainButtonOnClickListener(View.OnClickListener l) {
        tryAgainButton.setOnClickListener(l);
    }

    /**
     * Derives every display value from the item's payment into the temporaries below, then either
     * applies them at once or collects animators into three lists played in sequence. animated
     * selects transitions; animateContainer lets the whole container be shown or hidden and
     * updates the item's hasAnimatedIn and hasAnimatedOut flags, which stop the same container
     * transition from replaying for that item.
     */
    private void updateFields(TransactionsAdapter2.PaymentAdapterItem adapterItem,
                              boolean animated,
                              boolean animateContainer) {
        Payment payment = adapterItem.getPayment();

        // Cancelling first lets the cancel listeners of a running sequence settle their views, so
        // the colors, alpha values, visibilities and margins read below start from a resolved
        // state.
        removeAnimations();

        // Temporary values
        CharSequence amount = null;
        String otherPartyName = "";
        Double scale = 0.0;
        // Defaults kept when there is no payment: failed scale color, inbound amount color, minus
        // sign, empty texts and every section GONE.
        int scaleViewColorId = transactionScaleFailedColor;
        int amountTextColorId = transactionAmountInboundColor;
        PlusMinusSignView.SIGN amountSignType = PlusMinusSignView.SIGN.MINUS;
        int pendingViewVisibility = GONE;
        int timeTextViewVisibility = GONE;
        int failedLayoutVisibility = GONE;
        int containerViewVisibility = GONE;

        String timeString = "";
        String failureReason = "";

        // Step 1 starts at once; steps 2 and 3 each start after the previous step plus
        // DEFAULT_ANIMATION_DELAY, so fades out play before resizing and fades in come last.
        List<Animator> step1Animators = new ArrayList<>();
        List<Animator> step2Animators = new ArrayList<>();
        List<Animator> step3Animators = new ArrayList<>();

        if (adapterItem != null && payment != null) {
            amount = getAmountSpannableString(payment);
            otherPartyName = payment.getOtherPartyName();
            scale = payment.getScale();
            failureReason = payment.getFailureReason();

            // Only FAILED switches to the failed colors; FAILED_HIDDEN takes the direction colors,
            // and its container is hidden below. Example: FAILED with direction IN gives failed
            // colors but a PLUS sign.
            if (payment.getStatus().equals("FAILED")) {
                scaleViewColorId = transactionScaleFailedColor;
                amountTextColorId = transactionAmountFailedColor;
            } else {
                // Any direction other than IN is treated as outbound, for both colors and sign.
                if (payment.getDirection().equals("IN")) {
                    scaleViewColorId = transactionScaleInboundColor;
                    amountTextColorId = transactionAmountInboundColor;
                } else {
                    scaleViewColorId = transactionScaleOutboundColor;
                    amountTextColorId = transactionAmountOutboundColor;
                }
            }

            if (payment.getDirection().equals("IN")) {
                amountSignType = PlusMinusSignView.SIGN.PLUS;
            } else {
                amountSignType = PlusMinusSignView.SIGN.MINUS;
            }

            // Each of the four known statuses makes exactly one of pending, time and failed
            // visible; any other status leaves all three GONE. Only SUCCEEDED formats a time
            // string.
            if (payment.getStatus().equals("PENDING")) {
                pendingViewVisibility = VISIBLE;
                timeTextViewVisibility = GONE;
                failedLayoutVisibility = GONE;
            } else if (payment.getStatus().equals("SUCCEEDED")) {
                pendingViewVisibility = GONE;
                timeTextViewVisibility = VISIBLE;
                failedLayoutVisibility = GONE;
                timeString = payment.formatTimeString();
            } else if (payment.getStatus().equals("FAILED")
                    || payment.getStatus().equals("FAILED_HIDDEN")) {
                pendingViewVisibility = GONE;
                timeTextViewVisibility = GONE;
                failedLayoutVisibility = VISIBLE;
            }

            // Only FAILED_HIDDEN hides the container; every other status, unknown ones included,
            // shows it.
            if (payment.getStatus().equals("FAILED_HIDDEN")) {
                containerViewVisibility = GONE;
            } else {
                containerViewVisibility = VISIBLE;
            }
        }

        // With no payment the amount text is cleared rather than left as it was.
        amountTextView.setText(amount == null ? "" : amount);
        amountSignView.setSign(amountSignType);

        referenceTextView.setText(otherPartyName);
        scaleView.setProgress(scale);

        timeTextView.setText(timeString);

        if (animated) {
            // Animates from the bar's current color, so a transition cut short by removeAnimations
            // continues from where it stopped; ArgbEvaluator blends each color channel instead of
            // interpolating the packed int.
            ValueAnimator scaleColorAnimation = ValueAnimator.ofInt(scaleView.getReachedBarColor(), scaleViewColorId);
            scaleColorAnimation.setEvaluator(new ArgbEvaluator());
            scaleColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int curColor = (Integer) valueAnimator.getAnimatedValue();

                    scaleView.setReachedBarColor(curColor);
                }
            });

            // One animator drives both the amount text and the sign, starting from the text's
            // current color, so the two stay identical throughout.
            ValueAnimator colorAnimation = ValueAnimator.ofInt(amountTextView.getCurrentTextColor(), amountTextColorId);
            colorAnimation.setEvaluator(new ArgbEvaluator());
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int curColor = (Integer) valueAnimator.getAnimatedValue();

                    amountTextView.setTextColor(curColor);
                    amountSignView.setColor(curColor);
                }
            });

            step1Animators.add(scaleColorAnimation);
            step1Animators.add(colorAnimation);

        } else {
            // Without animation the colors are applied directly to the bar, text and sign.
            scaleView.setReachedBarColor(scaleViewColorId);
            amountTextView.setTextColor(amountTextColorId);
            amountSignView.setColor(amountTextColorId);
        }

        // The pending label fades out only when it is shown now and the target hides it; showing
        // it, or any non-animated update, takes the direct branch below.
        if (animated
                && pendingViewVisibility == GONE
                && pendingTextView.getVisibility() != GONE) {
            // Decided before any view changes: time fades in only when it is not visible now and
            // the target status shows it.
            boolean timeFadeInNeeded = !(timeTextView.getVisibility() == VISIBLE)
                    && (timeTextViewVisibility == VISIBLE);
            ObjectAnimator pendingAlphaOutAnimation =
                    ObjectAnimator.ofFloat(
                            pendingTextView,
                            "alpha",
                            pendingTextView.getAlpha(),
                            0f
                    );
            // Whether the fade ends or is cancelled, the label is left GONE with alpha back at 1,
            // so a later direct show does not leave it invisible.
            pendingAlphaOutAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    pendingTextView.setVisibility(GONE);
                    pendingTextView.setAlpha(1f);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    pendingTextView.setVisibility(GONE);
                    pendingTextView.setAlpha(1f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            step1Animators.add(pendingAlphaOutAnimation);

            if (timeFadeInNeeded) {
                // Made visible at alpha 0 right away, so it takes its space while the pending
                // label fades in step 1, then fades in during step 2.
                timeTextView.setAlpha(0f);
                timeTextView.setVisibility(VISIBLE);
                ObjectAnimator timeAlphaInAnimation =
                        ObjectAnimator.ofFloat(
                                timeTextView,
                                "alpha",
                                timeTextView.getAlpha(),
                                1f
                        );
                step2Animators.add(timeAlphaInAnimation);
            }
        } else {
            // The direct path also resets alpha, undoing any partial fade left from earlier.
            pendingTextView.setVisibility(pendingViewVisibility);
            pendingTextView.setAlpha(1f);
            timeTextView.setVisibility(timeTextViewVisibility);
            timeTextView.setAlpha(1f);
        }

        // The reason text is set in every case; only the section's visibility is animated.
        failedReasonTextView.setText(failureReason);
        // Expand case: the failed section is about to appear. It is reset to GONE at alpha 0,
        // expanded inside containerLayout in step 2, and faded in during step 3, so its content
        // shows after its space has opened.
        if (animated
                && failedLayoutVisibility == VISIBLE
                && failedLayout.getVisibility() != VISIBLE) {
            failedLayout.setVisibility(GONE);
            failedLayout.setAlpha(0f);
            Animator failedLayoutExpandAnimator =
                    AnimationUtil.expandViewWithChildren(containerLayout, failedLayout);
            step2Animators.add(failedLayoutExpandAnimator);

            ObjectAnimator failedAlphaInAnimation =
                    ObjectAnimator.ofFloat(
                            failedLayout,
                            "alpha",
                            failedLayout.getAlpha(),
                            1f
                    );
            // Only when containerLayout clips corners is it invalidated on every frame of the
            // fade.
            if (!containerLayout.getCornersToClip().isEmpty()) {
                failedAlphaInAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        containerLayout.invalidate();
                    }
                });
            }
            failedAlphaInAnimation.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled fade-in jumps to full alpha, so the section is never left half
                    // transparent.
                    failedLayout.setAlpha(1f);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            step3Animators.add(failedAlphaInAnimation);

        } else {

            // Collapse case: the section fades out in step 1 and shrinks in step 2, ending GONE at
            // alpha 1. When animated and the section already matches its target, neither branch
            // runs and it is left unchanged.
            if (animated
                    && failedLayoutVisibility == GONE
                    && failedLayout.getVisibility() != GONE) {

                ObjectAnimator failedAlphaOutAnimation =
                        ObjectAnimator.ofFloat(
                                failedLayout,
                                "alpha",
                                failedLayout.getAlpha(),
                                0f
                        );
                if (!containerLayout.getCornersToClip().isEmpty()) {
                    failedAlphaOutAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            containerLayout.invalidate();
                        }
                    });
                }
                step1Animators.add(failedAlphaOutAnimation);
                Animator failedLayoutShrinkAnimator =
                        AnimationUtil.shrinkViewWithChildren(containerLayout, failedLayout);

                failedLayoutShrinkAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        failedLayout.setVisibility(GONE);
                        failedLayout.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        failedLayout.setVisibility(GONE);
                        failedLayout.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                step2Animators.add(failedLayoutShrinkAnimator);
            } else if (!animated) {
                // Non-animated path applies the final visibility directly and clears any leftover
                // alpha.
                failedLayout.setVisibility(failedLayoutVisibility);
                failedLayout.setAlpha(1f);
            }
        }

        // container, rootLayout animations
        Animator verticalMarginAnimator =
                setVerticalMarginAnimated(
                        containerLayout,
                        adapterItem.shouldShowTopMargin ?
                                dpToPx(MAX_VERTICAL_MARGIN) : 0,
                        adapterItem.shouldShowBottomMargin ?
                                dpToPx(MAX_VERTICAL_MARGIN) : 0
                );
        // setVerticalMarginAnimated returns null when the margins already match or the params have
        // no margins, which falls through to setting them directly. Example: at density 2.0 a
        // shown margin is dpToPx(3) = 6 px.
        if (animated && verticalMarginAnimator != null) {
            step2Animators.add(verticalMarginAnimator);

        } else {
            setMargins(
                    containerLayout,
                    0,
                    adapterItem.shouldShowTopMargin ? dpToPx(MAX_VERTICAL_MARGIN) : 0,
                    0,
                    adapterItem.shouldShowBottomMargin ? dpToPx(MAX_VERTICAL_MARGIN) : 0
            );
        }

        // setVerticalPaddingAnimated always returns an animator, so an animated update always
        // animates the padding, even when start and target are equal.
        Animator bottomPaddingAnimator =
                setVerticalPaddingAnimated(
                        containerContainerLayout,
                        adapterItem.shouldShowBottomPadding ? dpToPx(MAX_BOTTOM_PADDING) : 0
                );
        if (animated && bottomPaddingAnimator != null) {
            step2Animators.add(bottomPaddingAnimator);
        } else {
            // Only the bottom padding is kept; left, top and right are set to 0.
            containerContainerLayout.setPadding(
                    0,
                    0,
                    0,
                    adapterItem.shouldShowBottomPadding ? dpToPx(MAX_BOTTOM_PADDING) : 0
            );
        }

        final View fadeInOutView;

        // GRAY fades the whole card, containerLayout, and resizes rootLayout around it; any other
        // fade type fades containerContainerLayout and resizes containerLayout.
        if (adapterItem.containerFadeType.equals(
                TransactionsAdapter2.AdapterItem.FADE_TYPE.GRAY)) {
            fadeInOutView = containerLayout;
        } else {
            fadeInOutView = containerContainerLayout;
        }
        final View resizingView = (fadeInOutView == containerLayout) ? rootLayout : containerLayout;
        // Hide case: when animated and not yet hidden for this item, the view fades out in step 1
        // and shrinks in step 2; otherwise it is set GONE at once.
        if (animateContainer && containerViewVisibility == GONE) {
            if (animated && !adapterItem.hasAnimatedOut) {
                ObjectAnimator alphaOutAnimation =
                        ObjectAnimator.ofFloat(
                                fadeInOutView,
                                "alpha",
                                fadeInOutView.getAlpha(),
                                0f
                        );
                if (!containerLayout.getCornersToClip().isEmpty()) {
                    alphaOutAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            containerLayout.invalidate();
                        }
                    });
                }
                step1Animators.add(alphaOutAnimation);
                // Resizes resizingView while fadeInOutView collapses; its listeners leave the view
                // GONE at alpha 1 whether the shrink ends or is cancelled.
                final Animator containerShrinkAnimator =
                        AnimationUtil.shrinkViewWithChildren(resizingView, fadeInOutView);
                containerShrinkAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        fadeInOutView.setVisibility(GONE);
                        fadeInOutView.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        fadeInOutView.setVisibility(GONE);
                        fadeInOutView.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                step2Animators.add(containerShrinkAnimator);
            } else {
                fadeInOutView.setAlpha(1f);
                fadeInOutView.setVisibility(containerViewVisibility);
            }
            // Flags are set even on the direct path, so a later animated update of this item in
            // the same state does not replay the transition.
            adapterItem.hasAnimatedOut = true;
            adapterItem.hasAnimatedIn = false;
        }
        // Show case: both container views are made visible, the fade target is reset to GONE at
        // alpha 0 and expanded in step 1, then faded in during step 2.
        if (animateContainer && containerViewVisibility == VISIBLE) {
            if (animated && !adapterItem.hasAnimatedIn) {
                containerLayout.setVisibility(VISIBLE);
                containerContainerLayout.setVisibility(VISIBLE);
                fadeInOutView.setAlpha(0f);
                fadeInOutView.setVisibility(GONE);
                Animator containerExpandAnimator =
                        AnimationUtil.expandViewWithChildren(resizingView, fadeInOutView);
                step1Animators.add(containerExpandAnimator);
                // Starts from 0 rather than the current alpha, matching the reset just above.
                ObjectAnimator alphaInAnimation =
                        ObjectAnimator.ofFloat(
                                fadeInOutView,
                                "alpha",
                                0f,
                                1f
                        );
                if (!containerLayout.getCornersToClip().isEmpty()) {
                    alphaInAnimation.addUpdateListener(
                            new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    containerLayout.invalidate();
                                }
                            }
                    );
                }
                alphaInAnimation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled fade-in snaps to full alpha so the container is not left
                        // half transparent.
                        fadeInOutView.setAlpha(1f);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                step2Animators.add(alphaInAnimation);
            } else {
                fadeInOutView.setAlpha(1f);
                fadeInOutView.setVisibility(containerViewVisibility);
            }
            adapterItem.hasAnimatedOut = false;
            adapterItem.hasAnimatedIn = true;
        }

        // Whenever container changes were not animated, the container ends in its target
        // visibility at full alpha with the inner container visible, overriding the branches
        // above; requestLayout picks up margins and padding that were set directly.
        if (!animateContainer || !animated) {
            containerLayout.setVisibility(containerViewVisibility);
            containerLayout.setAlpha(1f);
            containerContainerLayout.setVisibility(VISIBLE);
            containerContainerLayout.setAlpha(1f);
            containerLayout.requestLayout();
            containerContainerLayout.requestLayout();
        }

        // AnimatorSet.setDuration applies the same duration to every child, overriding any
        // duration set on animators from AnimationUtil.
        if (step1Animators.size() != 0
                || step2Animators.size() != 0
                || step3Animators.size() != 0) {
            AnimatorSet step1AnimatorSet = new AnimatorSet();
            step1AnimatorSet.setDuration(DEFAULT_ANIMATION_DURATION);
            step1AnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            step1AnimatorSet.playTogether(step1Animators);

            AnimatorSet step2AnimatorSet = new AnimatorSet();
            step2AnimatorSet.setStartDelay(DEFAULT_ANIMATION_DELAY);
            step2AnimatorSet.setDuration(DEFAULT_ANIMATION_DURATION);
            step2AnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            step2AnimatorSet.playTogether(step2Animators);

            AnimatorSet step3AnimatorSet = new AnimatorSet();
            step3AnimatorSet.setStartDelay(DEFAULT_ANIMATION_DELAY);
            step3AnimatorSet.setDuration(DEFAULT_ANIMATION_DURATION);
            step3AnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            step3AnimatorSet.playTogether(step3Animators);

            // Stored so removeAnimations can cancel it; the end listener drops the reference once
            // all three steps are done.
            triStepAnimatorSet = new AnimatorSet();
            triStepAnimatorSet.playSequentially(step1AnimatorSet, step2AnimatorSet, step3AnimatorSet);
            triStepAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    triStepAnimatorSet = null;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            triStepAnimatorSet.start();
        }
    }

    /**
     * Cancelling lets the cancel listeners of animations that have started leave faded views at
     * alpha 1 and hidden views GONE before the next update reads them.
     */
    private void removeAnimations() {
        if (triStepAnimatorSet != null) {
            triStepAnimatorSet.cancel();
            triStepAnimatorSet = null;
        }
    }

    /**
     * Maps ROUNDED_TOP and ROUNDED_BOTTOM to the corners containerLayout clips: both give all four
     * corners, one gives that edge's two corners, neither gives none. Other types in the set do
     * not affect clipping. Passing the same set instance again, even after changing it, is ignored
     * by the reference check.
     */
    public void setBackgroundTypes(@NonNull EnumSet<TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE> types) {
        if (backgroundTypes != types) {
            backgroundTypes = types;
            if (backgroundTypes.contains(
                    TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE.ROUNDED_TOP)
                    && backgroundTypes.contains(
                    TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE.ROUNDED_BOTTOM)) {
                containerLayout.setCornersToClip(
                        EnumSet.allOf(RoundedCornerLinearLayout.CORNER.class)
                );
            } else if (backgroundTypes.contains(
                    TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE.ROUNDED_TOP)) {
                containerLayout.setCornersToClip(
                        EnumSet.of(
                                RoundedCornerLinearLayout.CORNER.TOP_LEFT,
                                RoundedCornerLinearLayout.CORNER.TOP_RIGHT
                        )
                );
            } else if (backgroundTypes.contains(
                    TransactionsAdapter2.AdapterItem.BACKGROUND_TYPE.ROUNDED_BOTTOM)) {
                containerLayout.setCornersToClip(
                        EnumSet.of(
                                RoundedCornerLinearLayout.CORNER.BOTTOM_LEFT,
                                RoundedCornerLinearLayout.CORNER.BOTTOM_RIGHT
                        )
                );
            } else {
                containerLayout.setCornersToClip(
                        EnumSet.noneOf(RoundedCornerLinearLayout.CORNER.class)
                );
            }
        }
    }

    /**
     * Converts the decimal text size from pixels to dp, e.g. 24 px at density 2.0 gives 12,
     * truncating any fraction, and passes it with dip true so AbsoluteSizeSpan scales it back.
     * Example: symbol "$" with amount text 12.50 gives "$12.50", and the span covers "50". The
     * text must be at least two characters long.
     */
    private SpannableString getAmountSpannableString(Payment payment) {
        int dpSizeDecimal = (int) (getResources().getDimension(R.dimen.text_size_transaction_decimal) / getResources().getDisplayMetrics().density);
        SpannableString spannableStringDecimal = new SpannableString(currencySymbol + payment.getAmount());
        // The last two characters (the decimals) are shown in a smaller size
        spannableStringDecimal.setSpan(new AbsoluteSizeSpan(dpSizeDecimal, true), spannableStringDecimal.length() - 2, spannableStringDecimal.length(), 0);
        return spannableStringDecimal;
    }

    /**
     * Changes margins only when the layout params support them; otherwise the call does nothing.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Takes effect from the next setAdapter call; rows already drawn are not redrawn.
     */
    public void setAnimationsEnabled(boolean animationsEnabled) {
        this.animationsEnabled = animationsEnabled;
    }

    /**
     * Builds an animator that moves the top and bottom margins linearly from their values at build
     * time to the targets, keeping left and right; returns null when the params have no margins or
     * both already match. Example: top from 0 to 6 px at fraction 0.5 gives (int)(0 + 6 * 0.5) =
     * 3.
     */
    @Nullable
    private ValueAnimator setVerticalMarginAnimated(final View v, final int topMargin, final int bottomMargin) {
        ValueAnimator marginAnimation = null;
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            final ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            final int l = p.leftMargin;
            final int t = p.topMargin;
            final int r = p.rightMargin;
            final int b = p.bottomMargin;
            if (t != topMargin || b != bottomMargin) {
                marginAnimation = ValueAnimator.ofFloat(0f, 1f);
                marginAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        float time = (float) valueAnimator.getAnimatedValue();
                        final int top = (int) (t + ((topMargin - t) * time));
                        int bottom = (int) (b + ((bottomMargin - b) * time));
                        p.setMargins(l, top, r, bottom);
                        v.requestLayout();
                    }
                });
            }
        }
        return marginAnimation;
    }

    /**
     * Captures the current padding when built and interpolates only the bottom, e.g. from 4 px to
     * 0 at fraction 0.25 gives (int)(4 - 4 * 0.25) = 3; it never returns null.
     */
    private ValueAnimator setVerticalPaddingAnimated(final View v, final int bottomPadding) {
        final int l = v.getPaddingLeft();
        final int t = v.getPaddingTop();
        final int r = v.getPaddingRight();
        final int b = v.getPaddingBottom();
        ValueAnimator paddingAnimation = ValueAnimator.ofFloat(0f, 1f);
        paddingAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float time = (float) valueAnimator.getAnimatedValue();
                int bottom = (int) (b + ((bottomPadding - b) * time));
                v.setPadding(l, t, r, bottom);
            }
        });
        return paddingAnimation;
    }

    /**
     * The cast truncates toward zero, so 3 dp at density 1.5 gives 4.5, stored as 4 px.
     */
    private int dpToPx(float dp) {
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
        return px;
    }

    /**
     * When the item carries a previous version, the row is first drawn in that state without
     * animation but with container handling, and the link is cleared so later binds do not start
     * from it again; otherwise the current item is drawn directly. The final call then moves to
     * the current item, animated when animationsEnabled is set, so changes appear as transitions
     * from the earlier state.
     */
    public void setAdapter(TransactionsAdapter2.PaymentAdapterItem paymentAdapterItem) {
        if (paymentAdapterItem.previousItemVersion != null && paymentAdapterItem.previousItemVersion instanceof TransactionsAdapter2.PaymentAdapterItem) {
            TransactionsAdapter2.PaymentAdapterItem previousPaymentItemVersion
                    = (TransactionsAdapter2.PaymentAdapterItem) paymentAdapterItem.previousItemVersion;
            updateFields(
                    previousPaymentItemVersion,
                    false,
                    true
            );
            paymentAdapterItem.previousItemVersion = null;
        } else {
            updateFields(paymentAdapterItem, false, false);
        }
        updateFields(paymentAdapterItem, animationsEnabled, true);
    }

}
