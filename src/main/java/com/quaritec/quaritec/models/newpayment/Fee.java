/*
 * One fee entry parsed by Gson from snake_case keys: a description, an amount, a percentage, a
 * settings id, a static flag, and minimum and maximum bounds. The class only stores these values.
 * It does not compute a fee from the percentage or clamp anything to the bounds, and Fees holds a
 * list of these entries.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class Fee {
    private String description;
    @SerializedName(value = "fee_amount")
    private double feeAmount;
    @SerializedName(value = "fee_percentage")
    private double feePercentage;
    @SerializedName(value = "fee_settings_id")
    private int feeSettingsId;
    /**
     * The field is named isStaticFee, with getter isStaticFee() and setter setIsStaticFee(). The
     * setter therefore breaks the usual setStaticFee naming, while Gson fills the field directly
     * from is_static_fee.
     */
    @SerializedName(value = "is_static_fee")
    private boolean isStaticFee;
    @SerializedName(value = "maximum_fee")
    private double maximumFee;
    @SerializedName(value = "minimum_fee")
    private double minimumFee;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public double getFeePercentage() {
        return feePercentage;
    }

    public void setFeePercentage(double feePercentage) {
        this.feePercentage = feePercentage;
    }

    public int getFeeSettingsId() {
        return feeSettingsId;
    }

    public void setFeeSettingsId(int feeSettingsId) {
        this.feeSettingsId = feeSettingsId;
    }

    public boolean isStaticFee() {
        return isStaticFee;
    }

    public void setIsStaticFee(boolean isStaticFee) {
        this.isStaticFee = isStaticFee;
    }

    public double getMaximumFee() {
        return maximumFee;
    }

    public void setMaximumFee(double maximumFee) {
        this.maximumFee = maximumFee;
    }

    public double getMinimumFee() {
        return minimumFee;
    }

    public void setMinimumFee(double minimumFee) {
        this.minimumFee = minimumFee;
    }
}
