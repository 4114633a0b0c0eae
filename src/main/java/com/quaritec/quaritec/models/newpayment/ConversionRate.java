/*
 * Holds a quoted conversion: the converted amount, the rate and its fees, read from JSON with
 * amount_to mapped onto amountTo.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class ConversionRate {

    @SerializedName("amount_to")
    private String amountTo;
    /**
     * The amount and rate are kept as the server's strings; nothing here turns them into numbers.
     */
    private String rate;
    private Fees fees;

    public String getAmountTo() {
        return amountTo;
    }

    public void setAmountTo(String amountTo) {
        this.amountTo = amountTo;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public Fees getFees() {
        return fees;
    }

    public void setFees(Fees fees) {
        this.fees = fees;
    }
}
