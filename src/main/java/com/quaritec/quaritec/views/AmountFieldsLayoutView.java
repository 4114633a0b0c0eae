package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaritec.quaritec.models.Currency;

/**
 * The payment amount field of the enter-payment screen: an {@link AmountField} that also takes the currency the payee is paid in.
 */
public class AmountFieldsLayoutView extends AmountField {

    public AmountFieldsLayoutView(Context context) {
        super(context);
    }

    public AmountFieldsLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountFieldsLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCurrency(Currency currency) {
        setCurrencyCode(currency.getCode());
    }

    public void setCurrencyCode(String currencyCode) {
        setCurrency(currencyCode);
    }
}
