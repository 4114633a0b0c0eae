/*
 * Carries verified and unverified in-app, transaction, ATM and deposit limits plus a currency
 * symbol, filled by Gson from snake_case keys. Most getters return the raw float, but the two
 * in-app getters turn it into a flag.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class AccountLimits {

    @SerializedName("verified_inapp_payments")
    private float inAppPayments;
    @SerializedName("verified_transaction_limit")
    private float transactionLimit;
    @SerializedName("verified_ATM_daily_limit")
    private float atmDailyLimit;
    @SerializedName("verified_ATM_total_limit")
    private float atmTotalLimit;
    @SerializedName("unverified_inapp_payments")
    private float inAppPaymentsUnverified;
    @SerializedName("unverified_transaction_limit")
    private float transactionLimitUnverified;
    @SerializedName("unverified_ATM_daily_limit")
    private float atmDailyLimitUnverified;
    @SerializedName("unverified_ATM_total_limit")
    private float atmTotalLimitUnverified;
    @SerializedName("verified_total_deposit_limit")
    private float totalDepositLimit;
    /**
     * currencySymbol is the only string; every limit is a float, so a missing key reads as 0.
     */
    @SerializedName("symbol")
    private String currencySymbol;
    @SerializedName("unverified_total_deposit_limit")
    private float totalDepositLimitUnverified;

    /**
     * True only when the raw unverified in-app value is negative: -1 gives true, while 0 or 250
     * give false, as does a missing key.
     */
    public boolean getInAppPaymentsUnverified() {
        return inAppPaymentsUnverified < 0;
    }

    public float getTotalDepositLimitUnverified() {
        return totalDepositLimitUnverified;
    }

    public float getTransactionLimitUnverified() {
        return transactionLimitUnverified;
    }

    public float getAtmDailyLimitUnverified() {
        return atmDailyLimitUnverified;
    }

    public float getAtmTotalLimitUnverified() {
        return atmTotalLimitUnverified;
    }

    /**
     * Same negative-means-true rule, applied to the verified in-app value.
     */
    public boolean getInAppPayments() {
        return inAppPayments < 0;
    }

    public float getTotalDepositLimit() {
        return totalDepositLimit;
    }

    public float getTransactionLimit() {
        return transactionLimit;
    }

    public float getAtmDailyLimit() {
        return atmDailyLimit;
    }

    public float getAtmTotalLimit() {
        return atmTotalLimit;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
