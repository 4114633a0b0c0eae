/*
 * Displays the account limits that apply before and after verification, with buttons to start
 * verification or get help. onCreateView looks up every view and wires both buttons to the
 * listener set through setA47UnverifiedAccountFragmentListener. It then copies the values from the
 * fragment arguments into fields with loadStateFromBundle and writes them as text with
 * setViewStates. That order matters: the fields must be filled before they are shown, and the
 * views must exist before text is set. Each limit comes as a pair, a plain value and a Verified
 * value, each with its own argument key and text view.
 */
package com.quaritec.quaritec.fragments.verifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.views.PrimaryButton;
import com.quaritec.quaritec.views.SecondaryButton;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class A47UnverifiedAccountFragment extends Fragment {
    public static final String TAG = A47UnverifiedAccountFragment.class.getSimpleName();

    /**
     * Argument keys; a caller builds the Bundle with these and passes it through setArguments
     * before the view is created.
     */
    public static final String ARG_CURRENCY_SYMBOL = "currencySymbol";

    public static final String ARG_IN_APP_PAYMENTS = "inAppPayments";
    public static final String ARG_IN_APP_PAYMENTS_VERIFIED = "inAppPaymentsVerified";

    public static final String ARG_TOTAL_MONEY_IN = "totalMoneyIn";
    public static final String ARG_TOTAL_MONEY_IN_VERIFIED = "totalMoneyInVerified";

    public static final String ARG_DAILY_MAX_SINGLE_TRANSACTION = "dailyMaxSingleTransaction";
    public static final String ARG_DAILY_MAX_SINGLE_TRANSACTION_VERIFIED = "dailyMaxSingleTransactionVerified";

    public static final String ARG_DAILY_MAX_CASH_WITHDRAWAL = "dailyMaxCashWithdrawal";
    public static final String ARG_DAILY_MAX_CASH_WITHDRAWAL_VERIFIED = "dailyMaxCashWithdrawalVerified";

    public static final String ARG_DAILY_TOTAL_CASH_WITHDRAWAL = "dailyTotalCashWithdrawal";
    public static final String ARG_DAILY_TOTAL_CASH_WITHDRAWAL_VERIFIED = "dailyTotalCashWithdrawalVerified";

    PrimaryButton primaryButton;
    SecondaryButton secondaryButton;

    /**
     * Set only through the setter; while it is null, button clicks are ignored.
     */
    A47UnverifiedAccountFragmentListener a47UnverifiedAccountFragmentListener;

    /**
     * The defaults below are what the screen shows when no arguments were given: no currency
     * symbol, both booleans as No, and every amount as 0, which is formatted as a number rather
     * than shown as unlimited.
     */
    String currencySymbol = "";

    boolean inAppPayments;
    boolean inAppPaymentsVerified;

    /**
     * Amounts are doubles, and a negative value is shown as unlimited.
     */
    double totalMoneyIn = 0;
    double totalMoneyInVerified = 0;

    double dailyMaxSingleTransaction = 0;
    double dailyMaxSingleTransactionVerified = 0;

    double dailyMaxCashWithdrawal = 0;
    double dailyMaxCashWithdrawalVerified = 0;

    double dailyTotalCashWithdrawal = 0;
    double dailyTotalCashWithdrawalVerified = 0;

    TextView inAppPaymentsView;
    TextView inAppPaymentsVerifiedView;

    TextView totalMoneyInView;
    TextView totalMoneyInVerifiedView;

    TextView dailyMaxSingleTransactionView;
    TextView dailyMaxSingleTransactionVerifiedView;

    TextView dailyMaxCashWithdrawalView;
    TextView dailyMaxCashWithdrawalVerifiedView;

    TextView dailyTotalCashWithdrawalView;
    TextView dailyTotalCashWithdrawalVerifiedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_a47_unverified_account, container, false);

        // Views are found by id in the inflated layout; each cast assumes the layout declares that
        // id with the matching view type, and a missing id makes the later listener or setText
        // calls fail with NullPointerException.
        primaryButton = (PrimaryButton) view.findViewById(R.id.primary_button);
        secondaryButton = (SecondaryButton) view.findViewById(R.id.secondary_button);

        inAppPaymentsView = (TextView) view.findViewById(R.id.in_app_payments);
        inAppPaymentsVerifiedView = (TextView) view.findViewById(R.id.in_app_payments_verified);

        totalMoneyInView = (TextView) view.findViewById(R.id.total_money_in);
        totalMoneyInVerifiedView = (TextView) view.findViewById(R.id.total_money_in_verified);

        dailyMaxSingleTransactionView = (TextView) view.findViewById(R.id.daily_max_single_transaction);
        dailyMaxSingleTransactionVerifiedView = (TextView) view.findViewById(R.id.daily_max_single_transaction_verified);

        dailyMaxCashWithdrawalView = (TextView) view.findViewById(R.id.daily_max_cash_withdrawal);
        dailyMaxCashWithdrawalVerifiedView = (TextView) view.findViewById(R.id.daily_max_cash_withdrawal_verified);

        dailyTotalCashWithdrawalView = (TextView) view.findViewById(R.id.daily_total_cash_withdrawal);
        dailyTotalCashWithdrawalVerifiedView = (TextView) view.findViewById(R.id.daily_total_cash_withdrawal_verified);

        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isEnabled check keeps a disabled button from reaching the listener even if a
                // click is delivered; the fragment passes itself so one listener can serve several
                // screens.
                if (a47UnverifiedAccountFragmentListener != null && primaryButton.isEnabled()) {
                    a47UnverifiedAccountFragmentListener.onVerifyAccountButtonClicked(A47UnverifiedAccountFragment.this);
                }
            }
        });

        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (a47UnverifiedAccountFragmentListener != null && secondaryButton.isEnabled()) {
                    a47UnverifiedAccountFragmentListener.onHelpButtonClicked(A47UnverifiedAccountFragment.this);
                }
            }
        });
        // Reads getArguments, not saved instance state, so the values come only from what the
        // creator supplied.
        loadStateFromBundle(getArguments());
        setViewStates();

        return view;
    }

    private void loadStateFromBundle(@Nullable Bundle bundle) {
        // Each key is read on its own: a missing boolean reads as false and a missing double as
        // 0.0, and if the whole Bundle is absent the fields keep their defaults.
        if (bundle != null) {
            currencySymbol = bundle.getString(ARG_CURRENCY_SYMBOL);
            inAppPayments = bundle.getBoolean(ARG_IN_APP_PAYMENTS);
            inAppPaymentsVerified = bundle.getBoolean(ARG_IN_APP_PAYMENTS_VERIFIED);
            totalMoneyIn = bundle.getDouble(ARG_TOTAL_MONEY_IN);
            totalMoneyInVerified = bundle.getDouble(ARG_TOTAL_MONEY_IN_VERIFIED);
            dailyMaxSingleTransaction = bundle.getDouble(ARG_DAILY_MAX_SINGLE_TRANSACTION);
            dailyMaxSingleTransactionVerified = bundle.getDouble(ARG_DAILY_MAX_SINGLE_TRANSACTION_VERIFIED);
            dailyMaxCashWithdrawal = bundle.getDouble(ARG_DAILY_MAX_CASH_WITHDRAWAL);
            dailyMaxCashWithdrawalVerified = bundle.getDouble(ARG_DAILY_MAX_CASH_WITHDRAWAL_VERIFIED);
            dailyTotalCashWithdrawal = bundle.getDouble(ARG_DAILY_TOTAL_CASH_WITHDRAWAL);
            dailyTotalCashWithdrawalVerified = bundle.getDouble(ARG_DAILY_TOTAL_CASH_WITHDRAWAL_VERIFIED);
        } else {
            Log.e(TAG, "missing savedInstanceState");
        }
    }

    /**
     * Builds all the display strings first and then sets them. Booleans map to the yes and No
     * resources, and every amount goes through amountWithCurrencyOrUnlimited with the shared
     * currency symbol. getString needs the fragment attached, which holds while onCreateView runs.
     */
    private void setViewStates() {
        String inAppPayments = this.inAppPayments ? getString(R.string.yes) : getString(R.string.No);
        String inAppPaymentsVerified = this.inAppPaymentsVerified ? getString(R.string.yes) : getString(R.string.No);
        String totalMoneyIn = amountWithCurrencyOrUnlimited(this.totalMoneyIn, this.currencySymbol, getString(R.string.unlimited));
        String totalMoneyInVerified = amountWithCurrencyOrUnlimited(this.totalMoneyInVerified, this.currencySymbol, getString(R.string.unlimited));
        String dailyMaxSingleTransaction = amountWithCurrencyOrUnlimited(this.dailyMaxSingleTransaction, this.currencySymbol, getString(R.string.unlimited));
        String dailyMaxSingleTransactionVerified = amountWithCurrencyOrUnlimited(this.dailyMaxSingleTransactionVerified, this.currencySymbol, getString(R.string.unlimited));
        String dailyMaxCashWithdrawal = amountWithCurrencyOrUnlimited(this.dailyMaxCashWithdrawal, this.currencySymbol, getString(R.string.unlimited));
        String dailyMaxCashWithdrawalVerified = amountWithCurrencyOrUnlimited(this.dailyMaxCashWithdrawalVerified, this.currencySymbol, getString(R.string.unlimited));
        String dailyTotalCashWithdrawal = amountWithCurrencyOrUnlimited(this.dailyTotalCashWithdrawal, this.currencySymbol, getString(R.string.unlimited));
        String dailyTotalCashWithdrawalVerified = amountWithCurrencyOrUnlimited(this.dailyTotalCashWithdrawalVerified, this.currencySymbol, getString(R.string.unlimited));

        inAppPaymentsView.setText(inAppPayments);
        inAppPaymentsVerifiedView.setText(inAppPaymentsVerified);
        totalMoneyInView.setText(totalMoneyIn);
        totalMoneyInVerifiedView.setText(totalMoneyInVerified);
        dailyMaxSingleTransactionView.setText(dailyMaxSingleTransaction);
        dailyMaxSingleTransactionVerifiedView.setText(dailyMaxSingleTransactionVerified);
        dailyMaxCashWithdrawalView.setText(dailyMaxCashWithdrawal);
        dailyMaxCashWithdrawalVerifiedView.setText(dailyMaxCashWithdrawalVerified);
        dailyTotalCashWithdrawalView.setText(dailyTotalCashWithdrawal);
        dailyTotalCashWithdrawalVerifiedView.setText(dailyTotalCashWithdrawalVerified);
    }

    // A negative amount means there is no limit
    private static String amountWithCurrencyOrUnlimited(double amount, String currencySymbol, String unlimitedString) {
        // UK symbols fix the grouping separator to a comma whatever the device locale, so, for
        // example, a German locale does not turn 12,500 into 12.500.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.UK);
        // The pattern has no fraction digits, so amounts are rounded to a whole number with
        // DecimalFormat's default half-even rounding: 1234.5 becomes 1,234 and 1235.5 becomes
        // 1,236.
        DecimalFormat f = new DecimalFormat("#,###", otherSymbols);
        // The symbol is put in front with no space: amount 12500.4 with symbol € gives €12,500,
        // while -1 gives the unlimited text unchanged.
        return amount < 0 ? unlimitedString: currencySymbol + f.format(amount);
    }

    /**
     * Implemented by the host; each callback receives the fragment that raised it.
     */
    public interface A47UnverifiedAccountFragmentListener {
        void onVerifyAccountButtonClicked(A47UnverifiedAccountFragment fragment);
        void onHelpButtonClicked(A47UnverifiedAccountFragment fragment);
    }


    /**
     * Can be called before or after the view exists, because the click handlers read the field
     * only when a click arrives.
     */
    public void setA47UnverifiedAccountFragmentListener(A47UnverifiedAccountFragmentListener listener) {
        this.a47UnverifiedAccountFragmentListener = listener;
    }
}
