/*
 * Fee breakdown parsed by Gson: the total comes from total_fees_amount and the individual Fee
 * entries from transaction_fee_list.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Fees {
    @SerializedName(value = "total_fees_amount")
    private double totalFeesAmount;
    @SerializedName(value = "transaction_fee_list")
    private ArrayList<Fee> transactionFeeList;

    // Fee percentage of the first transaction fee, or 0 when there is none
    public double getTEMPORARYfeePercentage() {
        // Guards against a list that is absent from the JSON (null) or empty. For example, entries
        // with 1.5 and 0.5 give 1.5, because later entries are ignored and the percentage is
        // returned as stored.
        if (getTransactionFeeList() != null && !getTransactionFeeList().isEmpty()) {
            return getTransactionFeeList().get(0).getFeePercentage();
        }
        return 0;
    }

    public double getTotalFeesAmount() {
        return totalFeesAmount;
    }

    public void setTotalFeesAmount(double totalFeesAmount) {
        this.totalFeesAmount = totalFeesAmount;
    }

    public ArrayList<Fee> getTransactionFeeList() {
        return transactionFeeList;
    }

    public void setTransactionFeeList(ArrayList<Fee> transactionFeeList) {
        this.transactionFeeList = transactionFeeList;
    }
}
