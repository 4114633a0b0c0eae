/*
 * Request body that sends a payment: the token under payment_token, the nested NewPaymentDetails
 * under payment_data, and counter. With only the default constructor, each value must be set
 * through its setter before sending.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class LocalPaymentRequest {
    @SerializedName("payment_token")
    String paymentToken;
    @SerializedName("payment_data")
    NewPaymentDetails paymentData;

    public String getPaymentToken() {
        return paymentToken;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public NewPaymentDetails getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(NewPaymentDetails paymentData) {
        this.paymentData = paymentData;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    int counter;

}
