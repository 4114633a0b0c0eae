/*
 * Response to adding a payment contact: the inherited base response fields plus the new contact's
 * id, read from contact_id.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

public class AddNewPaymentContactResponse extends QuaritecApiCall.BaseResponseWithCounter {

    @SerializedName("contact_id")
    private long contactId;

    public long getContactId() {
        return contactId;
    }
}
