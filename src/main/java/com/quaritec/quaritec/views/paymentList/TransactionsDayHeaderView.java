package com.quaritec.quaritec.views.paymentList;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.utils.AnimationUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionsDayHeaderView extends TransactionsHeaderView {

    private static final String TAG = TransactionsMonthHeaderView.class.getSimpleName();
    private static final long DELAY_BETWEEN_UPDATING_LAST_UPDATED_TEXT = 30 * DateUtils.SECOND_IN_MILLIS;

    TextView secondaryTextView;

    Animator secondaryTextAnimator = null;

    Handler lastUpdatedTextChangeHandler = new Handler();

    public TransactionsDayHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsDayHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsDayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsDayHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public static TransactionsDayHeaderView newInstance(Context context) {
        return new TransactionsDayHeaderView(context);
    }

    private void init(Context context) {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.transactions_day_header, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
        primaryTextView = (TextView) rootLayout.findViewById(R.id.primaryText);
        secondaryTextView = (TextView) rootLayout.findViewById(R.id.secondaryText);
    }

    private String formattedDate(@NonNull Date date) {
        Date curDateTime = new Date();
        String result = "Updated ";

        if(DateHelper.isSameDayDate(date, curDateTime)) {
            long diff = curDateTime.getTime() - date.getTime();

            // just now
            if (diff < 3 * DateUtils.MINUTE_IN_MILLIS) {
                result += "just now ";
            }
            // minutes ago
            else if (diff < 46 * DateUtils.MINUTE_IN_MILLIS) {
                result += diff/ DateUtils.MINUTE_IN_MILLIS;
                result += " minutes ago";
            }
            // about an hour ago
            else if (diff <= 90 * DateUtils.MINUTE_IN_MILLIS) {
                result += "about 1 hour ago";
            }
            // an hour ago
            else if (diff <= 2 * DateUtils.HOUR_IN_MILLIS) {
                result += diff / DateUtils.HOUR_IN_MILLIS;
                result += " hour ago";
            }
            // hours ago
            else {
                result += diff / DateUtils.HOUR_IN_MILLIS;
                result += " hours ago";
            }
        }
        else if(DateHelper.isDateDayBefore(date, curDateTime)) {
            result += "yesterday";
        }
        else {
            result += "on ";
            result += new SimpleDateFormat("d LLLL", Locale.ENGLISH).format(date) ;
        }

        return result;
    }

    /**
     * Sets the date that displays on the secondary text view, animating the change out/in if requested.
     *
     * @param date the date which the text should display.
     */
    private void setSecondaryTextViewDate(@Nullable Date date, boolean animated) {

        // Stop an animations if one is currently happening
        if (secondaryTextAnimator != null) {
            secondaryTextAnimator.cancel();
            secondaryTextAnimator = null;
        }

        String text = "";
        if (date != null) {

            // A zero time means an update is currently being checked for
            if (date.getTime() == 0) {
                text = getContext().getString(R.string.checking_for_updates);
            } else {
                text = formattedDate(date);
            }
        }

        // Only set/animate the text if it has changed!
        if (!secondaryTextView.getText().equals(text)) {

            if (animated) {
                secondaryTextAnimator = AnimationUtil.fadeOutInTextChangeAnimator(secondaryTextView, text, 0);
                secondaryTextAnimator.start();
            }
            else {
                secondaryTextView.setText(text);
            }

            if (text.equals("")) {
                secondaryTextView.setOnClickListener(null);
            }
            else {
                // Set on tap listener to communicate back to activity (via listener)
                secondaryTextView.setOnClickListener(secondaryTextViewOnClickListener);
            }
        }
    }

    @Override
    public void setDate(@Nullable Date date) {
        if (date != null) {
            primaryTextView.setText(DateHelper.getShortDateString(date, getContext()));
        } else {
            primaryTextView.setText("");
        }
    }


    public void setAdapterItem(TransactionsAdapter2.DayAdapterItem dayAdapterItem) {

        lastUpdatedTextChangeHandler.removeCallbacksAndMessages(null);

        // Set the header date
        setDate(dayAdapterItem.getDate());

        // === Set the secondary View's date, with animation if possible ===

        // Non-null previous item -> animate from the previous text (if animationsEnabled)
        if (animationsEnabled && dayAdapterItem.previousItemVersion != null) {
            TransactionsAdapter2.DayAdapterItem previousItem = (TransactionsAdapter2.DayAdapterItem) dayAdapterItem.previousItemVersion;

            // Set the text to whatever it was on the previous item version (i.e. what it changed from)
            setSecondaryTextViewDate(previousItem.getLastUpdatedDate(), false);

            // Update the text to it's actual new value
            setSecondaryTextViewDate(dayAdapterItem.getLastUpdatedDate(), true);

            dayAdapterItem.previousItemVersion = null;
        } else {
            // This also includes the case that animation is not enabled

            setSecondaryTextViewDate(dayAdapterItem.getLastUpdatedDate(), false);
        }

        // === Store the adapter item ===
        super.setAdapterItem(dayAdapterItem);

        if (dayAdapterItem.allPaymentsAreFailedHidden()) {
            // Hide the header when all of its payments are failed and hidden
            hide(animationsEnabled && !adapterItem.hasAnimatedOut);
        }
        else {
            show(animationsEnabled && !adapterItem.hasAnimatedIn);
        }

        if (dayAdapterItem.getLastUpdatedDate() != null) {
            delayedUpdateToLastUpdatedText();
        }
    }

    private void delayedUpdateToLastUpdatedText() {

        lastUpdatedTextChangeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSecondaryTextViewDate(((TransactionsAdapter2.DayAdapterItem) adapterItem).getLastUpdatedDate(), true);

                if (((TransactionsAdapter2.DayAdapterItem) adapterItem).getLastUpdatedDate() != null) {
                    delayedUpdateToLastUpdatedText();
                }
            }
        }, DELAY_BETWEEN_UPDATING_LAST_UPDATED_TEXT);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        lastUpdatedTextChangeHandler.removeCallbacksAndMessages(null);
        if (adapterItem != null && ((TransactionsAdapter2.DayAdapterItem) adapterItem).getLastUpdatedDate() != null) {
            delayedUpdateToLastUpdatedText();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        lastUpdatedTextChangeHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }



    //
    // Listener
    //

    TransactionsDayHeaderViewListener listener;

    public void setTransactionsDayHeaderViewListener(TransactionsDayHeaderViewListener listener) {
        this.listener = listener;
    }

    //
    // Listeners
    //

    /**
     * Interface definition for a callback to be invoked when
     * the secondary text view is pressed.
     */
    public interface TransactionsDayHeaderViewListener {

        /**
         * Called when the secondary view has been clicked.
         *
         * @param v The view that was clicked.
         */
        void onSecondaryViewClicked(View v);
    }

    OnClickListener secondaryTextViewOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSecondaryViewClicked(v);
            }
        }
    };
}
