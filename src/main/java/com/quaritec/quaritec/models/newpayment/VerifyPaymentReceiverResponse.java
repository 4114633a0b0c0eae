/*
 * Result of receiver verification, parsed by Gson from is_valid, time_of_arrival, error and
 * transaction_type alongside the inherited base fields. Getters exist only for the arrival time
 * and the transaction type.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class VerifyPaymentReceiverResponse extends QuaritecApiCall.BaseResponseWithCounter {
    @SerializedName("is_valid")
    boolean isValid;
    @SerializedName("time_of_arrival")
    String timeOfArrival;
    String error;
    @SerializedName("transaction_type")
    String transactionType;

    public String getTimeOfArrival() {
        return timeOfArrival;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
