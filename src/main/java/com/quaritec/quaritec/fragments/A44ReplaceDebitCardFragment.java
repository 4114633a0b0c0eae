/*
 * Shows a confirmation screen for replacing a debit card: a message naming the card's last digits,
 * a spinner of reasons and an order button. The last digits come from saved state or, on first
 * creation, from the arguments, and are written back in onSaveInstanceState. The button stays
 * disabled until a valid reason is selected. A click passes the chosen reason key and a Callback
 * to the host listener, and the button shows loading until the host calls either Callback method.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.DebitCardReorderReasonAdapter;
import com.quaritec.quaritec.views.PrimaryButton;

public class A44ReplaceDebitCardFragment extends Fragment {
    /**
     * Used both for the arguments and for outState, so a host must put the last digits under this
     * key.
     */
    public static final String ARG_CARD_LAST_DIGITS = "cardLastDigits";

    public static final String TAG = A44ReplaceDebitCardFragment.class.getSimpleName();

    PrimaryButton primaryButton;
    TextView primaryTextView;
    Spinner reasonSpinner;
    TextView warningPrimaryTextField;

    /**
     * Stays null when neither bundle holds the key, and the message is then formatted with null.
     */
    String cardLastDigits;

    /**
     * May be null; a valid click then disables nothing and sends nothing.
     */
    private A44ReplaceDebitCardFragmentListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_a44_replace_debit_card, container, false);

        primaryTextView = (TextView) fragmentView.findViewById(R.id.primary_text);
        primaryButton = (PrimaryButton) fragmentView.findViewById(R.id.primary_button);
        reasonSpinner = (Spinner) fragmentView.findViewById(R.id.primary_spinner);
        warningPrimaryTextField = (TextView) fragmentView.findViewById(R.id.warning_primary_text_field);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areAllFieldsValid()) {
                    DebitCardReorderReasonAdapter.AdapterItem selectedItem = (DebitCardReorderReasonAdapter.AdapterItem) reasonSpinner.getSelectedItem();

                    if (listener != null && selectedItem != null) {
                        // Disabling before calling out stops a second tap from sending a second
                        // order while the host works; if the host never calls the Callback, the
                        // button stays disabled and loading.
                        primaryButton.setEnabled(false);
                        primaryButton.showLoading(true);
                        listener.onOrderCardButtonClicked(A44ReplaceDebitCardFragment.this, selectedItem.key, new Callback() {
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
                } else {
                    // The warning shows only on a click with no valid reason; validateFields hides
                    // it again on the next selection change.
                    showWarnings();
                }
            }
        });

        // Saved state is preferred so a recreated fragment uses what onSaveInstanceState wrote; on
        // first creation savedInstanceState is null and the arguments are read.
        loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);

        reasonSpinner.setAdapter(new DebitCardReorderReasonAdapter(getActivity()));
        // Selects the position equal to getCount(), which isReasonSpinnerValid rejects because it
        // is not below the count, so at first no reason counts as chosen.
        reasonSpinner.setSelection(reasonSpinner.getCount());
        // Only validateFields enables the button, once a valid item is selected.
        primaryButton.setEnabled(false);

        reasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection change hides the warning and recomputes whether the button is
                // enabled.
                validateFields();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                validateFields();
            }
        });

        setViewStates();
        return fragmentView;
    }

    /**
     * With both bundles null this only logs, and cardLastDigits keeps its previous value.
     */
    private void loadStateFromBundle(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cardLastDigits = savedInstanceState.getString(ARG_CARD_LAST_DIGITS);
            return;
        }
        Log.e(TAG, "missing savedInstanceState");
    }

    private void setViewStates() {
        primaryTextView.setText(getString(R.string.this_will_permanently_block_your_card_ending_in, cardLastDigits));
    }

    private void showWarnings() {
        if (isReasonSpinnerValid()) {
            warningPrimaryTextField.setVisibility(View.GONE);
        } else {
            warningPrimaryTextField.setVisibility(View.VISIBLE);
        }
    }

    private boolean isReasonSpinnerValid() {
        int selectedItemPosition = reasonSpinner.getSelectedItemPosition();
        // With a count of 4, positions 0 to 3 pass, while INVALID_POSITION (-1) and 4 fail.
        return selectedItemPosition != AdapterView.INVALID_POSITION && selectedItemPosition < reasonSpinner.getCount();
    }

    private boolean areAllFieldsValid() {
        // The click handler and validateFields both go through this check, so a new required field
        // needs its check here.
        return isReasonSpinnerValid();
    }

    private void validateFields() {
        warningPrimaryTextField.setVisibility(View.GONE);
        if (!areAllFieldsValid()) {
            primaryButton.setEnabled(false);
        } else {
            primaryButton.setEnabled(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(ARG_CARD_LAST_DIGITS, cardLastDigits);
    }

    public void setA44ReplaceDebitCardFragmentListener(A44ReplaceDebitCardFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * The host reports the end of the order through this; either method re-enables the button and
     * stops loading.
     */
    public interface Callback {
        void onSuccess();

        void onFailure();
    }

    /**
     * The host carries out the order using the reason key taken from the selected adapter item.
     */
    public interface A44ReplaceDebitCardFragmentListener {
        void onOrderCardButtonClicked(A44ReplaceDebitCardFragment fragment, String key, Callback callback);
    }
}
