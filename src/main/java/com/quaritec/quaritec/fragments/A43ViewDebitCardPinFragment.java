/*
 * Displays the cardholder name, last digits and PIN on a card view and reports when the user
 * acknowledges it. The three values are read from the fragment arguments each time the view is
 * created. The PIN is inserted into the your_debit_card_pin_is string, which is then parsed as
 * HTML.
 */
package com.quaritec.quaritec.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.QuaritecDebitCardView;
import com.quaritec.quaritec.views.PrimaryButton;

/**
 * Screen Title: view of PIN for the debit card
 *
 * Screen Summary: Card holder name, last digits of the card number and PIN digits are displayed.
 */
public class A43ViewDebitCardPinFragment extends Fragment {

	public interface A43ViewDebitCardPinFragmentListener {
		void onGotItButtonClicked(A43ViewDebitCardPinFragment fragment);
	}

	public static final String TAG = A43ViewDebitCardPinFragment.class.getSimpleName();

	public static final String ARG_CARDHOLDER_NAME = "cardholderName";
	public static final String ARG_CARD_LAST_DIGITS = "cardLastDigits";
	public static final String ARG_CARD_PIN = "cardPin";

	String cardHolderName;
    String cardLastDigits;
    String cardPin;

	PrimaryButton primaryButton;
	QuaritecDebitCardView debitCardView;
	TextView primaryTextView;

	private A43ViewDebitCardPinFragmentListener listener;

	public A43ViewDebitCardPinFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_a43_view_debit_card_pin, container, false);

		// Instance
		primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
		debitCardView = (QuaritecDebitCardView) view.findViewById(R.id.debit_card_view);
		primaryTextView = (TextView) view.findViewById(R.id.primary_text);

		// Listeners
		primaryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isEnabled check means a disabled button never notifies the listener.
				if (listener != null && primaryButton.isEnabled()) {
					listener.onGotItButtonClicked(A43ViewDebitCardPinFragment.this);
				}
			}
		});

		// Reads only the arguments, not savedInstanceState, so a re-created view shows the values
		// the fragment was created with.
		loadStateFromBundle(getArguments());
		setViewStates();
		return view;
	}

	/**
	 * Receives the arguments bundle. Without one it only logs and leaves all three fields null,
	 * which setViewStates then passes on.
	 */
	private void loadStateFromBundle(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.cardHolderName = savedInstanceState.getString(ARG_CARDHOLDER_NAME);
			this.cardLastDigits = savedInstanceState.getString(ARG_CARD_LAST_DIGITS);
			this.cardPin = savedInstanceState.getString(ARG_CARD_PIN);
		} else {
			Log.e(TAG, "missing savedInstanceState");
		}
	}

	private void setViewStates() {
		// General
		debitCardView.setCardHolderName(cardHolderName);
		debitCardView.setCardLastDigits(cardLastDigits);
		// cardPin is passed as a format argument to your_debit_card_pin_is, and the formatted
		// result is parsed as HTML.
		primaryTextView.setText(Html.fromHtml(getString(R.string.your_debit_card_pin_is, cardPin)));
	}


	public void setA43ViewDebitCardPinFragmentListener(A43ViewDebitCardPinFragmentListener listener) {
		this.listener = listener;
	}
}
