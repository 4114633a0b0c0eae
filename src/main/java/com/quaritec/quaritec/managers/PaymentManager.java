/*
 * Wraps the payment endpoints of the shared QuaritecAPIManager for one account and keeps
 * per-instance state between calls. startPayment and verifyPaymentReceiver send the account number
 * set through setCurrentAccountNr. startPayment also saves the payment token it gets back, and
 * createNewLocalPayment reuses that token, so startPayment must succeed before a local payment is
 * created. Error responses from every call except getContactPayment and getConversionRates pass
 * through handleAPIError, which reports an expired session to the optional SessionListener before
 * the caller's listener sees the error.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.newpayment.GetConversionRateRequest;
import com.quaritec.quaritec.models.newpayment.GetConversionRatesResponse;
import com.quaritec.quaritec.models.newpayment.GetPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.LocalPaymentResponse;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;
import com.quaritec.quaritec.models.newpayment.StartPaymentResponse;
import com.quaritec.quaritec.models.newpayment.VerifyPaymentReceiverResponse;

import java.util.HashMap;

/**
 * Manager for handling new payments
 */
public class PaymentManager {
    private static final String TAG = PaymentManager.class.getSimpleName();
    /**
     * Status values compared with LocalPaymentResponse.getStatus in createNewLocalPayment; the
     * match is exact and case-sensitive.
     */
    private static final String PENDING = "PENDING";
    private static final String OK = "OK";

    /**
     * Null until startPayment succeeds and replaced by each later success, so
     * createNewLocalPayment always sends the most recent value.
     */
    private String paymentToken; // gotten from startPayment
    /**
     * Null until set, and sent as it is by startPayment and verifyPaymentReceiver.
     */
    private String currentAccountNr;
    private Context context;
    /**
     * Package-private and optional; while it is null, handleAPIError does nothing.
     */
    SessionListener sessionListener;

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void setCurrentAccountNr(String accountNumber) {
        currentAccountNr = accountNumber;
    }

    public String getCurrentAccountNr() {
        return currentAccountNr;
    }

    public PaymentManager(Context context) {
        this.context = context;
    }

    /**
     * Method for starting a new payment process.
     * @param listener to fetch response events (sucess, api error etc)
     */
    public void startPayment(@NonNull final StartPaymentCallback listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        // Only the account number is sent; the payment token in the response is what links the
        // later steps.
        requestBody.put("account_number", currentAccountNr);

        QuaritecAPIManager.getStaticManager().startPayment(requestBody, new QuaritecAPIManager.Callback<StartPaymentResponse>() {
            @Override
            public void onSuccess(@NonNull StartPaymentResponse result) {
                // Saved before the listener runs, so a createNewLocalPayment started from
                // onSuccess already sees the new token.
                paymentToken = result.getPaymentToken();

                listener.onSuccess(result);
            }

            @Override
            public void onError(@NonNull StartPaymentResponse result) {
                // The session check runs first, and the caller's listener still receives the error
                // afterwards.
                handleAPIError(result.getMessage());
                listener.onError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Cancels a payment.
     * @param paymentId id of the payment to cancel
     * @param listener for fetching response events
     */
    public void cancelPayment(long paymentId, @NonNull final CancelPaymentCallback listener) {
        HashMap<String, Object> requestBody = new HashMap<>();

        // The id is boxed to a Long in the body; a cancel sends no account number or token.
        requestBody.put("payment_id", paymentId);
        QuaritecAPIManager.getStaticManager().cancelPayment(requestBody, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                handleAPIError(result.getMessage());
                listener.onError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });

    }

    /**
     * Gets the contact belonging to a certain payment
     * @param paymentId id of the payment to get the contact from
     * @param listener for fetching callback events
     */
    public void getContactPayment(long paymentId, @NonNull final QuaritecAPIManager.Callback<GetPaymentContactResponse> listener) {
        HashMap<String, Object> requestBody = new HashMap<>();

        requestBody.put("payment_id", paymentId);
        // Plain pass-through: unlike most payment calls here, error responses skip the
        // session-expiry check.
        QuaritecAPIManager.getStaticManager().getContactPayment(requestBody, new QuaritecAPIManager.Callback<GetPaymentContactResponse>() {
            @Override
            public void onSuccess(@NonNull GetPaymentContactResponse result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(@NonNull GetPaymentContactResponse result) {
                listener.onError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Creates a new payment. Notice that a new payment must be started before this.
     * @param data object of new payment details to use when creating the payment
     * @param listener for fetching event callbacks
     */
    public void createNewLocalPayment(NewPaymentDetails data, @NonNull final PaymentListener listener) {
        // Read once, so the response is checked against the token this request actually sent, even
        // if startPayment replaces paymentToken while the call is in progress.
        final String finalPaymentToken = paymentToken;

        HashMap<String, Object> requestBody = new HashMap<>();
        requestBody.put("payment_token", finalPaymentToken);
        requestBody.put("payment_data", data);

        QuaritecAPIManager.getStaticManager().createLocalPayment(requestBody, new QuaritecAPIManager.Callback<LocalPaymentResponse>() {
            @Override
            public void onSuccess(@NonNull LocalPaymentResponse result) {


                // The outcome depends on both the status and the token: OK with the same token
                // goes to onSuccess, PENDING with the same token goes to onPending, and anything
                // else, whether a different token or another status, goes to onUnknownError.
                if (result.getStatus().equals(OK) && result.getPaymentToken().equals(finalPaymentToken)) {
                    // the response must also carry the token this payment was started with
                    listener.onSuccess(result);
                } else if (result.getStatus().equals(PENDING) && result.getPaymentToken().equals(finalPaymentToken)) {
                    listener.onPending(result);
                } else {
                    // A response delivered through onSuccess can still end up here, so the caller
                    // sees a generic RuntimeException rather than the response.
                    listener.onUnknownError(new RuntimeException("Something went wrong."));
                }
            }

            @Override
            public void onError(@NonNull LocalPaymentResponse result) {
                handleAPIError(result.getMessage());
                listener.onApiError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    /**
     * Verifies the payment receiver
     * @param data object containing details about a payment receiver
     * @param listener for fetching event callbacks
     */
    public void verifyPaymentReceiver(@NonNull NewPaymentDetails data, @NonNull final VerifyPaymentReceiverListener listener) {

        HashMap<String, Object> requestBody = new HashMap<>();
        // The sender comes from the manager's state, not from data, so setCurrentAccountNr must be
        // called first or null is sent.
        requestBody.put("sending_account_number", getCurrentAccountNr());
        // Each receiver field is copied as its getter returns it, null included; nothing is
        // checked here.
        requestBody.put("receiving_account_number", data.getAccountNumber());
        requestBody.put("receiver_name", data.getReceiverName());
        requestBody.put("sort_code", data.getSortCode());
        requestBody.put("reference", data.getReference());
        requestBody.put("iban", data.getIban());
        requestBody.put("bic_swift", data.getBicSwift());
        requestBody.put("currency_from", data.getCurrencyFrom());
        requestBody.put("currency_to", data.getCurrencyTo());

        QuaritecAPIManager.getStaticManager().verifyPaymentReceiver(requestBody, new QuaritecAPIManager.Callback<VerifyPaymentReceiverResponse>() {
            @Override
            public void onSuccess(@NonNull VerifyPaymentReceiverResponse result) {

                listener.onSuccess(result);
            }

            @Override
            public void onError(@NonNull VerifyPaymentReceiverResponse result) {
                handleAPIError(result.getMessage());
                listener.onApiError(result);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        });
    }

    /**
     * Gets the conversion rates
     * @param listener for fetching callbacks
     */
    public void getConversionRates(GetConversionRateRequest request, QuaritecAPIManager.Callback<GetConversionRatesResponse> listener) {
        HashMap<String, Object> requestBody = new HashMap<>();

        requestBody.put("currency_from", request.getCurrencyFrom());
        requestBody.put("currency_to", request.getCurrencyTo());
        requestBody.put("amount", request.getAmount());
        requestBody.put("conversion_type", request.getConversionType());

        // The caller's callback is handed straight to the API manager, so error responses bypass
        // handleAPIError.
        QuaritecAPIManager.getStaticManager().getConversionRates(requestBody, listener);
    }

    // 18 and 401 mean the session is no longer valid
    private void handleAPIError(int errorCode) {
        // Example: code 401 with a listener set calls sessionExpired once, while code 401 with no
        // listener, or code 500, does nothing.
        if ((errorCode == 18 || errorCode == 401) && sessionListener != null) {
            sessionListener.sessionExpired();
        }
    }

    /**
     * onPending is used for a PENDING status with a matching token, and onUnknownError also covers
     * a mismatched token or an unexpected status, not only exceptions.
     */
    public interface PaymentListener {
        void onSuccess(LocalPaymentResponse response);
        void onPending(LocalPaymentResponse response);
        void onApiError(@NonNull LocalPaymentResponse response);
        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Callbacks for verifyPaymentReceiver; onApiError runs after any session-expiry notification.
     */
    public interface VerifyPaymentReceiverListener {
        void onSuccess(@NonNull VerifyPaymentReceiverResponse response);
        void onApiError(@NonNull VerifyPaymentReceiverResponse response);
        void onFailure(@NonNull Exception exception);
    }

    /**
     * Errors arrive typed as the base response, and the StartPaymentResponse passed in is
     * assignable to it.
     */
    public interface StartPaymentCallback {
        void onSuccess(@NonNull StartPaymentResponse response);
        void onError(@NonNull QuaritecApiCall.BaseResponse response);
        void onFailure(@NonNull Exception exception);
    }

    /**
     * onSuccess carries no data; only the fact of success, or the error response, is reported.
     */
    public interface CancelPaymentCallback {
        void onSuccess();
        void onError(@NonNull QuaritecApiCall.BaseResponse response);
        void onFailure(@NonNull Exception exception);
    }
}
