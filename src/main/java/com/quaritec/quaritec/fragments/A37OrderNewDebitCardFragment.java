/*
 * Shows a screen for ordering a replacement debit card, with the expected delivery date and
 * address, an order button and a button that opens an update-address dialog. The date and address
 * come from the fragment arguments on first creation and from the saved state after recreation,
 * under the same two keys, and onCreateView draws them into the views. Ordering and calling are
 * handed to the host through the listener, which reports back through a Callback so the order
 * button can leave its loading state.
 */
package com.quaritec.quaritec.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

import java.util.Date;

public class A37OrderNewDebitCardFragment extends Fragment {
    public static final String TAG = A37OrderNewDebitCardFragment.class.getSimpleName();

    /**
     * Keys shared by the arguments and the saved state, so loadStateFromBundle can read whichever
     * bundle it is given.
     */
    public static final String ARG_DELIVERY_DATE = "deliveryDate";
    public static final String ARG_DELIVERY_ADDRESS = "deliveryAddress";

    TextView primaryTextView;

    TextView addressTextView;

    PrimaryButton primaryButton;
    SecondaryButton secondaryButton;

    /**
     * Set by the host through the setter and not part of the saved state; while it is null the
     * order and call buttons do nothing.
     */
    private A37OrderNewDebitCardFragmentListener listener;

    /**
     * Start as null and empty, and keep these values when neither saved state nor arguments exist.
     */
    Date deliveryDate;
    String deliveryAddress = "";

    /**
     * Host-side actions. The order callback must eventually call onSuccess or onFailure, because
     * the order button stays disabled and loading until one of them runs.
     */
    public interface A37OrderNewDebitCardFragmentListener {
        void onOrderCardButtonClicked(A37OrderNewDebitCardFragment fragment, final Callback callback);
        void onCallUsButtonClicked(A37OrderNewDebitCardFragment fragment);
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_a37_order_new_debit_card, container, false);

        primaryTextView = (TextView) rootView.findViewById(R.id.primary_text);
        addressTextView = (TextView) rootView.findViewById(R.id.secondary_text);
        primaryButton = (PrimaryButton) rootView.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) rootView.findViewById(R.id.secondary_button);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isEnabled check blocks a second order while one is pending, since the button
                // is disabled here and re-enabled only from the callback. Success and failure both
                // just restore the button; any other outcome handling is left to the host.
                if (listener != null && primaryButton.isEnabled()) {
                    primaryButton.setEnabled(false);
                    primaryButton.showLoading(true);
                    listener.onOrderCardButtonClicked(A37OrderNewDebitCardFragment.this, new Callback() {
                        @Override
                        public void onSuccess() {
                            primaryButton.setEnabled(true);
                            primaryButton.showLoading(false);
                        }

                        @Override
                        public void onFailure() {
                            primaryButton.setEnabled(true);
                            primaryButton.showLoading(false);
                        }
                    });
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondaryButton.isEnabled()) {
                    openUpdateAddressDialog();
                }
            }
        });

        // Saved state takes priority over arguments, so values restored after recreation win; this
        // must run before setViewStates, which reads the fields.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);

        setViewStates();

        return rootView;
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            deliveryDate = (Date) bundle.getSerializable(ARG_DELIVERY_DATE);
            deliveryAddress = bundle.getString(ARG_DELIVERY_ADDRESS);
        } else {
            // With no bundle the fields keep their defaults, and the views are still filled from
            // them.
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    private void setViewStates() {
        primaryTextView.setText(getString(R.string.dont_worry_we_will_block_the_existing_card, DateHelper.getDayMonthDayString(deliveryDate)));
        addressTextView.setText(deliveryAddress);
    }

    /**
     * Support text and phone number fall back to empty strings when no dynamic configuration is
     * available; the footer then stays as the layout sets it and the call button shows empty text.
     */
    private void openUpdateAddressDialog() {
        String supportText = "";
        String supportPhoneNumber = "";

        DynamicConfiguration configuration = DynamicConfigurationManager.getCurrentConfiguration();

        if (configuration != null) {
            supportText = configuration.getSupportText();
            supportPhoneNumber = configuration.getSupportPhoneNr();
        }

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Reuses the forgot-passcode dialog layout, replacing its title and message with the
        // address-update wording.
        dialog.setContentView(R.layout.dialog_forgot_passcode);

        TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
        titleTextView.setText(getString(R.string.update_address));

        TextView messageTextView = (TextView) dialog.findViewById(R.id.messageTextView);
        messageTextView.setText(getString(R.string.call_us_and_we_will_update_your_address_for_you));

        TextView footerTextView = (TextView) dialog.findViewById(R.id.supportText);
        // The footer is made visible only when the configured support text is not blank per
        // Utils.isBlankStr.
        if (!Utils.isBlankStr(supportText)) {
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(supportText);
        }

        dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        PrimaryButton callButton = (PrimaryButton) dialog.findViewById(R.id.callButton);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call button leaves the dialog open; only the cancel button dismisses it.
                if (listener != null) {
                    listener.onCallUsButtonClicked(A37OrderNewDebitCardFragment.this);
                }
            }
        });
        callButton.setButtonText(supportPhoneNumber);

        dialog.show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys the arguments use, so a recreated fragment restores the current
        // date and address.
        super.onSaveInstanceState(outState);
        outState.putSerializable(ARG_DELIVERY_DATE, deliveryDate);
        outState.putString(ARG_DELIVERY_ADDRESS, deliveryAddress);
    }

    public void setA37OrderNewDebitCardFragmentListener(A37OrderNewDebitCardFragmentListener listener) {
        this.listener = listener;
    }
}
