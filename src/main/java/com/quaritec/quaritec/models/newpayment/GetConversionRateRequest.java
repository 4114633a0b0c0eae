/*
 * Builds the body of a conversion rate request: source and target currency, the amount and the
 * conversion type, serialized by Gson under snake_case keys.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class GetConversionRateRequest {

    @SerializedName("currency_from")
    private String currencyFrom;
    @SerializedName("currency_to")
    private String currencyTo;
    /**
     * The amount is a string, so it goes out exactly as the caller formats it, with no rounding
     * here.
     */
    private String amount;
    @SerializedName("conversion_type")
    private String conversionType;

    public String getCurrencyFrom() {
        return currencyFrom;
    }

    public void setCurrencyFrom(String currencyFrom) {
        this.currencyFrom = currencyFrom;
    }

    public String getCurrencyTo() {
        return currencyTo;
    }

    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getConversionType() {
        return conversionType;
    }

    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    /**
     * Sets all four fields at once; the setters let a caller change one of them before the request
     * goes out.
     */
    public GetConversionRateRequest(String currencyFrom, String currencyTo, String amount, String conversionType) {
        this.currencyFrom = currencyFrom;
        this.currencyTo = currencyTo;
        this.amount = amount;
        this.conversionType = conversionType;
    }
}
