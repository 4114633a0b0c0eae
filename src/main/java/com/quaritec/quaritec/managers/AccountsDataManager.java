/*
 * Holds AccountsData in memory and keeps it current through calls to QuaritecAPIManager's shared
 * instance. loadAccountsData fills or merges the whole cache. getUpdatedPayments and updateClient
 * refresh only the first account and need the cache to exist already. Results reach callers
 * through listener interfaces, and API errors with code 18 or 401 also go to an optional
 * SessionListener. The cache also tracks the verification status of a manual document upload,
 * reported through one registered listener, and a change of current debit card is announced with a
 * local broadcast.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.Client;
import com.quaritec.quaritec.models.DebitCard;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class AccountsDataManager {

    public static final String TAG = AccountsDataManager.class.getSimpleName();

    /**
     * Action string of the local broadcast sent by setCurrentDebitCard. The intent carries no
     * extras, so receivers read the new card back through getAccountsData.
     */
    public static final String CURRENT_DEBIT_CARD_CHANGED_EVENT = "current_debit_card_changed_event";


    private Context context;

    /**
     * Null until the first successful loadAccountsData and again after clear. Every method that
     * uses it checks for null first.
     */
    private AccountsData accountsData = null;

    /**
     * Set to the current time after each successful loadAccountsData or getUpdatedPayments, before
     * the merge. clear does not reset it.
     */
    private Date lastPaymentsFetchTime = null;

    /**
     * Only one upload listener is held, and setting a new one replaces the old one without notice.
     */
    UploadDocumentImageManuallyListener uploadDocumentImageManuallyListener;
    SessionListener sessionListener;

    public AccountsDataManager(Context context) {
        this.context = context;
    }

    /**
     * Used by loadAccountsData. onSuccess gets the freshly fetched data, onApiError gets the error
     * response, and onUnknownError gets the exception from the request's onFailure path.
     */
    public interface AccountsDataListener {
        void onSuccess(AccountsData accountsData);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception e);
    }

    /**
     * Used by getUpdatedPayments. Success carries no data because the result is merged into the
     * cached account.
     */
    public interface AccountDataResponseListener {
        void onSuccess();
        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);
        void onUnknownError(@NonNull Exception e);
    }

    /**
     * Used by updateClient. Success passes the Client that was also stored on the first account.
     */
    public interface ClientDataResponseListener {
        void onSuccess(Client client);
        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);
        void onUnknownError(@NonNull Exception e);
    }

    /**
     * Reports the verification status reached when a manual document upload ends or is refused.
     */
    public interface UploadDocumentImageManuallyListener {
        void onUploadFinished(@NonNull AccountsData.VerificationStatus status);
    }

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void clear() {
        accountsData = null;
    }

    @Nullable
    public AccountsData getAccountsData() {
        return accountsData;
    }

    /**
     * Does nothing when no data is loaded, so no broadcast is sent then. Otherwise the card is
     * stored before the broadcast, so receivers already see it.
     */
    public void setCurrentDebitCard(DebitCard card) {
        if (getAccountsData() != null) {
            getAccountsData().setCurrentDebitCard(card);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(CURRENT_DEBIT_CARD_CHANGED_EVENT));
        }
    }

    /**
     * The first load adopts the fetched object as the cache. Later loads replace the possible new
     * accounts and match accounts by account number: unknown numbers are appended, known ones are
     * merged in place, and cached accounts missing from newData are kept. For example, a cache
     * with A and B merged with data holding B and C ends with A, a merged B, and C.
     */
    private void mergeAccountData(AccountsData newData) {
        if (accountsData == null) {
            accountsData = newData;
        } else {
            // Update possible new accounts
            accountsData.setPossibleNewAccounts(newData.getPossibleNewAccounts());
            // Update old accounts with new data
            for (Account account : newData.getAccounts()) {
                Account existingAccount = accountsData.getAccountWithNumber(account.getAccountNumber());
                if (existingAccount == null) {
                    accountsData.getAccounts().add(account);
                } else {
                    existingAccount.mergeWithAccount(account);
                }
            }
        }
    }

    public Date getLastPaymentsFetchTime() {
        return lastPaymentsFetchTime;
    }

    /**
     * Sends the device's UTC offset in minutes as timezone. On success the listener receives the
     * fetched object itself, not the merged cache, which may hold more accounts.
     */
    public void loadAccountsData(@NonNull final AccountsDataListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("timezone", Utils.getUtcOffsetInMinutes());

        QuaritecAPIManager.getStaticManager().getAccountsData(
                params,
                new QuaritecAPIManager.Callback<QuaritecAPIManager.AccountsDataResponse>() {
                    @Override
                    public void onSuccess(@NonNull QuaritecAPIManager.AccountsDataResponse object) {
                        lastPaymentsFetchTime = new Date();
                        mergeAccountData(object.getAccountsData());
                        listener.onSuccess(object.getAccountsData());
                    }

                    @Override
                    public void onError(@NonNull QuaritecAPIManager.AccountsDataResponse object) {
                        listener.onApiError(object);
                        // The caller is notified before the session check, so its onApiError runs
                        // even when the session is then reported as expired.
                        handleError(object.getMessage());
                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        listener.onUnknownError(e);
                    }
                }
        );
    }

    /**
     * Fetches payment changes for the first cached account only. modified_after is the account's
     * newest modification time and created is its oldest payment date; each is omitted when the
     * account has no such payment. If the data, the first account or its number is missing,
     * onUnknownError is called at once and no request is sent.
     */
    public void getUpdatedPayments(@NonNull final AccountDataResponseListener listener,
                                   final boolean withAdditionalOlderPayment){
        if  ( accountsData != null ) {
            final Account account = accountsData.getFirstAccount();
            if ( account != null){
                String accountNumber = account.getAccountNumber();

                if ( accountNumber != null ){
                    // No time zone is set on the formatter, so dates are written in the device's
                    // default zone, to whole seconds, with a numeric offset such as +0200. The
                    // English locale keeps the output independent of the device language.
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
                    Date modifiedAfterPaymentModifiedAt = null;
                    Date createdPaymentCreatedAt = null;

                    Payment newestModifiedPayment = account.getNewestModifiedPayment();
                    if ( newestModifiedPayment != null) {
                        modifiedAfterPaymentModifiedAt = newestModifiedPayment.getModifiedDate();
                    }

                    Payment oldestPayment = account.getOldestPayment();
                    if ( oldestPayment != null ) {
                        createdPaymentCreatedAt = oldestPayment.getDate();
                    }

                    HashMap<String, Object> params = new HashMap<>();
                    params.put("account_number", accountNumber);
                    params.put("include_created_before", withAdditionalOlderPayment);
                    params.put("timezone", Utils.getUtcOffsetInMinutes());

                    if (modifiedAfterPaymentModifiedAt != null) {
                        params.put("modified_after", sf.format(modifiedAfterPaymentModifiedAt));
                    }
                    if ( createdPaymentCreatedAt != null ) {
                        params.put("created", sf.format(createdPaymentCreatedAt));
                    }

                    QuaritecAPIManager.getStaticManager().getAccountsDataUpdated(
                            params,
                            new QuaritecAPIManager.Callback<QuaritecAPIManager.AccountDataResponse>() {
                                @Override
                                public void onSuccess(@NonNull QuaritecAPIManager.AccountDataResponse object) {
                                    lastPaymentsFetchTime = new Date();
                                    // Merges into the Account captured when the request started
                                    // rather than looking it up again, so the result lands on that
                                    // object even if the cache changed meanwhile.
                                    account.mergeWithAccount(object.getAccountData());

                                    listener.onSuccess();
                                }

                                @Override
                                public void onError(@NonNull QuaritecAPIManager.AccountDataResponse object) {
                                    listener.onApiError(object);
                                    handleError(object.getMessage());
                                }

                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    listener.onUnknownError(e);
                                }
                            }

                    );
                    // This return stops the missing-data error below from also being reported
                    // after a request has started.
                    return;
                }
            }
        }
        listener.onUnknownError(new RuntimeException("Missing account data."));
    }

    /**
     * Uses the same guard as getUpdatedPayments: without cached data or a first account, the
     * listener gets onUnknownError immediately. On success the fetched Client is stored on the
     * first account before the listener sees it.
     */
    public void updateClient(final ClientDataResponseListener listener) {
        if (accountsData != null) {
            final Account account = accountsData.getFirstAccount();
            if (account != null) {
                QuaritecAPIManager.getStaticManager().getClient(
                        new QuaritecAPIManager.Callback<QuaritecAPIManager.ClientDataResponse>() {
                            @Override
                            public void onSuccess(@NonNull QuaritecAPIManager.ClientDataResponse object) {
                                account.setClient(object.getData());
                                listener.onSuccess(object.getData());
                            }

                            @Override
                            public void onError(@NonNull QuaritecAPIManager.ClientDataResponse object) {
                                listener.onApiError(object);
                                handleError(object.getMessage());
                            }

                            @Override
                            public void onFailure(@NonNull Exception e) {
                                listener.onUnknownError(e);
                            }
                        }
                );
                return;
            }
        }
        listener.onUnknownError(new RuntimeException("Missing account data."));
    }


    /**
     * With no cached data, the listener, if any, gets FAILED_UPLOAD at once and nothing is sent.
     * Otherwise the status becomes RECEIVING_UPLOAD, then PROCESSING_UPLOAD on success or
     * FAILED_UPLOAD on an API error or failure, and the listener is told the final status.
     */
    public void uploadDocumentImageManually(final String photoPath, final boolean removeFileOnCompletion) {
        if (accountsData == null) {
            if (uploadDocumentImageManuallyListener != null){
                uploadDocumentImageManuallyListener.onUploadFinished(AccountsData.VerificationStatus.FAILED_UPLOAD);
            }
            return;
        }

        accountsData.setVerificationStatus(AccountsData.VerificationStatus.RECEIVING_UPLOAD);

        HashMap<String, Object> params = new HashMap<>();
        params.put("upload", photoPath);

        QuaritecAPIManager.getStaticManager().uploadDocumentImageManually(
                params,
                new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
                    @Override
                    public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                        // When removeFileOnCompletion is set, the file is deleted in all three
                        // outcomes, before any status change.
                        if ( removeFileOnCompletion){
                            Utils.deleteFile(photoPath);
                        }
                        // Checked again because clear may run while the request is pending. In
                        // that case no status is set and the listener is not called.
                        if (accountsData != null ){
                            accountsData.setVerificationStatus(AccountsData.VerificationStatus.PROCESSING_UPLOAD);
                            if (uploadDocumentImageManuallyListener != null) {
                                uploadDocumentImageManuallyListener.onUploadFinished(accountsData.getVerificationStatus());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter result) {
                        if ( removeFileOnCompletion){
                            Utils.deleteFile(photoPath);
                        }
                        if (accountsData != null ){
                            accountsData.setVerificationStatus(AccountsData.VerificationStatus.FAILED_UPLOAD);
                            if (uploadDocumentImageManuallyListener != null) {
                                uploadDocumentImageManuallyListener.onUploadFinished(accountsData.getVerificationStatus());
                            }
                        }

                    }

                    @Override
                    public void onFailure(@NonNull Exception e) {
                        if ( removeFileOnCompletion){
                            Utils.deleteFile(photoPath);
                        }
                        if (accountsData != null ){
                            accountsData.setVerificationStatus(AccountsData.VerificationStatus.FAILED_UPLOAD);
                            if (uploadDocumentImageManuallyListener != null) {
                                uploadDocumentImageManuallyListener.onUploadFinished(accountsData.getVerificationStatus());
                            }
                        }
                    }
                }
        );
    }

    public void setUploadDocumentImageManuallyListener(UploadDocumentImageManuallyListener listener) {
        uploadDocumentImageManuallyListener = listener;
    }

    /**
     * Removes only the listener that is registered, so a stale caller cannot drop a listener
     * registered after it.
     */
    public void removeUploadDocumentImageManuallyListener(UploadDocumentImageManuallyListener listener) {
        if ( uploadDocumentImageManuallyListener == listener){
            uploadDocumentImageManuallyListener = null;
        }
    }

    // Error codes 18 and 401 mean the session is no longer valid
    private void handleError(int errorCode) {
        // Called only from the onError paths of loadAccountsData, getUpdatedPayments and
        // updateClient, after their listeners run. Upload errors and onFailure paths never reach
        // it.
        if (sessionListener != null && (errorCode == 18 || errorCode == 401)) {
            sessionListener.sessionExpired();
        }
    }
}
