/*
 * Lets the user activate a debit card by typing four characters into a field shown beside a card
 * view that carries the cardholder name. Every text change reruns validation, which marks the
 * field valid or in error and enables the activate button only when the input is exactly four
 * characters long. A click passes the text to the host through the listener, and the Callback
 * either restores the button or, on failure, also shows a warning that the card number does not
 * exist. The cardholder name is the only value restored from the arguments or the saved state.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.QuaritecDebitCardView;
import com.quaritec.quaritec.views.PrimaryButton;

public class A40ActivateDebitCardFragment extends Fragment {
    public static final String TAG = A40ActivateDebitCardFragment.class.getSimpleName();

    /**
     * Key shared by the arguments and the saved state.
     */
    public static final String ARG_CARDHOLDER_NAME = "cardholderName";

    PrimaryButton primaryButton;

    EditTextField primaryEditTextField;

    TextView warningPrimaryTextField;

    QuaritecDebitCardView debitCardView;

    A40ActivateDebitCardFragmentListener listener;

    String cardHolderName = "";

    public interface A40ActivateDebitCardFragmentListener {
        /**
         * The callback must eventually call onSuccess or onFailure, since the button stays
         * disabled and loading until one of them runs.
         */
        void onActivateButtonClicked(A40ActivateDebitCardFragment fragment, String cardNumber, final Callback callback);
    }

    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_a40_activate_debit_card, container, false);

        primaryButton = (PrimaryButton) rootView.findViewById(R.id.primary_button);
        primaryEditTextField = (EditTextField) rootView.findViewById(R.id.primary_edit_text_field);
        warningPrimaryTextField = (TextView) rootView.findViewById(R.id.warning_primary_text_field);
        debitCardView = (QuaritecDebitCardView) rootView.findViewById(R.id.debit_card_view);

        EditText editText = primaryEditTextField.getEditTextField();
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Validation runs on each change, so the button state and field styling follow the
            // input as it is typed.
            public void onTextChanged(CharSequence string, int start, int before, int count) {
                validateFields();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        primaryButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (areAllFieldsValid()) {
                    if (listener != null) {
                        primaryButton.setEnabled(false);
                        primaryButton.showLoading(true);
                        listener.onActivateButtonClicked(A40ActivateDebitCardFragment.this, primaryEditTextField.getText(), new Callback() {
                            @Override
                            public void onSuccess() {
                                primaryButton.setEnabled(true);
                                primaryButton.showLoading(false);
                            }

                            @Override
                            public void onFailure() {
                                primaryButton.setEnabled(true);
                                primaryButton.showLoading(false);
                                // This warning lasts only until the next edit, because validation
                                // hides the warning text on every change.
                                warningPrimaryTextField.setText(getText(R.string.warning_this_card_number_doesnt_exist));
                                warningPrimaryTextField.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else {
                    // Show all warnings
                    showWarnings();
                }
            }
        });

        // Saved state takes priority over arguments and must be loaded before setViewStates reads
        // the name.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);

        setViewStates();

        // Runs once before any typing, so the button starts disabled while the field holds fewer
        // than four characters.
        validateFields();

        return rootView;
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // The name is stored with putString but read back with getSerializable and cast, which
            // works because a String is Serializable; with no bundle it stays empty.
            cardHolderName = (String) bundle.getSerializable(ARG_CARDHOLDER_NAME);
        } else {
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_CARDHOLDER_NAME, cardHolderName);
    }

    private void setViewStates() {
        debitCardView.setCardHolderName(cardHolderName);
    }

    /**
     * Used after a click with invalid input; unlike the early check, it also shows the four-digit
     * warning text.
     */
    private void showWarnings() {
        if (isPrimaryEditTextFieldValid()) {
            warningPrimaryTextField.setVisibility(View.GONE);
            primaryEditTextField.setToNormalState();
            primaryEditTextField.setToValidState(true);
        } else {
            warningPrimaryTextField.setText(getText(R.string.warning_please_enter_four_digits));
            warningPrimaryTextField.setVisibility(View.VISIBLE);
            primaryEditTextField.setToErrorState();
        }
    }

    /**
     * Runs on every edit, always hides the warning text and only styles the field, so any warning
     * shown earlier disappears on the next keystroke.
     */
    private void showEarlyWarnings() {
        warningPrimaryTextField.setVisibility(View.GONE);
        if (isPrimaryEditTextFieldValid()) {
            primaryEditTextField.setToNormalState();
            primaryEditTextField.setToValidState(true);
        } else {
            primaryEditTextField.setToErrorState();
        }
    }

    private boolean isPrimaryEditTextFieldValid() {
        // Only the length is checked, not whether the characters are digits: "1234" passes, while
        // "123" and "12345" fail.
        return primaryEditTextField.getText().length() == 4;
    }

    private boolean areAllFieldsValid() {
        return isPrimaryEditTextFieldValid();
    }

    /**
     * Example: typing the fourth character sets the field to normal and then valid, and enables
     * the button; deleting one returns the field to error and disables the button.
     */
    private void validateFields() {
        showEarlyWarnings();
        if (!areAllFieldsValid()) {
            primaryButton.setEnabled(false);
        } else {
            primaryButton.setEnabled(true);
        }
    }

    public void setA40ActivateDebitCardFragmentListener(A40ActivateDebitCardFragmentListener listener) {
        this.listener = listener;
    }
}
