/*
 * Shows the status of a debit card on its way to the customer, choosing the card image, heading,
 * footer and whether the not-arrived button is usable from one of five delivery states. The state,
 * delivery date and address come from the arguments on first creation or from the saved state
 * afterwards, under shared keys, and setViewStates turns them into view settings once per
 * onCreateView. Activating the card and reporting a missing card are handed to the host through
 * the listener; the missing-card report answers through a Callback that ends the button's loading
 * state.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

import java.util.Date;

public class A39DebitCardInDeliveryFragment extends Fragment {
    public static final String TAG = A39DebitCardInDeliveryFragment.class.getSimpleName();

    /**
     * Keys shared by the arguments and onSaveInstanceState, so the one loader reads either bundle.
     */
    public static final String ARG_STATE = "state";
    public static final String ARG_DELIVERY_DATE = "deliveryDate";
    public static final String ARG_DELIVERY_ADDRESS = "deliveryAddress";

    ImageView sendCardView;
    ImageView canceledCardView;

    TextView primaryTextView;

    PrimaryButton primaryButton;
    SecondaryButton secondaryButton;

    TextView footerTextView;

    A39DebitCardInDeliveryFragmentListener listener;

    /**
     * Delivery states that drive setViewStates; each one selects its own heading text.
     */
    public enum State {
        STATE1_REQUESTED,
        STATE2_DISPATCHED,
        STATE3_OVERDUE,
        STATE4_FAILED_ACTIVATION,
        STATE5_BLOCKED_REQUESTED
    }

    State state;
    Date deliveryDate;
    String deliveryAddress = "";

    public interface A39DebitCardInDeliveryFragmentListener {
        void onActivateCardButtonClicked();

        /**
         * The callback must eventually call onSuccess or onFailure, since the not-arrived button
         * stays disabled and loading until then.
         */
        void onCardNotArrivedButtonClicked(final Callback callback);
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_a39_debit_card_in_delivery, container, false);

        sendCardView = (ImageView) rootView.findViewById(R.id.send_card_image_view);
        canceledCardView = (ImageView) rootView.findViewById(R.id.canceled_card_image_view);
        primaryTextView = (TextView) rootView.findViewById(R.id.primary_text);
        primaryButton = (PrimaryButton) rootView.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) rootView.findViewById(R.id.secondary_button);
        footerTextView = (TextView) rootView.findViewById(R.id.footer_text);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activation takes no callback, so this button gets no loading state and stays
                // enabled while the host works.
                if (listener != null && primaryButton.isEnabled()) {
                    listener.onActivateCardButtonClicked();
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button here, together with the isEnabled check, prevents a second
                // report while one is pending; both callback outcomes restore it.
                if (listener != null && secondaryButton.isEnabled()) {
                    secondaryButton.setEnabled(false);
                    secondaryButton.showLoading(true);

                    listener.onCardNotArrivedButtonClicked(new Callback() {
                        @Override
                        public void onSuccess() {
                            secondaryButton.setEnabled(true);
                            secondaryButton.showLoading(false);
                        }

                        @Override
                        public void onFailure() {
                            secondaryButton.setEnabled(true);
                            secondaryButton.showLoading(false);
                        }
                    });
                }
            }
        });

        // Saved state wins over arguments, and the fields must be loaded before setViewStates
        // reads them.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);

        setViewStates();

        return rootView;
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            state = (State) bundle.getSerializable(ARG_STATE);
            deliveryDate = (Date) bundle.getSerializable(ARG_DELIVERY_DATE);
            deliveryAddress = bundle.getString(ARG_DELIVERY_ADDRESS);
        } else {
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    private void setViewStates() {
        // Defaults are incoming-card image shown, not-arrived button disabled and footer shown;
        // each state case overrides only what differs.
        boolean showIncomingCard = true;
        boolean showSecondaryButton = false;
        boolean showFooterText = true;

        String headingStr = "";
        switch (state) {
            case STATE1_REQUESTED:
                headingStr = getString(R.string.your_card_should_be_with_you_by, DateHelper.getDayMonthDayString(deliveryDate));
                break;
            case STATE2_DISPATCHED:
                headingStr = getString(R.string.your_card_should_be_with_you_by, DateHelper.getDayMonthDayString(deliveryDate));
                break;
            // Example: STATE3_OVERDUE hides the footer, enables the not-arrived button and uses a
            // heading that also includes the delivery address.
            case STATE3_OVERDUE:
                showFooterText = false;
                showSecondaryButton = true;
                headingStr = getString(R.string.your_card_should_have_arrived_by_at, DateHelper.getDayMonthDayString(deliveryDate), deliveryAddress);
                break;
            case STATE4_FAILED_ACTIVATION:
                // Only this state swaps the incoming-card image for the cancelled-card image.
                showIncomingCard = false;
                headingStr = getString(R.string.it_looks_like_this_card_has_been_cancelled, DateHelper.getDayMonthDayString(deliveryDate));
                break;
            case STATE5_BLOCKED_REQUESTED:
                headingStr = getString(R.string.it_looks_like_this_card_has_been_blocked, DateHelper.getDayMonthDayString(deliveryDate));
                break;
        }

        sendCardView.setVisibility(showIncomingCard ? View.VISIBLE : View.GONE);
        canceledCardView.setVisibility(!showIncomingCard ? View.VISIBLE : View.GONE);

        primaryTextView.setText(headingStr);

        // Outside the overdue state the secondary button is disabled rather than hidden, so its
        // click handler never reaches the listener there.
        secondaryButton.setEnabled(showSecondaryButton);

        footerTextView.setVisibility(showFooterText ? View.VISIBLE : View.GONE);
        if (showFooterText) {
            // The footer uses a different date format from the heading and is filled only when it
            // is visible.
            footerTextView.setText(getString(R.string.if_the_card_hasnt_arrived, DateHelper.getMonthAndNthDayString(deliveryDate)));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // State, date and address are all saved, so a recreated fragment shows the same case.
        outState.putSerializable(ARG_STATE, state);
        outState.putSerializable(ARG_DELIVERY_DATE, deliveryDate);
        outState.putString(ARG_DELIVERY_ADDRESS, deliveryAddress);
    }

    public void setA39DebitCardInDeliveryFragmentListener(A39DebitCardInDeliveryFragmentListener listener) {
        this.listener = listener;
    }
}
