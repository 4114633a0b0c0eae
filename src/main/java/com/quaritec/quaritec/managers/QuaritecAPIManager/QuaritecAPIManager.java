/*
 * Wraps the backend endpoints in one process-wide manager. Each public method resolves a URL
 * through Urls and passes it to a single private post pipeline, along with a response class and
 * the caller's callback. post attaches the current Authenticator's credential as a header or a
 * body field. It then wraps the callback in layers that route "NOK" statuses to onError, restart
 * the session clock, and, for tagged multipart uploads, forget the stored future on success. The
 * login, register and start-session wrappers replace the Authenticator from the response, so later
 * calls carry the new credential. with() must run before getStaticManager().
 */
package com.quaritec.quaritec.managers.QuaritecAPIManager;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.ProgressCallback;
import com.quaritec.quaritec.helpers.Urls;
import com.quaritec.quaritec.models.AccountData;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.models.CheckAccountReadyResponse;
import com.quaritec.quaritec.models.CheckDocumentValidationResultResponse;
import com.quaritec.quaritec.models.Client;
import com.quaritec.quaritec.models.DebitCard;
import com.quaritec.quaritec.models.DynamicConfiguration;
import com.quaritec.quaritec.models.StartSessionData;
import com.quaritec.quaritec.models.citizenships.Citizenship;
import com.quaritec.quaritec.models.newpayment.AddNewPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.GetAllCurrenciesResponse;
import com.quaritec.quaritec.models.newpayment.GetConversionRatesResponse;
import com.quaritec.quaritec.models.newpayment.GetPaymentContactResponse;
import com.quaritec.quaritec.models.newpayment.LocalPaymentResponse;
import com.quaritec.quaritec.models.newpayment.StartPaymentResponse;
import com.quaritec.quaritec.models.newpayment.VerifyPaymentReceiverResponse;
import com.quaritec.quaritec.models.registration.ApproveInformationResponse;
import com.quaritec.quaritec.models.registration.RegisterPhoneAddressResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"doc"})
public class QuaritecAPIManager {

    // Caller-facing result contract. onSuccess gets a parsed response whose status is not "NOK".
    // onError gets the parsed response when its status is exactly "NOK" (see
    // getFilteringCallback). onFailure gets the exception QuaritecApiCall reports instead of a
    // response.
    public interface Callback<T> {
        void onSuccess(@NonNull T object);

        void onError(@NonNull T object);

        void onFailure(@NonNull Exception e);
    }

    // Hook that getTimeListenerCallback fires with the moment a call was issued, so the session
    // clock is measured from the request rather than from when its response arrived.
    private interface SuccessfulCallEnd{
        void onCallSuccessfully(@NonNull Date callStartTime);
    }

    // Notified by setLatestAPICallStartTime. onSessionIsAboutToExpire receives the computed expiry
    // time, sessionTTLWarningAdvance seconds before it. onSessionHasExpired fires at expiry.
    // Either can fire immediately when its moment has already passed at scheduling time.
    public interface SessionExpirationListener {
        void onSessionIsAboutToExpire(@NonNull Date expirationTime);

        void onSessionHasExpired();
    }

    public static final String TAG = QuaritecAPIManager.class.getSimpleName();

    public static boolean SEND_QUARITEC_REFERENCE_WITH_AUTHORIZATIONED_CALL = true;

    // Tag under which uploadDocumentImageManually registers its in-flight future and upload
    // progress. Callers pass the same tag to getFutureWithTag, setUploadProgressCallbackWithTag
    // and getCachedUploadProgressWithTag to follow that upload.
    public static String UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG = "UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG";

    // Result of startSession. The top-level quaritec_reference is what lookForNewAuthenticator
    // uses on the error path, while its success path takes the reference and session token from
    // data instead.
    public static class StartSessionResponse extends QuaritecApiCall.BaseResponse {
        @Nullable
        public StartSessionData getData() {
            return data;
        }

        StartSessionData data;

        @SerializedName("quaritec_reference")
        private String quaritecReference;

        public String getQuaritecReference() {
            return quaritecReference;
        }
    }

    // Reference stored alongside the current Authenticator by setAuthenticator. It is null after
    // resetAuthenticator until a later setAuthenticator supplies one.
    @Nullable
    public String getQuaritecReference() {
        return quaritecReference;
    }

    // Shared base of the responses parsed for the SESSION_TOKEN calls for citizenships,
    // registration email and registration challenge. It exposes session_token from the JSON;
    // nothing here feeds that token back into the Authenticator.
    static class UnregisteredSessionResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public String getSessionToken() {
            return sessionToken;
        }

        @SerializedName("session_token")
        private String sessionToken;
    }

    public class RegistrationEmailResponse extends UnregisteredSessionResponse {
        public String getDeviceVerificationId() {
            return deviceVerificationId;
        }

        @SerializedName("device_verification_id")
        private String deviceVerificationId;
    }

    // Adds no fields: sendDeviceAuthorizationEmail parses the same session_token and
    // device_verification_id as RegistrationEmailResponse, under its own type.
    public class ValidateEmailAndSendDeviceAuthorisationResponse extends RegistrationEmailResponse {
    }

    public static class DynamicConfigurationRequestResponse extends QuaritecApiCall.BaseResponse {
        public DynamicConfiguration getConfiguration() {
            return configuration;
        }

        private DynamicConfiguration configuration;
    }

    public class RegistrationChallengeResponse extends UnregisteredSessionResponse {
        public String getChallengeToken() {
            return challengeToken;
        }

        @SerializedName("challenge_token")
        private String challengeToken;
    }

    // Parsed by register. lookForNewAuthenticatorFromRegisterResponse turns authentication_token
    // into a Bearer AUTHORIZATION credential and makes quaritec_reference the manager's reference.
    public class RegisterResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public String getAuthenticationToken() {
            return authenticationToken;
        }

        public String getQuaritecReference() {
            return quaritecReference;
        }

        public ArrayList<String> getRoles() {
            return roles;
        }

        @SerializedName("authentication_token")
        private String authenticationToken;

        @SerializedName("quaritec_reference")
        private String quaritecReference;

        private ArrayList<String> roles;
    }

    // Parsed by login. lookForNewAuthenticatorFromLoginResponse builds the Bearer credential from
    // access_token before the caller sees this object.
    public class LoginResponse extends QuaritecApiCall.BaseResponseWithCounter {

        public String getAccessToken() {
            return accessToken;
        }

        public boolean isFirstLoginOnThisDevice(){
            return isFirstLoginOnThisDevice;
        }

        public String getQuaritecReference() {
            return quaritecReference;
        }

        public ArrayList<String> getRoles() {
            return roles;
        }

        public int getAttempts() {
            return attempts;
        }

        @SerializedName("access_token")
        private String accessToken;

        @SerializedName("is_first_login_on_this_device")
        private boolean isFirstLoginOnThisDevice;

        /**
         * The reference is mapped from the JSON field "username", not from "quaritec_reference" as
         * in StartSessionResponse and RegisterResponse.
         */
        @SerializedName("username")
        private String quaritecReference;

        private ArrayList<String> roles;

        private int attempts;
    }

    public class AccountsDataResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public AccountsData getAccountsData() {
            return data;
        }

        private AccountsData data;
    }

    public class AccountDataResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public AccountData getAccountData() {
            return data;
        }

        private AccountData data;
    }

    public class ClientDataResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public Client getData() {
            return data;
        }

        private Client data;
    }

    public class ChallengeResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public String getChallenge() {
            return challenge;
        }

        private String challenge;
    }

    public static class CitizenshipsResponse extends UnregisteredSessionResponse {
        public ArrayList<Citizenship> getCitizenships() {
            return citizenships;
        }

        ArrayList<Citizenship> citizenships;
    }

    public class ChangePasscodeChallengeResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public String getChallenge() {
            return challenge;
        }

        private String challenge;
    }

    // Shared by every debit card call in this class; the card state is exposed as a public field
    // rather than a getter.
    public class DebitCardStatusRequestResponse extends QuaritecApiCall.BaseResponseWithCounter {
        public DebitCard data;
    }

    // Process-wide instance. Each with() call replaces it with a fresh manager whose session
    // clock, tag maps and listener start empty.
    private static QuaritecAPIManager staticManager;

    // Sent as the quaritec_reference body field on calls made while the authenticator is
    // AUTHORIZATION; setAuthenticator keeps it in step with authenticator.
    String quaritecReference;
    Context context;
    // Current credential. post reads it on every call, and the login, register and start-session
    // wrappers replace it from their responses.
    Authenticator authenticator;

    // Timeout passed only by registrationPhoneAndAddress and approveInformation, three times the
    // 30000 default that the other post overloads use.
    private int verifyCallTimeOut = 90000;

    // Throws RuntimeException until with() has been called at least once.
    @NonNull
    public static QuaritecAPIManager getStaticManager() {
        if (staticManager == null) {
            throw new RuntimeException("QuaritecAPIManager is null! Set QuaritecAPIManager using QuaritecAPIManager.with() first.");
        }
        return staticManager;
    }

    public static void with(@NonNull Context context, @NonNull Authenticator authenticator) {
        staticManager = new QuaritecAPIManager(context, authenticator);
    }

    // new Handler() with no Looper argument binds to the constructing thread's Looper. That thread
    // must have one, and the session callbacks run on it.
    QuaritecAPIManager(@NonNull Context context, @NonNull Authenticator authenticator) {
        this.context = context;
        this.authenticator = authenticator;
        sessionExpirationTimeoutHandler = new Handler();
    }

    // Start time of the newest call that has come back through onSuccess. It is null until the
    // first one, and sessionTimeCallback in post only ever moves it forward.
    Date latestAPICallStartTime;
    // Session lifetime in seconds; setLatestAPICallStartTime multiplies it by 1000 before adding
    // it to a millisecond timestamp.
    long sessionTTL = 600;
    // Seconds before expiry at which the warning is due. With the default TTL of 600, that is 570
    // seconds after the call started.
    final long sessionTTLWarningAdvance = 30;
    Handler sessionExpirationTimeoutHandler;

    // Restarts the session clock from a call start time. It drops the warning and expiry runnables
    // already posted, then schedules new ones relative to the current time.
    private void setLatestAPICallStartTime(@NonNull final Date latestAPICallStartTime) {
        Log.d(TAG, "set callStartTime to " + latestAPICallStartTime + " from " + this.latestAPICallStartTime);

        this.latestAPICallStartTime = latestAPICallStartTime;

        // Clears every pending runnable on this handler, which only this method posts to. At most
        // one warning and one expiry stay queued after each reschedule.
        sessionExpirationTimeoutHandler.removeCallbacksAndMessages(null);

        final Date curTime = new Date();

        // Example: a call started at T with TTL 600 expires at T+600 s, warning due at T+570 s. If
        // now is T+580 s, the warning fires at once and only the expiry is posted, 20 s out. If
        // now is past T+600 s, onSessionHasExpired fires immediately.
        final Date sessionExpirationTime = new Date(this.latestAPICallStartTime.getTime() + sessionTTL * 1000);

        if (sessionExpirationTime.after(curTime)) {

            Date sessionExpirationWarningTime = new Date(sessionExpirationTime.getTime() - sessionTTLWarningAdvance * 1000);
            if (sessionExpirationWarningTime.after(curTime)) {
                sessionExpirationTimeoutHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is read when the runnable runs, not when it was
                        // posted, so a listener set or removed in between determines who is
                        // notified.
                        if (sessionExpirationListener != null) {
                            sessionExpirationListener.onSessionIsAboutToExpire(sessionExpirationTime);
                        }
                    }
                }, sessionExpirationWarningTime.getTime() - curTime.getTime());
            } else if (sessionExpirationListener != null) {
                sessionExpirationListener.onSessionIsAboutToExpire(sessionExpirationTime);
            }

            sessionExpirationTimeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (sessionExpirationListener != null) {
                        sessionExpirationListener.onSessionHasExpired();
                    }
                }
            }, sessionExpirationTime.getTime() - curTime.getTime());

        } else if (sessionExpirationListener != null) {
            sessionExpirationListener.onSessionHasExpired();
        }
    }

    // Only stored. Timers already posted keep the old TTL until the next successful call or
    // setSessionExpirationListener reschedules them.
    public void setSessionTTL(long sessionTTL) {
        this.sessionTTL = sessionTTL;
    }

    SessionExpirationListener sessionExpirationListener;

    // Holds a single listener, replacing any earlier one. It reschedules at once, so a listener
    // attached after the warning or expiry moment still receives the matching callback
    // immediately.
    public void setSessionExpirationListener(SessionExpirationListener sessionExpirationListener) {
        this.sessionExpirationListener = sessionExpirationListener;
        recallSessionExpirationCallbackIfNecessary();
    }

    // Clears only when the given listener is the current one, so an older owner cannot remove a
    // newer listener. Queued runnables then find null and do nothing.
    public void removeSessionExpirationListener(SessionExpirationListener sessionExpirationListener) {
        if (this.sessionExpirationListener == sessionExpirationListener) {
            this.sessionExpirationListener = null;
        }
    }

    // Replays the last call time through setLatestAPICallStartTime; before any successful call
    // there is nothing to schedule.
    private void recallSessionExpirationCallbackIfNecessary() {
        if (latestAPICallStartTime != null) {
            setLatestAPICallStartTime(latestAPICallStartTime);
        }
    }

    // Futures of tagged multipart uploads, keyed by tag. An entry is removed only when that call
    // reaches onSuccess.
    HashMap<String, Future<?>> postCallFutures = new HashMap<>();
    // Outside progress listeners keyed by tag, registered separately from the call, so a listener
    // can attach after the upload has started.
    HashMap<String, ProgressCallback> postCallUploadProgressCallbacks = new HashMap<>();
    // Latest upload fraction per tag, reset to 0 when a tagged upload starts. A listener that
    // attaches late can read the progress it missed.
    HashMap<String, Float> postCallUploadProgressCached = new HashMap<>();

    public boolean isAuthenticatorKey(Authenticator.Key key) {
        return authenticator.getKey() == key;
    }

    // Credential and reference are always replaced together; a null reference clears it.
    public void setAuthenticator(@NonNull Authenticator authenticator, @Nullable String quaritecReference) {
        this.authenticator = authenticator;
        this.quaritecReference = quaritecReference;
    }

    // With a PUBLIC authenticator, post attaches no credential and no counter to later calls.
    public void resetAuthenticator() {
        setAuthenticator(new Authenticator(Authenticator.Key.PUBLIC), null);
    }

    // JSON post with the 30000 default timeout and no tag.
    private <T extends QuaritecApiCall.BaseResponse>
    void post(@NonNull String url, @Nullable HashMap<String, Object> params,
              @NonNull Class<T> clazz, @NonNull Callback<T> callback,
              Authenticator.Key requiredAuthenticator) {
        post(url, params, clazz, callback, requiredAuthenticator, false, null);
    }

    // JSON post with a caller-chosen timeout and no tag.
    private <T extends QuaritecApiCall.BaseResponse>
    void post(@NonNull String url, @Nullable HashMap<String, Object> params,
              @NonNull Class<T> clazz, @NonNull Callback<T> callback,
              Authenticator.Key requiredAuthenticator, int timeOut) {
        post(url, params, clazz, callback, requiredAuthenticator, false, timeOut, null);
    }

    // Default-timeout overload that can send multipart and register a tag; returns the future from
    // QuaritecApiCall.
    @Nullable
    private <T extends QuaritecApiCall.BaseResponse>
    Future<T> post(@NonNull String url, @Nullable HashMap<String, Object> params,
                   @NonNull Class<T> clazz, @NonNull Callback<T> callback,
                   Authenticator.Key requiredAuthenticator, boolean isMultipartCall, final String futureTag) {
        return post(url, params, clazz, callback, requiredAuthenticator, isMultipartCall, 30000, futureTag);
    }

    private <T extends QuaritecApiCall.BaseResponse>
    Future<T> post(@NonNull String url, @Nullable HashMap<String, Object> params,
                   @NonNull Class<T> clazz, @NonNull Callback<T> callback,
                   Authenticator.Key requiredAuthenticator, boolean isMultipartCall, int timeOut, final String futureTag) {
        // Null params become an empty map. A caller's map is written to in place: credential
        // fields are added to it, and for multipart it is emptied down to "upload".
        if (params == null) {
            params = new HashMap<>();
        }
        HashMap<String, String> headers = new HashMap<>();
        // Credentials go out only when both the current authenticator and the endpoint are
        // non-PUBLIC. Beyond that check, requiredAuthenticator picks nothing: a QUARITEC_REFERENCE
        // endpoint called under a SESSION_TOKEN authenticator sends the session token.
        if (authenticator.getKey() != Authenticator.Key.PUBLIC && requiredAuthenticator != Authenticator.Key.PUBLIC) {
            // AUTHORIZATION travels as a header named by the key's toString(), paired with the
            // stored reference in the body. Any other key becomes a body field of the same name.
            if (authenticator.getKey() == Authenticator.Key.AUTHORIZATION) {
                headers.put(authenticator.getKey().toString(), authenticator.getValue());
                params.put("quaritec_reference", quaritecReference);
            } else {
                params.put(authenticator.getKey().toString(), authenticator.getValue());
            }
            // Added with the fixed value 42 on each call that carries a credential.
            params.put("counter", 42);
        }

        Future<T> future;

        // Moves latestAPICallStartTime only forward. An older, slower call finishing after a newer
        // one cannot pull the session expiry earlier.
        SuccessfulCallEnd sessionTimeCallback = new SuccessfulCallEnd() {
            @Override
            public void onCallSuccessfully(@NonNull Date callStartTime) {
                if(latestAPICallStartTime == null || callStartTime.after(latestAPICallStartTime)) {
                    setLatestAPICallStartTime(callStartTime);
                }
            }
        };

        if (isMultipartCall){
            // Multipart calls keep only the "upload" entry as body; other params go as headers
            Map.Entry<String, Object> fileEntry = null;
            // Example: {upload: file, side: "front", note: null} leaves {upload: file} as the body
            // and adds the header side=front via toString(). The null entry is dropped.
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                String entryKey = entry.getKey();
                String entryValue = entry.getValue() != null ? entry.getValue().toString() : null;

                if(entryKey.equals("upload")){
                    fileEntry = entry;
                } else if(entryValue != null) {
                    headers.put(entryKey, entryValue);
                }
            }

            // The map is rebuilt after the loop rather than changed inside it; changing a HashMap
            // while iterating its entrySet throws ConcurrentModificationException.
            params.clear();
            if(fileEntry != null) {
                params.put(fileEntry.getKey(), fileEntry.getValue());
            }

            // Wrapper order, outermost first: tag removal (when tagged), session clock, "NOK"
            // filtering, then the caller's callback.
            QuaritecApiCall.Callback<T> managerFilteredCallback =
                    getTimeListenerCallback(getFilteringCallback(callback), sessionTimeCallback);

            ProgressCallback progressCallback = null;
            if(futureTag != null){
                managerFilteredCallback = getReferenceRemovingCallback(managerFilteredCallback, futureTag);

                // Reset before the request starts, so a new upload does not report the finished
                // fraction of an earlier one under the same tag.
                postCallUploadProgressCached.put(futureTag, 0.0f);
                progressCallback = new ProgressCallback() {
                    @Override
                    public void onProgress(long downloaded, long total) {
                        // Fraction of bytes sent; for example, 512 of 2048 caches 0.25. The
                        // outside listener is looked up on each tick, so one attached mid-upload
                        // receives the ticks that follow.
                        postCallUploadProgressCached.put(futureTag, (float)downloaded / total);
                        ProgressCallback outsideProgressCallback = postCallUploadProgressCallbacks.get(futureTag);
                        if(outsideProgressCallback != null){
                            outsideProgressCallback.onProgress(downloaded, total);
                        }
                    }
                };
            }

            future = QuaritecApiCall.postMultipart(context, url, headers, params, clazz, managerFilteredCallback, timeOut, progressCallback);

            // Only tagged calls with a non-null future are registered, which is what lets
            // uploadDocumentImageManually cancel a previous upload.
            if(futureTag != null && future != null) {
                postCallFutures.put(futureTag, future);
            }
        } else {
            // Non-multipart calls get no tag handling or progress; their future is returned to the
            // overload but not stored.
            future = QuaritecApiCall.post(context, url, headers, params, clazz, getTimeListenerCallback(getFilteringCallback(callback), sessionTimeCallback), timeOut);
        }
        return future;
    }

    // Returns null once the tagged call has succeeded, because the reference-removing wrapper
    // deletes the entry. A call that ended in onFailure leaves its future here.
    @Nullable
    public Future<?> getFutureWithTag(String tag){
        return postCallFutures.get(tag);
    }

    public void setUploadProgressCallbackWithTag(String tag, ProgressCallback progressCallback){
        postCallUploadProgressCallbacks.put(tag, progressCallback);
    }

    // Removes only when the given listener is the registered one, so an older screen cannot
    // unregister a newer screen's listener.
    public void removeUploadProgressCallbackWithTag(String tag, ProgressCallback progressCallback) {
        if(postCallUploadProgressCallbacks.get(tag) == progressCallback) {
            postCallUploadProgressCallbacks.remove(tag);
        }
    }

    // Falls back to 0 for a tag that never had a tagged upload.
    public float getCachedUploadProgressWithTag(String tag){
        Float progress = postCallUploadProgressCached.get(tag);
        return progress != null ? progress : 0.0f;
    }

    // PUBLIC endpoint: no credential or counter is attached, even while logged in.
    public void getDynamicConfiguration(Callback<DynamicConfigurationRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CONFIGURATION);
        post(url, null, DynamicConfigurationRequestResponse.class, callback, Authenticator.Key.PUBLIC);
    }

    // resetSessionToken decides whether a message code of 2 in the response installs a
    // SESSION_TOKEN authenticator; see lookForNewAuthenticator.
    public void startSession(HashMap<String, Object> params, boolean resetSessionToken, Callback<StartSessionResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.START_SESSION);
        post(url, params, StartSessionResponse.class,
                lookForNewAuthenticator(resetSessionToken, callback), Authenticator.Key.PUBLIC);
    }

    // This and the following SESSION_TOKEN calls send the current non-PUBLIC credential. A session
    // token goes as a body field, not a header.
    public void getCitizenships(Callback<CitizenshipsResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CITIZENSHIPS);
        post(url, null, CitizenshipsResponse.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void addEmailToInvitationList(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.ADD_EMAIL_TO_INVITATION_LIST);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    // Multipart without a tag: no future is kept and no progress is reported. Only the "upload"
    // entry travels as the body, and the other params travel as headers.
    public void uploadDocumentImage(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.DOCUMENT_UPLOAD);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN, true, null);
    }

    public void uploadSelfieImage(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.SELFIE_UPLOAD);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN, true, null);
    }

    // On success, the response's authentication token becomes a Bearer AUTHORIZATION credential
    // for all later calls.
    public void register(HashMap<String, Object> params, Callback<RegisterResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTER);
        post(url, params, RegisterResponse.class,
                lookForNewAuthenticatorFromRegisterResponse(callback), Authenticator.Key.SESSION_TOKEN);
    }

    public void registrationChallenge(Callback<RegistrationChallengeResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTRATION_CHALLENGE);
        post(url, null, RegistrationChallengeResponse.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void registrationCitizenship(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTRATION_CITIZENSHIP);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void registrationEmail(HashMap<String, Object> params, Callback<RegistrationEmailResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTRATION_EMAIL);
        post(url, params, RegistrationEmailResponse.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void registrationPhoneAndAddress(HashMap<String, Object> params, Callback<RegisterPhoneAddressResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTRATION_PHONE_AND_ADDRESS);
        // Uses verifyCallTimeOut instead of the 30000 default.
        post(url, params, RegisterPhoneAddressResponse.class, callback, Authenticator.Key.SESSION_TOKEN, verifyCallTimeOut);
    }

    public void registrationAddDocumentResults(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.ADD_DOCUMENT_RESULT);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void sendDeviceAuthorizationEmail(HashMap<String, Object> params, Callback<ValidateEmailAndSendDeviceAuthorisationResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.EMAIL_DEVICE_AUTHORISATION);
        post(url, params, ValidateEmailAndSendDeviceAuthorisationResponse.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void resendDeviceAuthorizationEmail(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.RESEND_DEVICE_AUTHORISATION_EMAIL);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    public void registrationStayLoggedIn(Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.REGISTRATION_STAY_LOGGED_IN);
        post(url, null, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.SESSION_TOKEN);
    }

    // Sends whatever non-PUBLIC credential is current. On success, the authenticator switches to
    // the Bearer AUTHORIZATION credential built from the response.
    public void login(HashMap<String, Object> params, Callback<LoginResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.LOGIN);
        post(url, params, LoginResponse.class,
                lookForNewAuthenticatorFromLoginResponse(callback), Authenticator.Key.QUARITEC_REFERENCE);
    }

    public void loginChallenge(HashMap<String, Object> params, Callback<ChallengeResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CHALLENGE);
        post(url, params, ChallengeResponse.class, callback, Authenticator.Key.QUARITEC_REFERENCE);
    }

    public void unauthorizeDevice(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.UNAUTHORIZE_DEVICE);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.QUARITEC_REFERENCE);
    }

    // From here, calls made under an AUTHORIZATION authenticator send the Bearer header and
    // quaritec_reference. Under a PUBLIC authenticator, nothing is attached.
    public void getAccountsData(HashMap<String, Object> params, Callback<AccountsDataResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.ACCOUNTS_DATA);
        post(url, params, AccountsDataResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getAccountsDataUpdated(HashMap<String, Object> params, Callback<AccountDataResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.ACCOUNTS_DATA_UPDATES);
        post(url, params, AccountDataResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getClient(Callback<ClientDataResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CLIENT);
        post(url, null, ClientDataResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void changePasscode(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.CHANGE_PASSCODE);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void changePasscodeChallenge(Callback<ChangePasscodeChallengeResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CHANGE_PASSCODE_CHALLANGE);
        post(url, null, ChangePasscodeChallengeResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getDebitCard(Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD);
        post(url, null, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void newDebitCard(Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_REQUEST_NEW);
        post(url, null, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void createDebitCard(HashMap<String, Object> params, Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_REQUEST_CREATE);
        post(url, params, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void activateDebitCard(HashMap<String, Object> params, Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_ACTIVATE);
        post(url, params, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void blockDebitCard(Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_BLOCK);
        post(url, null, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void unblockDebitCard(Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_UNBLOCK);
        post(url, null, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getDebitCardPin(HashMap<String, Object> params, Callback<DebitCardStatusRequestResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DEBIT_CARD_PIN);
        post(url, params, DebitCardStatusRequestResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void addFeedback(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.ADD_FEEDBACK);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void createLocalPayment(HashMap<String, Object> params, Callback<LocalPaymentResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.CREATE_LOCAL_PAYMENT);
        post(url, params, LocalPaymentResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void verifyPaymentReceiver(HashMap<String, Object> params, Callback<VerifyPaymentReceiverResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.VERIFY_PAYMENT_RECEIVER);
        post(url, params, VerifyPaymentReceiverResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void startPayment(HashMap<String, Object> params, Callback<StartPaymentResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.START_PAYMENT);
        post(url, params, StartPaymentResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void cancelPayment(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.CANCEL_PAYMENT);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void addNewPaymentContact(HashMap<String, Object> params, Callback<AddNewPaymentContactResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.ADD_NEW_PAYMENT_CONTACT);
        post(url, params, AddNewPaymentContactResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getContactPayment(HashMap<String, Object> params, Callback<GetPaymentContactResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.GET_PAYMENT_CONTACT);
        post(url, params, GetPaymentContactResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void removePaymentContact(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback){
        String url = Urls.getUrl(context, Urls.Url.REMOVE_PAYMENT_CONTACT);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getAllCurrencies(Callback<GetAllCurrenciesResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.GET_ALL_CURRENCIES);
        post(url, null, GetAllCurrenciesResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void getConversionRates(HashMap<String, Object> params, Callback<GetConversionRatesResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.GET_CONVERSION_RATES);
        post(url, params, GetConversionRatesResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    // Authenticated multipart upload without a tag, so its future and progress are not tracked.
    public void uploadDocumentImageAuthenticated(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.DOCUMENT_UPLOAD_AUTHENTICATED);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION, true, null);
    }

    public void registrationAddDocumentResultsAuthenticated(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.ADD_AUTHENTICATED_DOCUMENT_RESULT);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void registrationDocumentValidationResults(Callback<CheckDocumentValidationResultResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.DOCUMENT_VALIDATION_RESULT);
        post(url, null, CheckDocumentValidationResultResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void isAccountReady(Callback<CheckAccountReadyResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.IS_ACCOUNT_READY);
        post(url, null, CheckAccountReadyResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void approveInformation(HashMap<String, Object> params, Callback<ApproveInformationResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.APPROVE_INFORMATION);
        // Uses verifyCallTimeOut instead of the 30000 default.
        post(url, params, ApproveInformationResponse.class, callback, Authenticator.Key.AUTHORIZATION, verifyCallTimeOut);
    }

    public void manualDocumentVerification(HashMap<String, Object> params, Callback<CheckDocumentValidationResultResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.MANUAL_DOCUMENT_VERIFICATION);
        post(url, params, CheckDocumentValidationResultResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    // post builds the request before returning, so it still carries the AUTHORIZATION header. The
    // authenticator then falls back to QUARITEC_REFERENCE with the current reference straight
    // away, without waiting for the response, even if logout fails.
    public void logout(Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.LOGOUT);
        post(url, null, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
        setAuthenticator(new Authenticator(Authenticator.Key.QUARITEC_REFERENCE, quaritecReference), quaritecReference);
    }

    public void registrationPhoneAndAddressAuthenticated(HashMap<String, Object> params, Callback<RegisterPhoneAddressResponse> callback) {
        String url = Urls.getUrl(context, Urls.Url.AUTHENTICATED_REGISTRATION_PHONE_AND_ADDRESS);
        post(url, params, RegisterPhoneAddressResponse.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    public void stayLoggedIn(Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        String url = Urls.getUrl(context, Urls.Url.STAY_LOGGED_IN);
        post(url, null, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION);
    }

    // Calls cancel on any future still registered under the tag before starting the new upload, so
    // the new upload supersedes the earlier one. The progress cache for the tag restarts at 0 in
    // post.
    public void uploadDocumentImageManually(HashMap<String, Object> params, Callback<QuaritecApiCall.BaseResponseWithCounter> callback) {
        Future<?> existingCall = getFutureWithTag(UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG);
        if(existingCall != null) {
            existingCall.cancel();
        }
        String url = Urls.getUrl(context, Urls.Url.MANUAL_DOCUMENT_UPLOAD);
        post(url, params, QuaritecApiCall.BaseResponseWithCounter.class, callback, Authenticator.Key.AUTHORIZATION, true, UPLOAD_DOCUMENT_IMAGE_MANUALLY_FUTURE_TAG);
    }

    <T extends QuaritecApiCall.BaseResponse>
    QuaritecApiCall.Callback<T> getReferenceRemovingCallback(@NonNull final QuaritecApiCall.Callback<T> listener, @NonNull final String tag){
        // Forgets the tag's future only on success. After onFailure the entry stays, and the next
        // uploadDocumentImageManually call will call cancel on it.
        return new QuaritecApiCall.Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                postCallFutures.remove(tag);
                listener.onSuccess(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        };
    }

    <T extends QuaritecApiCall.BaseResponse>
    QuaritecApiCall.Callback<T> getTimeListenerCallback(@NonNull final QuaritecApiCall.Callback<T> listener, @Nullable final SuccessfulCallEnd successfulCallEnd){
        // Captured when the wrapper is built, which post does just before handing the request to
        // QuaritecApiCall.
        final Date callStartTime = new Date();
        return new QuaritecApiCall.Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                // Runs before the caller's callback, so the caller sees a refreshed clock. It also
                // runs for "NOK" responses, because the filtering happens in the inner wrapper.
                if(successfulCallEnd != null) {
                    successfulCallEnd.onCallSuccessfully(callStartTime);
                }
                listener.onSuccess(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        };
    }

    <T extends QuaritecApiCall.BaseResponse>
    QuaritecApiCall.Callback<T> getFilteringCallback(@NonNull final Callback<T> listener) {
        return new QuaritecApiCall.Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                String status = object.getStatus();
                // Only the exact status "NOK" is an error; a null or any other status is delivered
                // as success.
                if (status != null && status.equals("NOK")) {
                    listener.onError(object);
                } else {
                    listener.onSuccess(object);
                }
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onFailure(e);
            }
        };
    }

    <T extends StartSessionResponse>
    Callback<T> lookForNewAuthenticator(final boolean resetSessionToken, final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                // Message codes 1, 3, 4 and 5 install a QUARITEC_REFERENCE credential from data.
                // Code 2 installs data's session token only when resetSessionToken is true. Any
                // other code leaves the authenticator unchanged.
                switch(object.getMessage()) {
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                        setAuthenticator(new Authenticator(Authenticator.Key.QUARITEC_REFERENCE, object.getData().getQuaritecReference()),
                                object.getData().getQuaritecReference());
                        break;
                    case 2:
                        if(resetSessionToken) {
                            setAuthenticator(new Authenticator(Authenticator.Key.SESSION_TOKEN, object.getData().getSessionToken()),
                                    object.getData().getQuaritecReference());
                        }
                        break;
                    default:
                        break;
                }
                // Called after the credential swap, so a request the caller starts from here uses
                // the new credential.
                callback.onSuccess(object);
            }

            @Override
            public void onError(@NonNull T object) {
                // An error response can still carry a top-level quaritec_reference. When present
                // it becomes the credential; when absent, the authenticator stays as it was.
                if(object.getQuaritecReference() != null) {
                    setAuthenticator(new Authenticator(Authenticator.Key.QUARITEC_REFERENCE, object.getQuaritecReference()),
                            object.getQuaritecReference());
                }
                callback.onError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e);
            }
        };
    }

    <T extends LoginResponse>
    Callback<T> lookForNewAuthenticatorFromLoginResponse(final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                // Example: an access token "abc" is stored as "Bearer abc", and the reference
                // comes from the response's "username" field.
                String token = "Bearer " + object.getAccessToken();
                setAuthenticator(new Authenticator(Authenticator.Key.AUTHORIZATION, token), object.getQuaritecReference());
                callback.onSuccess(object);
            }

            @Override
            public void onError(@NonNull T object) {
                callback.onError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e);
            }
        };
    }

    <T extends RegisterResponse>
    Callback<T> lookForNewAuthenticatorFromRegisterResponse(final Callback<T> callback) {
        return new Callback<T>() {
            @Override
            public void onSuccess(@NonNull T object) {
                // Same Bearer form as login, built from authentication_token, with the reference
                // taken from quaritec_reference.
                String token = "Bearer " + object.getAuthenticationToken();
                setAuthenticator(new Authenticator(Authenticator.Key.AUTHORIZATION, token), object.getQuaritecReference());
                callback.onSuccess(object);
            }

            @Override
            public void onError(@NonNull T object) {
                callback.onError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                callback.onFailure(e);
            }
        };
    }
}
