/*
 * Result of sending a payment, read by Gson: token, status, expected arrival time and payment
 * type, alongside the inherited base fields. The fields have getters only.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class LocalPaymentResponse extends QuaritecApiCall.BaseResponseWithCounter {

    /**
     * Known payment_type values, available for comparison with getPaymentType(). The parsed field
     * is a plain String, so any other value from the server is kept as it is.
     */
    public static final String TYPE_LOCAL = "LOCAL";
    public static final String TYPE_INTERNATIONAL = "INTERNATIONAL";
    public static final String TYPE_QUARITEC = "QUARITEC";
    public static final String TYPE_LOCAL_FAST = "LOCAL_FAST";

    @SerializedName("payment_token")
    String paymentToken;
    @SerializedName("payment_status")
    String paymentStatus;
    @SerializedName("time_of_arrival")
    String timeOfArrival;
    @SerializedName("payment_type")
    String paymentType;

    public String getPaymentToken() {
        return paymentToken;
    }

    public String getTimeOfArrival() {
        return timeOfArrival;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }
}
