/*
 * Request body for fetching the contact tied to one payment, serialized by Gson as
 * quaritec_reference, counter and payment_id.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class GetPaymentContactRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;
    private int counter;
    @SerializedName("payment_id")
    private int paymentId;

    /**
     * Arguments come in the order reference, counter, payment id. Counter and paymentId are both
     * int, so swapping them still compiles; the setters allow changes before sending.
     */
    public GetPaymentContactRequest(String quaritecReference, int counter, int paymentId) {
        this.quaritecReference = quaritecReference;
        this.counter = counter;
        this.paymentId = paymentId;
    }

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }
}
