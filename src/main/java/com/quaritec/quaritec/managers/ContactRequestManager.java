/*
 * Turns payment contact actions into calls on the shared API manager. Each method builds a small
 * key-value request body, sends it, and forwards the outcome to a callback of its own. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.newpayment.AddNewPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.GetAllCurrenciesResponse;

import java.util.HashMap;

public class ContactRequestManager {
    private Context context;

    public ContactRequestManager(Context context) {
        this.context = context;
    }

    /**
     * Sends the payment contact together with the account number under the keys account_number and
     * contact; each outcome reaches the listener's matching method unchanged.
     */
    public void addNewContactPayment(ContactPayment contactPayment, String currentAccountNr, @NonNull final AddNewContactCallback listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("account_number", currentAccountNr);
        requestBody.put("contact", contactPayment);
        QuaritecAPIManager.getStaticManager().addNewPaymentContact(requestBody, new QuaritecAPIManager.Callback<AddNewPaymentContactResponse>() {
            @Override
            public void onSuccess(@NonNull AddNewPaymentContactResponse result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(@NonNull AddNewPaymentContactResponse result) {
                listener.onError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Only the contact id is sent. Success drops the response, while an error response is passed
     * on as its BaseResponse supertype.
     */
    public void removeContactPayment(ContactPayment contactPayment, @NonNull final RemoveContactCallback listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("contact_id", contactPayment.getContactId());
        QuaritecAPIManager.getStaticManager().removePaymentContact(requestBody, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                listener.onError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Hands the listener straight to the API manager without wrapping it.
     */
    public void getAllCurrencies(QuaritecAPIManager.Callback<GetAllCurrenciesResponse> listener) {
        QuaritecAPIManager.getStaticManager().getAllCurrencies(listener);
    }

    /**
     * Mirrors the API callback, so callers get onSuccess or onError with the server's response, or
     * onFailure with the exception.
     */
    public interface AddNewContactCallback {
        void onSuccess(@NonNull AddNewPaymentContactResponse result);
        void onError(@NonNull AddNewPaymentContactResponse result);
        void onFailure(@NonNull Exception e);
    }

    public interface RemoveContactCallback {
        void onSuccess();
        void onError(@NonNull QuaritecApiCall.BaseResponse result);
        void onFailure(@NonNull Exception e);
    }
}
