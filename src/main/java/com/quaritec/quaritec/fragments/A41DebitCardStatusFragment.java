/*
 * Shows a debit card's holder name, last digits and status, and chooses which actions to offer
 * from that status. On view creation it wires the button clicks. It then restores the state, name
 * and digits, from the saved-instance bundle if there is one and from the fragment arguments
 * otherwise, and sets the views. Finally it fills the footer from the current dynamic
 * configuration and pops in the ribbon. Block, unblock and order clicks disable every menu button
 * and show a spinner until the host answers through Callback. PIN and call-us clicks are forwarded
 * directly, and no click reaches the host until a listener is set.
 */
package com.quaritec.quaritec.fragments;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.animation.ElasticOutInterpolator;
import com.quaritec.quaritec.managers.DynamicConfigurationManager;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.utils.Utils;
import com.quaritec.quaritec.views.MenuButton;
import com.quaritec.quaritec.views.QuaritecDebitCardView;
import com.quaritec.quaritec.views.PrimaryButton;

/**
 * Screen Summary: Screen displays debit cardholder name, last digits of the card and status of the card.
 * A tick appears when the card is ready to use. Depending on the status, the user can block or unblock
 * the card, order a card, view the PIN or report suspicious activity; otherwise a call us option is shown.
 */
public class A41DebitCardStatusFragment extends Fragment {

	/**
	 * Card status supplied by the host. setViewStates maps each value to a message, a ribbon icon
	 * and the set of action buttons that appear.
	 */
	public enum State {
		STATE1_ACTIVE,
        STATE2_BLOCKED,
        STATE3_STOLEN,
        STATE4_BLOCKED_PIN,
        STATE5_EXPIRED,
        STATE6_BLOCKED_UNKNOWN,
        STATE7_LOST
	}

	/**
	 * Passed to the host with each block, unblock or order request. Either method ends the busy
	 * state by re-enabling all menu buttons and hiding that button's spinner. If neither is
	 * called, the menu stays disabled.
	 */
	public interface Callback {
		void onSuccess();
		void onFailure();
	}

	/**
	 * Host hooks for the screen's actions. The three methods that take a Callback are long-running
	 * requests. The PIN and call-us methods are forwarded with no busy state, and the call-us
	 * method is also reached from the report-suspicious-activity dialog's call button.
	 */
	public interface A41DebitCardStatusFragmentListener {
		void onBlockButtonClicked(A41DebitCardStatusFragment fragment, Callback callback);
		void onUnblockButtonClicked(A41DebitCardStatusFragment fragment, Callback callback);
		void onOrderCardButtonClicked(A41DebitCardStatusFragment fragment, Callback callback);
		void onViewCardPinButtonClicked(A41DebitCardStatusFragment fragment);
		void onCallUsButtonClicked(A41DebitCardStatusFragment fragment);
	}

	public static final String TAG = A41DebitCardStatusFragment.class.getSimpleName();

	/**
	 * These keys are used both for the fragment arguments and in onSaveInstanceState, so a
	 * restored bundle reads back the same way as the original arguments.
	 */
	public static final String ARG_STATE = "state";
	public static final String ARG_CARDHOLDER_NAME = "cardholderName";
	public static final String ARG_CARD_LAST_DIGITS = "cardLastDigits";

    /**
     * Filled from a bundle in loadStateFromBundle before setViewStates switches on it.
     */
    State state;
	/**
	 * Empty by default, but loadStateFromBundle replaces them with whatever the bundle holds under
	 * their keys.
	 */
	String cardholderName = "";
	String cardLastDigits = "";

	QuaritecDebitCardView debitCardView;
	ImageView debitCardRibbonImageView;
	TextView primaryTextView;

	/**
	 * Holds the action buttons. It is shown instead of callUsView unless the state hides the menu.
	 */
	View buttonsView;
	MenuButton blockCardButton;
	MenuButton unblockCardButton;
	MenuButton orderCardButton;
	MenuButton viewPinButton;
	MenuButton reportSuspicousActivityButton;

	/**
	 * Alternative bottom area with the support phone button and an expandable footer text. It is
	 * visible only when the menu is hidden.
	 */
	View callUsView;
	PrimaryButton callUsButton;
	TextView callUsFooterTextView;
	TextView callUsFooterReadMoreTextView;

	/**
	 * Set through setA41DebitCardStatusFragmentListener. Clicks that need it are ignored while it
	 * is null.
	 */
	A41DebitCardStatusFragmentListener listener;

	/**
	 * The framework uses this public no-argument constructor when it re-creates the fragment, so
	 * data comes in through the arguments bundle instead.
	 */
	public A41DebitCardStatusFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the framework adds the returned view to the container
		// itself.
		View view = inflater.inflate(R.layout.fragment_a41_debit_card_status, container, false);

		debitCardView = (QuaritecDebitCardView) view.findViewById(R.id.debit_card_view);
        debitCardRibbonImageView = (ImageView) view.findViewById(R.id.debit_card_ribbon_image_view);
		primaryTextView = (TextView) view.findViewById(R.id.primary_text);

		buttonsView = view.findViewById(R.id.bottom_layout);
		blockCardButton = (MenuButton) view.findViewById(R.id.block_card_button);
		unblockCardButton = (MenuButton) view.findViewById(R.id.unblock_card_button);
		orderCardButton = (MenuButton) view.findViewById(R.id.order_card_button);
		viewPinButton = (MenuButton) view.findViewById(R.id.view_pin_button);
		reportSuspicousActivityButton = (MenuButton) view.findViewById(R.id.report_suspicious_activity_button);

		callUsView = view.findViewById(R.id.bottom_layout_call_us);
		callUsButton = (PrimaryButton) view.findViewById(R.id.call_us_button);
		callUsFooterTextView = (TextView) view.findViewById(R.id.footer_long_text_view);
		callUsFooterReadMoreTextView = (TextView) view.findViewById(R.id.footer_read_more_text_view);


		// All menu buttons are disabled before the host is called, so no second action can start
		// while this one is pending. Both callback outcomes restore the same state, so the
		// fragment shows no separate failure UI.
		blockCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					setAllMenuButtonsEnabled(false);
					blockCardButton.showLoading(true);
					listener.onBlockButtonClicked(A41DebitCardStatusFragment.this, new Callback() {
						@Override
						public void onSuccess() {
							setAllMenuButtonsEnabled(true);
							blockCardButton.showLoading(false);
						}

						@Override
						public void onFailure() {
							setAllMenuButtonsEnabled(true);
							blockCardButton.showLoading(false);
						}
					});
				}
			}
		});
		// Same busy pattern as block: every menu button is disabled and this button's spinner
		// stays on until the host calls back.
		unblockCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					setAllMenuButtonsEnabled(false);
					unblockCardButton.showLoading(true);
					listener.onUnblockButtonClicked(A41DebitCardStatusFragment.this, new Callback() {
						@Override
						public void onSuccess() {
							setAllMenuButtonsEnabled(true);
							unblockCardButton.showLoading(false);
						}

						@Override
						public void onFailure() {
							setAllMenuButtonsEnabled(true);
							unblockCardButton.showLoading(false);
						}
					});
				}
			}
		});
		// Same busy pattern again, with the spinner on the order button.
		orderCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					setAllMenuButtonsEnabled(false);
					orderCardButton.showLoading(true);
					listener.onOrderCardButtonClicked(A41DebitCardStatusFragment.this, new Callback() {
						@Override
						public void onSuccess() {
							setAllMenuButtonsEnabled(true);
							orderCardButton.showLoading(false);
						}

						@Override
						public void onFailure() {
							setAllMenuButtonsEnabled(true);
							orderCardButton.showLoading(false);
						}
					});
				}
			}
		});
		// Forwarded with no disabling and no spinner.
		viewPinButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onViewCardPinButtonClicked(A41DebitCardStatusFragment.this);
				}
			}
		});
		// Opens a local dialog without involving the listener. The listener is reached only if the
		// dialog's call button is pressed.
		reportSuspicousActivityButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openReportSuspiciousActivityDialog();
			}
		});

		callUsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCallUsButtonClicked(A41DebitCardStatusFragment.this);
				}
			}
		});
		// Switches the footer between one line and its full length.
		callUsFooterReadMoreTextView.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View v) {
		        toggleFooterTextView();
		    }
		});

		// A saved-instance bundle takes priority over the arguments, so a re-created view keeps
		// the values stored in onSaveInstanceState; on first creation savedInstanceState is null
		// and the arguments are used. State must be loaded before setViewStates, which switches on
		// it.
		loadStateFromBundle(savedInstanceState == null ? getArguments() : savedInstanceState);
		setViewStates();
		setFooterViewValues();
        animateInRibbon();
		return view;
	}

	/**
	 * Writes the three values under the argument keys, so loadStateFromBundle can read either kind
	 * of bundle.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(ARG_STATE, state);
		outState.putString(ARG_CARDHOLDER_NAME, cardholderName);
		outState.putString(ARG_CARD_LAST_DIGITS, cardLastDigits);
	}

	/**
	 * When a bundle is present, all three fields are copied, and a key it lacks gives null. With
	 * no bundle, the method only logs and leaves the fields unchanged.
	 */
	private void loadStateFromBundle(@Nullable Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			this.state = (State) savedInstanceState.getSerializable(ARG_STATE);
            this.cardholderName = savedInstanceState.getString(ARG_CARDHOLDER_NAME);
            this.cardLastDigits = savedInstanceState.getString(ARG_CARD_LAST_DIGITS);
		} else {
			Log.e(TAG, "missing savedInstanceState");
		}
	}

	/**
	 * Derives everything shown from state. The defaults are the cross ribbon, empty text, menu
	 * visible and block, unblock and PIN hidden, and each case overrides only what differs. For
	 * example, STATE4_BLOCKED_PIN keeps the cross and shows unblock and view PIN. The order and
	 * report buttons are never shown or hidden here.
	 */
	private void setViewStates() {

		int ribbonImageResouceId = R.drawable.ic_wrong_cross;
		String primaryText = "";
		boolean menuButtonsVisible = true;
		boolean blockCardVisible = false;
		boolean unblockCardVisible = false;
		boolean viewCardPinVisible = false;

		switch (state) {
			case STATE1_ACTIVE:
                ribbonImageResouceId = R.drawable.ic_green_tick;
				primaryText = getString(R.string.your_card_is_ready_to_use);
				blockCardVisible = true;
				viewCardPinVisible = true;
				break;
			case STATE2_BLOCKED:
				primaryText = getString(R.string.your_card_is_blocked);
				unblockCardVisible = true;
				break;
			case STATE3_STOLEN:
				primaryText = getString(R.string.your_card_is_reported_stolen);
				break;
			case STATE4_BLOCKED_PIN:
				primaryText = getString(R.string.too_many_wrong_pin_tries);
				unblockCardVisible = true;
				viewCardPinVisible = true;
				break;
			case STATE5_EXPIRED:
				primaryText = getString(R.string.card_expired);
				break;
			// The only status that hides the whole menu and shows the call-us area instead.
			case STATE6_BLOCKED_UNKNOWN:
				primaryText = getString(R.string.your_card_is_not_available);
				menuButtonsVisible = false;
				break;
			case STATE7_LOST:
				primaryText = getString(R.string.your_card_is_reported_lost);
				break;
		}

		// General
        debitCardRibbonImageView.setImageResource(ribbonImageResouceId);
        debitCardView.setCardHolderName(cardholderName);
        debitCardView.setCardLastDigits(cardLastDigits);
		// Messages are parsed as HTML, so markup in the string resources is rendered.
		primaryTextView.setText(Html.fromHtml(primaryText));

		// Menu buttons
		buttonsView.setVisibility(menuButtonsVisible ? View.VISIBLE : View.GONE);
		// Always the opposite of the menu, so exactly one of the two bottom areas is visible.
		callUsView.setVisibility(menuButtonsVisible ? View.GONE : View.VISIBLE);
		blockCardButton.setVisibility(blockCardVisible ? View.VISIBLE : View.GONE);
		unblockCardButton.setVisibility(unblockCardVisible ? View.VISIBLE : View.GONE);
		viewPinButton.setVisibility(viewCardPinVisible ? View.VISIBLE : View.GONE);

		// Buttons background
		if (blockCardVisible) {
			// The rounded top goes to block if it is shown, else to unblock, else to order card.
			// No case sets both the block and unblock flags, so at most one of them is visible.
			blockCardButton.setBackground(MenuButton.BackgroundType.ROUNDED_TOP);
		} else if (unblockCardVisible) {
			unblockCardButton.setBackground(MenuButton.BackgroundType.ROUNDED_TOP);
		} else {
			orderCardButton.setBackground(MenuButton.BackgroundType.ROUNDED_TOP);
		}
		reportSuspicousActivityButton.setBackground(MenuButton.BackgroundType.ROUNDED_BOTTOM);
	}

	/**
	 * Fills the call-us area from the current dynamic configuration. When no configuration is
	 * loaded, the button and footer get empty strings.
	 */
	private void setFooterViewValues() {
	    String footerText = "";
	    String phoneNumber = "";

	    DynamicConfiguration dynamicConfiguration = DynamicConfigurationManager.getCurrentConfiguration();
        if (dynamicConfiguration != null) {
            footerText = dynamicConfiguration.getSupportText();
            phoneNumber = dynamicConfiguration.getSupportPhoneNr();
        }

        callUsButton.setText(phoneNumber);
        callUsFooterTextView.setText(footerText);
	}

	/**
	 * Toggles all five menu buttons together, including hidden ones, so the busy state covers
	 * whichever buttons are visible.
	 */
	private void setAllMenuButtonsEnabled(boolean enabled) {
		blockCardButton.setEnabled(enabled);
		unblockCardButton.setEnabled(enabled);
		orderCardButton.setEnabled(enabled);
		viewPinButton.setEnabled(enabled);
		reportSuspicousActivityButton.setEnabled(enabled);
	}

	/**
	 * Reads the current mode from the link's own text, which is the only record of it. If the link
	 * says read more, the footer gets unlimited lines and the link switches to read less.
	 * Otherwise the footer collapses to one ellipsized line.
	 */
	private void toggleFooterTextView() {
	    if (callUsFooterReadMoreTextView.getText().equals(getString(R.string.read_more))) {
            callUsFooterTextView.setMaxLines(Integer.MAX_VALUE);
            callUsFooterTextView.setEllipsize(TextUtils.TruncateAt.END);
            callUsFooterReadMoreTextView.setText(getString(R.string.read_less));
        } else {
            callUsFooterTextView.setMaxLines(1);
            callUsFooterTextView.setEllipsize(TextUtils.TruncateAt.END);
            callUsFooterReadMoreTextView.setText(getString(R.string.read_more));
        }
    }

    /**
     * Scales the ribbon icon from 0 to 1 on both axes over 500 ms using ElasticOutInterpolator, so
     * it grows in from nothing. ObjectAnimator resolves the scaleX and scaleY names to the view's
     * setScaleX and setScaleY.
     */
    private void animateInRibbon() {
        PropertyValuesHolder scaleXUp = PropertyValuesHolder.ofFloat("scaleX", 0, 1);
        PropertyValuesHolder scaleYUp = PropertyValuesHolder.ofFloat("scaleY", 0, 1);

        ObjectAnimator pulseAnim = ObjectAnimator.ofPropertyValuesHolder(
                debitCardRibbonImageView,
                scaleXUp,
                scaleYUp);
        pulseAnim.setDuration(500);
        pulseAnim.setInterpolator(new ElasticOutInterpolator());
        pulseAnim.start();
    }

	/**
	 * Builds a titleless dialog from the dialog_forgot_passcode layout and sets this screen's
	 * title and message. Support text and phone number come from the dynamic configuration, as in
	 * the footer. The support text view is made visible only when the text is not blank.
	 */
	private void openReportSuspiciousActivityDialog() {
		String footerText = "";
		String phoneNumber = "";

		DynamicConfiguration dynamicConfiguration = DynamicConfigurationManager.getCurrentConfiguration();
		if (dynamicConfiguration != null) {
			footerText = dynamicConfiguration.getSupportText();
			phoneNumber = dynamicConfiguration.getSupportPhoneNr();
		}

		// Uses getActivity() as the context, so the fragment must be attached when the report
		// button is pressed.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_forgot_passcode);

		TextView titleTextView = (TextView) dialog.findViewById(R.id.titleTextView);
		titleTextView.setText(getString(R.string.report_suspicious_activity));
		TextView messageTextView = (TextView) dialog.findViewById(R.id.messageTextView);
		messageTextView.setText(getString(R.string.if_you_are_worried_about_strange_transactions_on_your_statement_call_us));
		TextView supportText = (TextView) dialog.findViewById(R.id.supportText);
		if (!Utils.isBlankStr(footerText)) {
			supportText.setVisibility(View.VISIBLE);
			supportText.setText(footerText);
		}

		dialog.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		PrimaryButton callButton = (PrimaryButton) dialog.findViewById(R.id.callButton);
		// Calls the same listener method as the main call-us button and leaves the dialog open.
		callButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCallUsButtonClicked(A41DebitCardStatusFragment.this);
				}
			}
		});
		// Labelled with the support phone number, which is empty when no configuration is loaded.
		callButton.setButtonText(phoneNumber);

		dialog.show();
	}

	/**
	 * Can be set at any time, because each click reads the field when it fires.
	 */
	public void setA41DebitCardStatusFragmentListener(A41DebitCardStatusFragmentListener listener) {
		this.listener = listener;
	}
}
