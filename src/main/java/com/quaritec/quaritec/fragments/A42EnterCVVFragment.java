/*
 * Collects a three-character code and hands it to the host to reveal the card PIN. Every text
 * change re-validates the field, styling it as valid or in error and enabling the button only at
 * exactly three characters. A click with a valid value disables the button, shows a spinner and
 * passes the text to the listener with a PinEntryCallback. Success restores the button, and
 * failure also shows a warning under the field.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.EditTextField;
import com.quaritec.quaritec.views.PrimaryButton;

/**
 * Screen Title: enter CVV3 when trying to view the PIN
 *
 * Screen Summary: enter 3 digit CVV3 number and press "View Pin" button
 */
public class A42EnterCVVFragment extends Fragment {

	/**
	 * The host reports the outcome of the request here. If neither method is called, the button
	 * stays disabled and loading.
	 */
	public interface PinEntryCallback {
		void onSuccess();
		void onFailure();
	}

	public interface A42EnterCVVFragmentListener {
		void onViewPinButtonClicked(A42EnterCVVFragment fragment, String pin, PinEntryCallback callback);
	}

	public static final String TAG = A42EnterCVVFragment.class.getSimpleName();

	PrimaryButton primaryButton;
	EditTextField primaryEditTextField;
	TextView warningPrimaryTextField;

	A42EnterCVVFragmentListener listener;

	public A42EnterCVVFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_a42_enter_cvv, container, false);

		// Instance
		primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
		primaryEditTextField = (EditTextField) view.findViewById(R.id.primary_edit_text_field);
		warningPrimaryTextField = (TextView) view.findViewById(R.id.warning_primary_text_field);

		// Listeners
		EditText primaryEditText = primaryEditTextField.getEditTextField();
		// Validation runs in onTextChanged, so the button state follows the current length after
		// every edit.
		primaryEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				validateFields();
			}
			@Override
			public void afterTextChanged(Editable s) {
            }
		});
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Re-checked on click even though the button is disabled when invalid. The else
				// branch shows the full warnings, including the message line.
				if (areAllFieldsValid()) {
					if (listener != null) {
						primaryButton.setEnabled(false);
						primaryButton.showLoading(true);
						listener.onViewPinButtonClicked(A42EnterCVVFragment.this, primaryEditTextField.getText(),
								new PinEntryCallback() {
									@Override
									public void onSuccess() {
										primaryButton.setEnabled(true);
										primaryButton.showLoading(false);
									}

									@Override
									public void onFailure() {
										primaryButton.setEnabled(true);
										primaryButton.showLoading(false);
										warningPrimaryTextField.setText(getText(R.string.warning_this_card_number_doesnt_exist));
										warningPrimaryTextField.setVisibility(View.VISIBLE);
									}
								});
					}
				} else {
					showWarnings();
				}
			}
		});

		// Runs once before any edit, so the button starts disabled and the field in error styling
		// unless it already holds three characters.
		validateFields();
		return view;
	}

	/**
	 * Used on an invalid click. Unlike showEarlyWarnings, it also shows the message text.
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
	 * Runs on every edit. It hides the message line and only switches the field's styling, so
	 * typing clears an earlier failure message.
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

	/**
	 * Counts characters, not digits: for example, "12a" has length 3 and passes.
	 */
	private boolean isPrimaryEditTextFieldValid() {
        return primaryEditTextField.getText().length() == 3;
    }

	private boolean areAllFieldsValid() {
		return isPrimaryEditTextFieldValid();
	}

	private void validateFields() {
		showEarlyWarnings();
		if (!areAllFieldsValid()) {
			primaryButton.setEnabled(false);
		} else {
			primaryButton.setEnabled(true);
		}
	}

	public void setA42EnterPinFragmentListener(A42EnterCVVFragmentListener listener) {
		this.listener = listener;
	}
}
