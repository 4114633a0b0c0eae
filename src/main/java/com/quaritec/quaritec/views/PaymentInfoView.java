/*
 * Shows the fee line and the conversion-rate line for a payment, and redraws them whenever the
 * amount, currency or account is set. Each setter stores its value and calls updateText.
 * updateText changes nothing until both currency and account are non-null, so the setters may be
 * called in any order. A currency with code "GBP" shows the free-payments message and hides the
 * rate line. Any other currency gets fee text from ConversionHelper and a visible rate line.
 */
package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.ConversionHelper;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.Currency;

import java.math.BigDecimal;

public class PaymentInfoView extends RelativeLayout {

    private static final String TAG = PaymentInfoView.class.getSimpleName();

    private TextView includesTextView;
    private TextView euroEqualsTextView;
    /**
     * Starts at zero so updateText can compare it even when currency and account arrive before
     * setAmount.
     */
    private BigDecimal amount = BigDecimal.ZERO;
    private Currency currency;
    private Account account;

    public PaymentInfoView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PaymentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PaymentInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        LayoutInflater.from(context).inflate(R.layout.view_payment_info, this, true);
        includesTextView = (TextView) findViewById(R.id.includesTextView);
        euroEqualsTextView = (TextView) findViewById(R.id.euroEqualsTextView);

        // Sets the starting state: the free-payments text with the rate line hidden, which stays
        // until a non-GBP currency and an account are both set.
        allUkPaymentsAreFree();

    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        updateText();
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
        updateText();
    }

    public void setAccount(Account account) {
        this.account = account;
        updateText();
    }

    private void updateText() {
        // While either value is missing, the views keep whatever they last showed.
        if (currency != null && account != null) {
            if (currency.getCode().equals("GBP")) {
                allUkPaymentsAreFree();
            } else {
                // Negative amounts are clamped for the fee text only. For example, -5 is shown as
                // fees on 0, and the stored amount is left unchanged.
                if (amount.compareTo(BigDecimal.ZERO) < 0) {
                    setIncludesText(BigDecimal.ZERO);
                } else {
                    setIncludesText(amount);
                }
                setEqualsTextView(ConversionHelper.getConversionRate(currency));
            }
        }
    }

    private void allUkPaymentsAreFree() {
        this.includesTextView.setText(getResources().getString(R.string.a20_all_uk_payments_are_free_for_now));
        // GONE rather than INVISIBLE, so the hidden rate line takes no space in the layout.
        this.euroEqualsTextView.setVisibility(View.GONE);
    }

    private void setIncludesText(BigDecimal amount) {
        // ConversionHelper decides which template applies: the percentage template with the fee
        // percentage and the computed fee, or the minimum-fee template with only the computed fee.
        if (ConversionHelper.isFeesBiggerThanMinimumFees(amount, currency)) {
            this.includesTextView.setText(getResources().getString(R.string.a20_includes,
                    String.valueOf(currency.getFees().getTEMPORARYfeePercentage()),
                    ConversionHelper.calculateFeesAsString(amount, currency)));
        } else {
            this.includesTextView.setText(getResources().getString(R.string.a20_includes_minimum_fee,
                    ConversionHelper.calculateFeesAsString(amount, currency)));
        }
    }

    private void setEqualsTextView(String conversionRate) {
        // The arguments are the payment currency code, the rate and the account's currency.
        // Visibility is set again because an earlier GBP state may have hidden this view.
        euroEqualsTextView.setText(getResources().getString(R.string.a20_1_equals, currency.getCode(), conversionRate, account.getCurrency()));
        this.euroEqualsTextView.setVisibility(View.VISIBLE);
    }

}
