/*
 * Shows a review card for a payment the user has already entered, sends the payment when a slide
 * button is completed, and then turns the same view into a confirmation screen. newInstance stores
 * the payment details, the optional receiver check and the optional conversion rate as Gson JSON
 * in the arguments, and onCreate reads them back before onCreateView fills the card. Slide
 * callbacks move the card through setPaymentCardOffset. Completing the slide calls makePayment and
 * starts the card's exit animation together. The flags isPaymentInitialized and isPaymentCompleted
 * are set by makePayment and its listener; they decide what back does and whether the loading
 * circle appears. pendingPaymentCardAnimation keeps the last bounce so that a new drag can cancel
 * it.
 */
package com.quaritec.quaritec.fragments.main;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.activities.PaymentActivity;
import com.quaritec.quaritec.animation.ElasticOutInterpolator;
import com.quaritec.quaritec.helpers.ConversionHelper;
import com.quaritec.quaritec.helpers.ErrorMessageHelper;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.helpers.QuaritecToast;
import com.quaritec.quaritec.managers.AccountsDataManager;
import com.quaritec.quaritec.managers.PaymentManager;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.Funds;
import com.quaritec.quaritec.models.newpayment.ConversionRate;
import com.quaritec.quaritec.models.newpayment.LocalPaymentResponse;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.models.newpayment.VerifyPaymentReceiverResponse;
import com.quaritec.quaritec.utils.AnimationUtil;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.LockableScrollView;
import com.quaritec.quaritec.views.QuaritecToolbar;
import com.quaritec.quaritec.views.SlideButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Must be hosted by PaymentActivity, because getPaymentActivity casts getActivity() to that type
 * and most navigation goes through it.
 */
public class A21ReviewPaymentFragment extends Fragment {
    public static final String TAG = A21ReviewPaymentFragment.class.getSimpleName();
    /**
     * Argument keys shared by newInstance, which writes the JSON, and onCreate, which reads it;
     * both sides must use the same constants.
     */
    private static final String PAYMENT_DETAILS = "payment_details";
    private static final String VERIFY_PAMENT_RESPONSE = "verify_payment_response";
    private static final String CONVERSION_RATE = "conversion_rate";

    QuaritecToolbar toolbar;

    TextView paymentArrivalTextView;
    TextView paymentFeeTextView;
    TextView paymentGbpEqualsTextView;
    TextView paymentConfirmedTextView;

    View circleAnimationView;

    View seeMoreButton;
    View seeLessButton;

    View extraDetailsLayout;
    RelativeLayout paymentArrivalContainer;

    /**
     * Always rebuilt in onCreate from the required argument, so every method after onCreate treats
     * it as non-null.
     */
    NewPaymentDetails paymentDetails;
    /**
     * Null when no rate was passed. Null selects the fee-free text, hides the exchange-rate line
     * and leaves the euro amount out of the description.
     */
    ConversionRate conversionRate;
    /**
     * When null, showPaymentArrivalTime hides the arrival text.
     */
    VerifyPaymentReceiverResponse verifyPaymentResponse = null;

    TextView toAccountName;
    TextView toAccountNumber;
    TextView toAccountSortCode;

    TextView fromAccountNumber;
    TextView fromAccountSortCode;

    TextView remainingBalanceTextView;

    private SlideButton slideButton;
    /**
     * Moved sideways by margins and rotation while the user slides, and hidden once the exit
     * animation ends.
     */
    private View paymentCardView;

    /**
     * Set when the slide completes and cleared again by either error callback; onBackPressed
     * ignores back while it is true and the payment is not completed.
     */
    boolean isPaymentInitialized = false;
    /**
     * Also read at the end of the exit animation: if the server has already answered, the loading
     * circle is not shown.
     */
    boolean isPaymentCompleted = false;
    boolean isPaymentDetailsCardExpanded = false;
    /**
     * Blocks new toggles until the last animation of the current expand or collapse reports that
     * it has finished.
     */
    boolean isPaymentDetailsCardAnimating = false;

    View paymentConfirmedLayout;
    View buttonsLayout;

    ImageView doneIconImageView;

    /**
     * The last bounce animation started on the card. onSlide cancels it so that a new drag is not
     * overwritten by an old bounce.
     */
    Animation pendingPaymentCardAnimation = null;

    /**
     * Delegates with a null conversion rate, which the screen shows as fee-free with no exchange
     * line.
     */
    public static A21ReviewPaymentFragment newInstance(NewPaymentDetails paymentDetails,
                                                       VerifyPaymentReceiverResponse verifyPaymentResponse) {
        return newInstance(paymentDetails, verifyPaymentResponse, null);
    }

    /**
     * Serialises the models into the argument Bundle so they can be rebuilt whenever the fragment
     * is recreated; optional values that are null are left out, not written.
     */
    public static A21ReviewPaymentFragment newInstance(NewPaymentDetails paymentDetails,
                                                       VerifyPaymentReceiverResponse verifyPaymentResponse,
                                                       ConversionRate conversionRate) {
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString(PAYMENT_DETAILS, gson.toJson(paymentDetails));
        if (verifyPaymentResponse != null) {
            bundle.putString(VERIFY_PAMENT_RESPONSE, gson.toJson(verifyPaymentResponse));
        }
        if (conversionRate != null) {
            bundle.putString(CONVERSION_RATE, gson.toJson(conversionRate));
        }

        A21ReviewPaymentFragment fragment = new A21ReviewPaymentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        // Assumes arguments exist, so the fragment has to be created through newInstance.
        String paymentDetailsString = getArguments().getString(PAYMENT_DETAILS);
        paymentDetails = gson.fromJson(paymentDetailsString, NewPaymentDetails.class);
        // Defaults to null when the key is absent, which leaves verifyPaymentResponse at its null
        // initial value.
        String verifyPaymentResponseString = getArguments().getString(VERIFY_PAMENT_RESPONSE, null);
        if (verifyPaymentResponseString != null) {
            verifyPaymentResponse = gson.fromJson(verifyPaymentResponseString, VerifyPaymentReceiverResponse.class);
        }
        String conversionRateString = getArguments().getString(CONVERSION_RATE, null);
        if (conversionRateString != null) {
            conversionRate = gson.fromJson(conversionRateString, ConversionRate.class);
        }
        // Records a preview event tagged with the account's verification status each time the
        // fragment is created.
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.PREVIEWED_A_PAYMENT,
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE,
                        getAccountVerificationStatus()));
    }

    /**
     * Toggles the extra-details section. Collapsing fades the details out, then fades in both the
     * see-more button and the arrival line. Expanding fades see-more out, then expands the
     * details, while the arrival line fades out at the same time. The animating flag is cleared
     * only by the callback of the last animation in each chain.
     */
    private void changePaymentDetailsCardState() {
        // Taps that arrive during an animation are dropped, so the two chains never run over the
        // same views at once.
        if (isPaymentDetailsCardAnimating == false) {
            isPaymentDetailsCardAnimating = true;

            if (isPaymentDetailsCardExpanded) {

                AnimationUtil.fadeOutAndCollapse(extraDetailsLayout, new AnimationUtil.AnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        AnimationUtil.fadeIn(seeMoreButton, null);
                        AnimationUtil.fadeIn(paymentArrivalContainer,
                                new AnimationUtil.AnimationListener() {
                                    @Override
                                    public void onAnimationFinished() {
                                        isPaymentDetailsCardAnimating = false;
                                    }
                                });

                    }
                });
            } else {
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.EXPANDED_PAYMENT_PREVIEW_DETAILS);
                AnimationUtil.fadeOut(seeMoreButton, new AnimationUtil.AnimationListener() {
                    @Override
                    public void onAnimationFinished() {
                        AnimationUtil.expand(extraDetailsLayout, new AnimationUtil.AnimationListener() {
                            @Override
                            public void onAnimationFinished() {
                                isPaymentDetailsCardAnimating = false;
                            }
                        });
                    }
                });
                // Runs alongside the see-more fade rather than after it, so the arrival line
                // disappears while the details open.
                AnimationUtil.fadeOut(paymentArrivalContainer, null);
            }
            // Flipped straight away, before the animations finish, so the flag holds the state the
            // card is heading to.
            isPaymentDetailsCardExpanded = !isPaymentDetailsCardExpanded;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views, fills the card from paymentDetails, the accounts data and the optional
        // responses, and wires the slide, toggle and navigation listeners.
        View view = inflater.inflate(R.layout.fragment_a21_review_payment, container, false);

        paymentCardView = view.findViewById(R.id.payment_card_view);
        paymentArrivalContainer = (RelativeLayout)view.findViewById(R.id.paymentArrivalContainer);
        paymentArrivalTextView = (TextView) view.findViewById(R.id.payment_arrival_text);
        paymentFeeTextView = (TextView) view.findViewById(R.id.payment_fee_text);
        paymentGbpEqualsTextView = (TextView) view.findViewById(R.id.payment_gbp_equals_text);
        circleAnimationView = view.findViewById(R.id.circleAnimationView);
        paymentConfirmedLayout = view.findViewById(R.id.payment_confirmed_layout);
        paymentConfirmedTextView = (TextView) view.findViewById(R.id.payment_confirmed_text);
        buttonsLayout = view.findViewById(R.id.buttons_layout);
        doneIconImageView = (ImageView) view.findViewById(R.id.done_icon_image_view);

        // Must come after the arrival, fee and exchange views are bound; it also relies on
        // conversionRate having been set in onCreate.
        showPaymentArrivalTime(verifyPaymentResponse);

        TextView description = (TextView) view.findViewById(R.id.payment_description);
        description.setText(generatePaymentDescriptionText());

        seeMoreButton = view.findViewById(R.id.see_more_button);
        seeLessButton = view.findViewById(R.id.see_less_button);
        extraDetailsLayout = view.findViewById(R.id.extra_details_layout);
        // The see-more button, the see-less button and the whole details layout all toggle the
        // same expand or collapse state.
        seeMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                changePaymentDetailsCardState();
            }
        });


        seeLessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePaymentDetailsCardState();
            }
        });

        View paymentDetailsLayout = view.findViewById(R.id.payment_details_layout);
        paymentDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changePaymentDetailsCardState();
            }
        });
        paymentDetailsLayout.setBackgroundDrawable(new PaymentCardBackground());

        toAccountName = (TextView) view.findViewById(R.id.to_account_name);
        toAccountNumber = (TextView) view.findViewById(R.id.to_account_number);
        toAccountSortCode = (TextView) view.findViewById(R.id.to_account_sort_code);

        fromAccountNumber = (TextView) view.findViewById(R.id.from_account_number);
        fromAccountSortCode = (TextView) view.findViewById(R.id.from_account_sort_code);
        remainingBalanceTextView = (TextView) view.findViewById(R.id.remaining_balance_text);

        // The receiver line is filled only when a name exists; it combines the first word of the
        // name with the target currency.
        if (!TextUtils.isEmpty(paymentDetails.getReceiverName())) {
            String receiversFirstName = getReceiverFirstName();
            toAccountName.setText(getResources().getString(R.string.a21_receiver_name, receiversFirstName, paymentDetails.getCurrencyTo()));
        }

        // GBP payments show account number and sort code. EUR payments reuse the same two views
        // for BIC/SWIFT and IBAN. Any other currency leaves both views as inflated.
        if (paymentDetails.getCurrencyTo().equals("GBP")) {
            toAccountNumber.setText(paymentDetails.getAccountNumber());
            toAccountSortCode.setText(paymentDetails.getSortCode());
        } else if (paymentDetails.getCurrencyTo().equals("EUR")) {
            toAccountNumber.setText(paymentDetails.getFormattedBicSwift());
            toAccountSortCode.setText(paymentDetails.getFormattedIban());
        }

        // The paying side is always shown as the first account in the cached accounts data.
        AccountsData accountsData = Quaritec.getInstance().getAccountsDataManager().getAccountsData();
        if (accountsData != null && accountsData.getFirstAccount() != null) {
            fromAccountSortCode.setText(accountsData.getFirstAccount().getSortCode());
            fromAccountNumber.setText(accountsData.getFirstAccount().getAccountNumber());

            // Remaining balance is the available balance minus the payment amount, formatted with
            // Locale.UK so the decimal mark is a dot. For example, available "120.5" minus 20
            // gives "100.50". Any exception, such as missing funds or an unparsable balance,
            // leaves the text as inflated.
            try {
                double availableAmount = Double.parseDouble(((Funds) accountsData.getFirstAccount().getNewestFunds().getValue()).getAvailableBalance());
                double remainingBalance = availableAmount - paymentDetails.getAmountValue();
                String remainingBalanceString = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK)).format(remainingBalance);
                remainingBalanceTextView.setText(getResources().getString(R.string.a21_remaining_balance,
                        accountsData.getFirstAccount().getCurrencySymbol(),
                        remainingBalanceString));
            } catch (Exception e) {
                // Fail silently
            }
        }

        slideButton = (SlideButton) view.findViewById(R.id.payButton);
        slideButton.setSlideListener(new SlideButton.SlideListener() {
            @Override
            public void onSlide(float slideProgress) {
                if (pendingPaymentCardAnimation != null) {
                    pendingPaymentCardAnimation.cancel();
                }
                // Maps slider progress 0..1 onto card offset 0..0.75, leaving the last quarter for
                // the exit animation. For example, progress 0.4 moves the card by 0.3 of the view
                // width.
                float paymentCardOffset = 0.75f * slideProgress;
                setPaymentCardOffset(paymentCardOffset);
            }

            @Override
            public void onSlideStarted() {
                // While the user drags, the scroll view hands touches to slideButton so a vertical
                // scroll cannot take over the drag. Both the completed and the canceled callbacks
                // release it.
                LockableScrollView scrollView = (LockableScrollView) getView().findViewById(R.id.main_scrollview);
                scrollView.setInterceptingView(slideButton);
            }

            @Override
            public void onSlideCompleted() {
                LockableScrollView scrollView = (LockableScrollView) getView().findViewById(R.id.main_scrollview);
                scrollView.setInterceptingView(null);

                // The request starts before the exit animation. The animation's last frame checks
                // isPaymentCompleted to decide whether the loading circle is needed.
                makePayment();
                animatePaymentCardOfScreenAndShowLoader();
            }

            @Override
            public void onSlideCanceled() {
                LockableScrollView scrollView = (LockableScrollView) getView().findViewById(R.id.main_scrollview);
                scrollView.setInterceptingView(null);

                // Uses the same 0.75 scaling as onSlide, so the bounce starts from where the card
                // currently sits.
                float slideProgress = 0.75f * slideButton.getSlideProgress();
                slidePaymentCardBackWithBounce(slideProgress);
            }

            @Override
            public void onSliderClicked() {
                // A tap with no drag nudges the card to show that it can be slid.
                bouncePaymentCard();
            }
        });

        toolbar = (QuaritecToolbar) view.findViewById(R.id.toolbar);
        if (Utils.isLollipop()) {
            // The elevation is 5 pixels, since setElevation takes a pixel value.
            toolbar.setElevation(5);//Elevation is only available on Lollipop and above
        }

        toolbar.setBackButtonVisibility(true);
        toolbar.setToolbarTitleVisibility(View.VISIBLE);
        toolbar.setToolbarTitle(getString(R.string.a21_review_payment_title));
        toolbar.setOnBackButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Shown only in the confirmation state; it logs the choice and returns to the main
        // activity.
        view.findViewById(R.id.back_to_my_account_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.WENT_HOME_AFTER_PAYMENT,
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE,
                                getAccountVerificationStatus()));
                goBackToAccountPage();
            }
        });

        view.findViewById(R.id.make_another_payment_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.MADE_ANOTHER_PAYMENT_AFTER_PAYMENT,
                        new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE,
                                getAccountVerificationStatus()));
                goMakeAnotherPayment();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The card's animations set its offset from this fragment's view: they end with it.
        paymentCardView.clearAnimation();
        super.onDestroyView();
    }

    /**
     * Offset is a fraction of the fragment view's width. Rotation is 7 degrees per unit, the left
     * margin grows and the right margin shrinks by the same amount, and the arrival line fades to
     * 1 - offset. For example, width 1080 and offset 0.5 give a rotation of 3.5, leftMargin 540,
     * rightMargin -540 and alpha 0.5. getView() must be non-null.
     */
    private void setPaymentCardOffset(float paymentCardOffset) {
        paymentCardView.setRotation(7 * paymentCardOffset);
        ViewGroup.LayoutParams layoutParams = paymentCardView.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
        relativeLayoutParams.rightMargin = (int)Math.round(getView().getWidth() * paymentCardOffset) * -1;
        relativeLayoutParams.leftMargin = relativeLayoutParams.rightMargin * -1;
        // Setting the params again is what makes the margin change cause a new layout.
        paymentCardView.setLayoutParams(layoutParams);

        paymentArrivalContainer.setAlpha(1 - paymentCardOffset);
    }

    /**
     * Returns the text before the first space, so "Ann Lee" gives "Ann" and a name with no space
     * comes back whole. A null name makes split throw, and the method then returns null.
     */
    private String getReceiverFirstName() {
        String firstName = null;
        try {
            firstName = paymentDetails.getReceiverName().split(" ")[0];
        } catch (Exception e) {
            // Fail silently
        }
        return firstName;
    }

    /**
     * Continues the card from offset 0.75, where the slider left it, to 1.0 over 200 ms.
     * willChangeBounds is true because the offset changes margins, not only the drawing.
     */
    private void animatePaymentCardOfScreenAndShowLoader() {
        Animation animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                setPaymentCardOffset(0.75f + 0.25f * interpolatedTime);

                // On the last frame the card is removed from layout, and the loading circle
                // appears only if no server answer has arrived yet.
                if (interpolatedTime == 1) {
                    if (!isPaymentCompleted) {
                        circleAnimationView.setVisibility(View.VISIBLE);
                    }
                    paymentCardView.setVisibility(View.GONE);
                }
            }
        };
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator(1.2f));
        paymentCardView.startAnimation(animation);
    }

    /**
     * Chooses the arrival text from the verify response's transaction type. QUARITEC shows the
     * immediate text. LOCAL, LOCAL_FAST or INTERNATIONAL with an arrival time shows the arrival
     * time. Anything else, or a null response, hides the line. The fee and exchange lines come
     * from the conversionRate field, not from the parameter.
     */
    private void showPaymentArrivalTime(VerifyPaymentReceiverResponse verifyPaymentResponse) {
        if (verifyPaymentResponse != null && verifyPaymentResponse.getTransactionType().equals("QUARITEC")) {
            paymentArrivalTextView.setText(R.string.a21_your_payment_should_arrive_immediately);
            paymentArrivalTextView.setVisibility(View.VISIBLE);
        } else if (verifyPaymentResponse != null &&
                (verifyPaymentResponse.getTransactionType().equals("LOCAL")
                || verifyPaymentResponse.getTransactionType().equals("LOCAL_FAST")
                || verifyPaymentResponse.getTransactionType().equals("INTERNATIONAL")) &&
                verifyPaymentResponse.getTimeOfArrival() != null) {
            paymentArrivalTextView.setText(getString(R.string.a21_your_payment_should_arrive_by,getTimeString(verifyPaymentResponse.getTimeOfArrival())));
            paymentArrivalTextView.setVisibility(View.VISIBLE);
        } else {
            paymentArrivalTextView.setVisibility(View.GONE);
        }

        // Hidden by default and shown only after the exchange rate has been read without error.
        paymentGbpEqualsTextView.setVisibility(View.GONE);

        if (conversionRate != null) {
            // Shows the percentage fee with its total when the total fee is above the minimum;
            // otherwise it shows the minimum-fee text.
            if (isFeeBiggerThanMinimumFee()) {
                paymentFeeTextView.setText(getString(R.string.a20_includes,
                        conversionRate.getFees().getTEMPORARYfeePercentage(),
                        conversionRate.getFees().getTotalFeesAmount()));
            } else {
                paymentFeeTextView.setText(getString(R.string.a20_includes_minimum_fee,
                        ConversionHelper.calculateMinimumFeesAsString(conversionRate.getFees())));
            }

            // If building the BigDecimal from the rate throws, the trace is printed and the
            // exchange line stays hidden while the fee text stays as set.
            try {
                BigDecimal exchangeRate = new BigDecimal(conversionRate.getRate());

                paymentGbpEqualsTextView.setText(getString(R.string.a20_1_equals,
                        paymentDetails.getCurrencyTo(),
                        ConversionHelper.formatAsString(exchangeRate),
                        paymentDetails.getCurrencyFrom()));
                paymentGbpEqualsTextView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            paymentFeeTextView.setText(R.string.a21_fee_free);
        }
    }

    /**
     * Compares the total fee with the minimum fee parsed from ConversionHelper's string. For
     * example, a total of 3.2 against "2.00" returns true. Any exception, such as missing fees or
     * an unparsable minimum, returns false and so selects the minimum-fee text.
     */
    private boolean isFeeBiggerThanMinimumFee() {
        try {
            double fee = conversionRate.getFees().getTotalFeesAmount();
            double minimumFee = Double.parseDouble(ConversionHelper.calculateMinimumFeesAsString(conversionRate.getFees()));
            return fee > minimumFee;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the two-line description: the send text, the amount with a pound sign, the euro
     * amount in brackets when a conversion rate exists, a line break, the to text, the receiver
     * name, an optional "for" clause with the reference, and a full stop. Only the amount and the
     * name get the colour and bold spans.
     */
    private CharSequence generatePaymentDescriptionText() {
        String sendText = getString(R.string.a21_description_text_send) + " ";
        SpannableString amountText = new SpannableString("\u00A3" + formatAmount());
        ForegroundColorSpan amountColorSpan = new ForegroundColorSpan(Color.parseColor("#00ccd4"));
        StyleSpan amountBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        // Both spans cover the whole amount string, including the pound sign.
        amountText.setSpan(amountColorSpan, 0, amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        amountText.setSpan(amountBoldSpan, 0, amountText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String receiverAmountText = "";
        if (conversionRate != null) {
            receiverAmountText = " " + "(\u20AC" + conversionRate.getAmountTo() + ")";
        }
        String toText = getString(R.string.a21_description_text_to) + " ";
        SpannableString receiverNameText = new SpannableString(paymentDetails.getReceiverName());
        ForegroundColorSpan receiverNameColorSpan = new ForegroundColorSpan(Color.parseColor("#00ccd4"));
        StyleSpan receiverNameBoldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        receiverNameText.setSpan(receiverNameColorSpan, 0, receiverNameText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        receiverNameText.setSpan(receiverNameBoldSpan, 0, receiverNameText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String referenceText = "";
        if (!TextUtils.isEmpty(paymentDetails.getReference())) {
            referenceText = getString(R.string.a21_description_text_for) + " " + paymentDetails.getReference();
        }

        // TextUtils.concat keeps the spans of the SpannableString parts while joining them with
        // the plain strings.
        return TextUtils.concat(sendText, amountText, receiverAmountText, "\n", toText, receiverNameText, referenceText, ".");
    }

    /**
     * Formats to two decimals with UK symbols, so 7 becomes "7.00" and 12.5 becomes "12.50". If
     * getAmountValue throws, the raw amount string is shown unchanged.
     */
    private String formatAmount() {
        String amountText;
        try {
            amountText = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.UK)).format(paymentDetails.getAmountValue());
        } catch (Exception e) {
            amountText = paymentDetails.getAmount();
        }
        return amountText;
    }

    private void makePayment() {
        // Set before the request so that onBackPressed does nothing while the payment is being
        // sent.
        isPaymentInitialized = true;

        PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            PaymentManager paymentManager = activity.getPaymentManager();
            // Each callback first updates the two flags, then acts only if the fragment is still
            // attached to an activity.
            paymentManager.createNewLocalPayment(paymentDetails, new PaymentManager.PaymentListener() {
                @Override
                public void onSuccess(LocalPaymentResponse response) {
                    // Success logs the payment, marks it completed, clears the activity's stored
                    // last payment details and switches the card to the confirmation state.
                    trackSuccessfulPaymentToMixpanel(response, paymentDetails);
                    isPaymentCompleted = true;

                    PaymentActivity activity = getPaymentActivity();
                    if (activity != null) {
                        activity.setLastPaymentDetails(null);
                        showPaymentSuccessState(response);
                    }
                }

                @Override
                public void onPending(LocalPaymentResponse response) {
                    // A pending payment is logged like a success, then a long toast is shown and
                    // the user returns to the main activity without seeing the confirmation state.
                    trackSuccessfulPaymentToMixpanel(response, paymentDetails);
                    isPaymentCompleted = true;
                    PaymentActivity activity = getPaymentActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(activity, getString(R.string.payment_shortly), Toast.LENGTH_LONG, QuaritecToast.DEBUG
                        );
                        activity.goBackToMainActivity();
                    }
                }

                @Override
                public void onApiError(@NonNull LocalPaymentResponse response) {
                    // Clearing both flags lets back work again and lets the user slide once more.
                    isPaymentCompleted = false;
                    isPaymentInitialized = false;

                    PaymentActivity activity = getPaymentActivity();
                    if (activity != null) {
                        // The message field is an integer code. 601 opens the blocked screen with
                        // that code. Session-expiry codes show the mapped message. 37, 40 and 48
                        // reopen the edit form with the code. Every other code shows a retry toast
                        // and puts the card back.
                        switch (response.getMessage()) {
                            case 601:
                                activity.openBlockedActivity(601);
                                break;
                            default:
                                if (ErrorMessageHelper.isSessionExpiredError(response.getMessage())) {
                                    QuaritecToast.showToast(
                                            activity,
                                            ErrorMessageHelper.getErrorMessageByErrorCode(response.getMessage(), activity),
                                            Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                                } else if (response.getMessage() == 37
                                        || response.getMessage() == 40
                                        || response.getMessage() == 48) {
                                    goBackToPaymentEditPage(response.getMessage());
                                } else {
                                    QuaritecToast.showToast(activity, getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                                    returnToState1();
                                }
                                break;
                        }
                    }
                }

                @Override
                public void onUnknownError(@NonNull Exception e) {
                    // An unexpected exception shows the same retry toast, logs the API path and
                    // the host activity name, and puts the card back on screen.
                    isPaymentCompleted = false;
                    isPaymentInitialized = false;

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        QuaritecToast.showToast(activity, getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_LONG, QuaritecToast.NORMAL);
                        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.UNKNOWN_ERROR,
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACTIVITY, activity.getClass().getSimpleName()),
                                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.API_CALL, "/client/payment/create-local-payment"));
                        returnToState1();
                    }
                }
            });
        }
    }

    /**
     * Reopens the edit form with the current details so the user can change them.
     */
    public void goBackToPaymentEditPage() {
        PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            getPaymentActivity().openPaymentEditFragment(paymentDetails);
        }
    }


    /**
     * Passing null opens an empty edit form, which is used once a payment has finished.
     */
    public void openPaymentEditFragment() {
        PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            getPaymentActivity().openPaymentEditFragment(null);
        }
    }

    /**
     * Passes the server error code along with the details so the edit form can refer to the failed
     * field.
     */
    public void goBackToPaymentEditPage(int errorCode) {
        PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            getPaymentActivity().openPaymentEditFragment(paymentDetails, errorCode);
        }
    }

    /**
     * Returns null when the fragment is detached, which is why every caller checks before using
     * it.
     */
    @Nullable
    private PaymentActivity getPaymentActivity() {
        return (PaymentActivity) getActivity();
    }

    /**
     * Turns an arrival timestamp into display text in the device time zone. A time today becomes
     * "HH:mm" plus the today string, a time tomorrow becomes "HH:mm" plus the tomorrow string, and
     * any other time goes into a21_on_day with a short UK day name, such as "09:00" and "Mon". A
     * blank or unparsable timestamp returns a single space.
     */
    private String getTimeString(String thisTimeStamp) {
        String textToDisplay = " ";
        if (Utils.isBlankStr(thisTimeStamp)) {
            return textToDisplay;
        }

        Date transactionDateTime = Utils.parseDate(thisTimeStamp);

        if (transactionDateTime == null) {
            Log.e("A21ReviewPayment", "Unparsable transaction date. " + thisTimeStamp);
            return textToDisplay;
        }

        Log.w("date", transactionDateTime.toString());

        Calendar transactionCal = Calendar.getInstance();
        transactionCal.setTime(transactionDateTime);
        TimeZone userTimezone = TimeZone.getDefault();
        Date curDateTime = new Date();

        Calendar curCal = Calendar.getInstance();
        curCal.setTime(curDateTime);

        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.setTime(curDateTime);
        // Adding to DAY_OF_YEAR rolls over into the next year, so on 31 December tomorrow is 1
        // January; that is why the checks compare YEAR as well as DAY_OF_YEAR.
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 1);

        curCal.setTimeZone(userTimezone);
        transactionCal.setTimeZone(userTimezone);

        boolean isToday = (curCal.get(Calendar.YEAR) == transactionCal.get(Calendar.YEAR) &&
                curCal.get(Calendar.DAY_OF_YEAR) == transactionCal.get(Calendar.DAY_OF_YEAR));


        boolean isTomorrow = (tomorrowCal.get(Calendar.YEAR) == transactionCal.get(Calendar.YEAR) &&
                tomorrowCal.get(Calendar.DAY_OF_YEAR) == transactionCal.get(Calendar.DAY_OF_YEAR));

        // Uses 24-hour time, so 16:30 is shown as "16:30" and not as a 12-hour value.
        SimpleDateFormat hoursMinutesFormatLocal = new SimpleDateFormat("HH:mm");
        hoursMinutesFormatLocal.setTimeZone(userTimezone);

        if (isToday) {
            textToDisplay = hoursMinutesFormatLocal.format(transactionDateTime) + " " + getString(R.string.today);
        } else if (isTomorrow) {
            textToDisplay = hoursMinutesFormatLocal.format(transactionDateTime) + " " + getString(R.string.tomorrow);
        } else {
            // Locale.UK fixes the day names to English abbreviations whatever the device language.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE", Locale.UK);
            textToDisplay = getString(R.string.a21_on_day, hoursMinutesFormatLocal.format(transactionDateTime),
                    dayFormat.format(transactionCal.getTime()));
        }

        return textToDisplay;
    }

    /**
     * Hides the slider and the loading circle, then picks the message. A SUCCEEDED QUARITEC
     * payment shows the sent text. A SUCCEEDED LOCAL, LOCAL_FAST or INTERNATIONAL payment with an
     * arrival time shows the arrival text. Anything else shows the soon text with the confirmed
     * title. Then the action buttons and the done icon are animated in.
     */
    private void showPaymentSuccessState(LocalPaymentResponse payment) {
        slideButton.setVisibility(View.GONE);
        circleAnimationView.setVisibility(View.GONE);

        String paymentMessage;

        if (payment.getPaymentStatus() != null &&
                payment.getPaymentStatus().equals("SUCCEEDED") &&  (payment.getPaymentType() != null && payment.getPaymentType().equals("QUARITEC"))) {
            paymentMessage = getResources().getString(R.string.payment_arrival_sent, getReceiverFirstName());
            toolbar.setToolbarTitle(getString(R.string.a21_review_payment_title_sent));
        } else if (payment.getPaymentStatus() != null &&
                payment.getPaymentStatus().equals("SUCCEEDED") &&  (payment.getTimeOfArrival() != null &&
                payment.getPaymentType() != null && (payment.getPaymentType().equals("INTERNATIONAL") || payment.getPaymentType().equals("LOCAL") || payment.getPaymentType().equals("LOCAL_FAST")))) {
            paymentMessage = getResources().getString(R.string.payment_arrival_time, getReceiverFirstName(), getTimeString(payment.getTimeOfArrival()));
            toolbar.setToolbarTitle(getString(R.string.a21_review_payment_title_sent));
        } else {
            paymentMessage = getResources().getString(R.string.payment_arrival_soon);
            toolbar.setToolbarTitle(getString(R.string.a21_review_payment_title_confirmed));
        }

        paymentConfirmedLayout.setVisibility(View.VISIBLE);
        paymentConfirmedTextView.setText(paymentMessage);

        animateInActionButtons();
        animateDoneIcon();
    }

    /**
     * Both buttons rise 200 dp and fade in over 500 ms. The second button stays gone until it
     * starts 100 ms after the first, which staggers their entry.
     */
    private void animateInActionButtons() {
        buttonsLayout.setVisibility(View.VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0,0,convertDpToPixel(200),0);
        translateAnimation.setDuration(500);
        translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        AlphaAnimation fadeInAnimation = new AlphaAnimation(0,1);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        View button = buttonsLayout.findViewById(R.id.back_to_my_account_button);
        // false keeps each child's own interpolator instead of sharing one across the set.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(fadeInAnimation);
        animationSet.addAnimation(translateAnimation);
        button.startAnimation(animationSet);

        final View makeAnotherPaymentButton = buttonsLayout.findViewById(R.id.make_another_payment_button);
        makeAnotherPaymentButton.setVisibility(View.GONE);
        // The Handler is created on the UI thread, so the delayed runnable also runs there and may
        // touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                makeAnotherPaymentButton.setVisibility(View.VISIBLE);
                TranslateAnimation translateAnimation = new TranslateAnimation(0,0,convertDpToPixel(200),0);
                translateAnimation.setDuration(500);
                translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

                AlphaAnimation fadeInAnimation = new AlphaAnimation(0,1);
                fadeInAnimation.setDuration(500);
                fadeInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(fadeInAnimation);
                animationSet.addAnimation(translateAnimation);
                makeAnotherPaymentButton.startAnimation(animationSet);
            }
        }, 100);
    }

    /**
     * Opens a new edit form and asks the activity to reload account data, so the next payment sees
     * the updated balance.
     */
    private void goMakeAnotherPayment() {
        PaymentActivity activity = getPaymentActivity();
        if (activity != null) {
            activity.openPaymentEditFragment();
            activity.reloadAccountDataFromServer = true;
        }
    }

    private void goBackToAccountPage() {
        PaymentActivity paymentActivity = getPaymentActivity();
        if (paymentActivity != null) {
            paymentActivity.goBackToMainActivity();
        }
    }

    /**
     * Each frame rescales the decoded icon by the interpolated time, so a 200-pixel icon is 100
     * pixels at 0.5. Sizes are kept at 1 or more because createScaledBitmap rejects a width or
     * height of zero.
     */
    private void animateDoneIcon() {
        final Bitmap doneIcon = BitmapFactory.decodeResource(getResources(), R.drawable.illustration_done);

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(doneIcon,
                        Math.max(Math.round(doneIcon.getWidth() * interpolatedTime), 1),
                        Math.max(Math.round(doneIcon.getHeight() * interpolatedTime), 1), true);
                doneIconImageView.setImageBitmap(scaledBitmap);
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        animation.setInterpolator(new ElasticOutInterpolator());
        doneIconImageView.startAnimation(animation);
    }

    /**
     * Scales by densityDpi / 160, the default density. For example, 200 dp at 480 dpi becomes 600
     * pixels.
     */
    private float convertDpToPixel(float dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
        return px;
    }

    /**
     * Before the slide completes, back returns to the edit form with the details kept. After
     * completion it opens an empty form. While a request is running it does nothing.
     */
    public void onBackPressed() {
        if (!isPaymentInitialized) {
            goBackToPaymentEditPage();
        } else if (isPaymentCompleted) {
            openPaymentEditFragment();
        }
    }

    /**
     * Moves the card from startOffset back to 0 over 1000 ms with an elastic curve. For example,
     * from 0.3 it sits at 0.15 when the interpolated time is 0.5. The animation is stored so that
     * a later drag can cancel it.
     */
    private void slidePaymentCardBackWithBounce(final float startOffset) {
        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.BOUNCED_PAYMENT_SLIDER);

        Animation animation = new Animation() {
            boolean isCanceled = false;
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                // After cancel the frames stop moving the card, so a new drag's offset is not
                // overwritten by a late frame of this animation.
                if (!isCanceled) setPaymentCardOffset(startOffset * (1 - interpolatedTime));
            }

            @Override
            public void cancel() {
                isCanceled = true;
                super.cancel();
            }
        };
        animation.setDuration(1000);
        animation.setInterpolator(new ElasticOutInterpolator());
        paymentCardView.startAnimation(animation);
        pendingPaymentCardAnimation = animation;
    }

    /**
     * Moves the card from its current offset to 0.2 in 150 ms, then chains the elastic return from
     * 0.2. With no slider progress this is a short kick out and back.
     */
    private void bouncePaymentCard() {
        final float startOffset = slideButton.getSlideProgress() * 0.75f;

        Animation animation = new Animation() {
            boolean isCanceled = false;
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                super.applyTransformation(interpolatedTime, t);
                if (!isCanceled) {
                    setPaymentCardOffset(startOffset + ((0.2f - startOffset) * interpolatedTime));
                    if (interpolatedTime == 1) {
                        // The chained return replaces this animation on the card and becomes the
                        // new pending one.
                        slidePaymentCardBackWithBounce(0.2f);
                    }
                }
            }

            @Override
            public void cancel() {
                isCanceled = true;
                super.cancel();
            }
        };
        animation.setDuration(150);
        animation.setInterpolator(new AccelerateInterpolator());
        paymentCardView.startAnimation(animation);
        pendingPaymentCardAnimation = animation;
    }

    /**
     * Paints a white middle band between two strips tiled down the left and right edges. Each
     * strip is as wide as the pattern bitmap is tall, so every tile is square. For a 300x40
     * bitmap, the strips are 40 pixels wide, the left tiles copy source columns 0-40 and the right
     * tiles copy columns 260-300.
     */
    private class PaymentCardBackground extends Drawable {
        Bitmap bitmap;

        public PaymentCardBackground() {
            // Decoded once per drawable, and reused for every draw.
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.payment_bg_pattern);
        }

        @Override
        public void draw(Canvas canvas) {
            Paint paint = new Paint();
            paint.setColor(getResources().getColor(R.color.white));
            canvas.drawRect(patternSideWidth(), 0, canvas.getWidth() - patternSideWidth(), canvas.getHeight(), paint);
            // Tiles step by the bitmap height until they pass the bottom; the last tile may be
            // clipped by the canvas.
            for (int top = 0; top < canvas.getHeight(); top += bitmap.getHeight()) {
                canvas.drawBitmap(bitmap, bitmapLeftSideRect(), new Rect(0, top, patternSideWidth(), top + bitmap.getHeight()), null);
                canvas.drawBitmap(bitmap, bitmapRightSideRect(), new Rect(canvas.getWidth() - patternSideWidth(), top, canvas.getWidth(), top + bitmap.getHeight()), null);
            }
        }

        /**
         * Alpha has no effect on this drawable.
         */
        @Override
        public void setAlpha(int alpha) {

        }

        /**
         * Colour filters have no effect on this drawable.
         */
        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            return PixelFormat.OPAQUE;
        }

        private Rect bitmapLeftSideRect() {
            return new Rect(0, 0, patternSideWidth(), bitmap.getHeight());
        }

        private Rect bitmapRightSideRect() {
            return new Rect(bitmap.getWidth() - patternSideWidth(), 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /**
         * The strip width is tied to the bitmap height, which keeps each side tile square.
         */
        private int patternSideWidth() {
            return bitmap.getHeight();
        }
    }

    /**
     * Puts the review card back after a failed payment. The card is made visible again and springs
     * in from offset 1, which is fully off screen, to 0. The slider is reset and the loading
     * circle is hidden.
     */
    private void returnToState1() {
        paymentCardView.setVisibility(View.VISIBLE);
        slidePaymentCardBackWithBounce(1);
        slideButton.resetButton();
        circleAnimationView.setVisibility(View.GONE);
    }

    /**
     * Logs a completed or pending payment with the account type, the payment type returned by the
     * server, Yes or No for whether a reference and an email were given, and both currencies.
     */
    private void trackSuccessfulPaymentToMixpanel(LocalPaymentResponse response, NewPaymentDetails paymentDetails) {
        boolean referenceUsed = !TextUtils.isEmpty(paymentDetails.getReference());
        boolean emailUsed = !TextUtils.isEmpty(paymentDetails.getReceiverEmail());

        String currencyTo = null;
        String currencyFrom = null;

        if (paymentDetails != null) {
            currencyTo = paymentDetails.getCurrencyTo();
            currencyFrom = paymentDetails.getCurrencyFrom();
        }

        MixpanelHelper.trackEvent(MixpanelHelper.EventLabel.MADE_A_PAYMENT_SUCCESSFULLY,
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.ACCOUNT_TYPE, getAccountVerificationStatus()),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.PAYMENT_TYPE, response.getPaymentType()),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.REFERENCE_USED, referenceUsed ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.EMAIL_USED, emailUsed ? "Yes" : "No"),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.FROM_CURRENCY, currencyFrom),
                new MixpanelHelper.EventProperty(MixpanelHelper.PropertyKey.TO_CURRENCY, currencyTo));
    }

    /**
     * Reads the cached accounts data and asks MixpanelHelper for the verification status that tags
     * every event in this screen.
     */
    private String getAccountVerificationStatus() {
        AccountsDataManager accountsDataManager = Quaritec.getInstance().getAccountsDataManager();
        AccountsData accountsData = accountsDataManager.getAccountsData();
        return MixpanelHelper.getUserVerificationStatus(accountsData);
    }

}
