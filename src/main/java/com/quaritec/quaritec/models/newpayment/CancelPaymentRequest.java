/*
 * Request body to cancel one payment, sent as quaritec_reference, payment_id and counter. The
 * fields are package-private with no setters, so code outside this package cannot change them
 * after construction.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class CancelPaymentRequest {
    @SerializedName("quaritec_reference")
    String quaritecReference;
    @SerializedName("payment_id")
    long paymentId;
    int counter;

    public CancelPaymentRequest(String quaritecReference, long paymentId, int counter) {
        this.quaritecReference = quaritecReference;
        this.paymentId = paymentId;
        this.counter = counter;
    }
}
