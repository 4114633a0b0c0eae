/*
 * Response to a payment-contact lookup: the inherited base fields plus one ContactPayment read
 * from the payment_contact key. The getter returns null if that key is absent.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.ContactPayment;

public class GetPaymentContactResponse extends QuaritecApiCall.BaseResponseWithCounter {

    @SerializedName("payment_contact")
    private ContactPayment contactPayment;

    public ContactPayment getContactPayment() {
        return contactPayment;
    }

    public void setContactPayment(ContactPayment contactPayment) {
        this.contactPayment = contactPayment;
    }
}
