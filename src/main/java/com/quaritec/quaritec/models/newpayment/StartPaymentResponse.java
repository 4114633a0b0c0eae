/*
 * Response to starting a payment: a payment_token, the same key that LocalPaymentRequest sends,
 * and the contact_payments list, plus the inherited base fields. The list is null rather than
 * empty when its key is missing.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.ContactPayment;

import java.util.ArrayList;

public class StartPaymentResponse extends QuaritecApiCall.BaseResponseWithCounter {

    @SerializedName("payment_token")
    String paymentToken;
    @SerializedName("contact_payments")
    private ArrayList<ContactPayment> contactPayments;

    public String getPaymentToken() {
        return paymentToken;
    }

    public ArrayList<ContactPayment> getContactPayments() {
        return contactPayments;
    }
}
