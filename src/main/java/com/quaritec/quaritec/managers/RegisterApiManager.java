/*
 * Wraps the registration endpoints of the shared QuaritecAPIManager instance for an Android
 * client. Each public action builds a HashMap payload, calls one endpoint and turns its three-way
 * Callback (onSuccess, onError with a server response, onFailure with an exception) into a small
 * listener interface. Every server error code passes through handleAPIError before the caller's
 * listener runs, so a session-expired code reaches the SessionListener first. Email and
 * citizenship go out as two parallel requests that share one state object and are reported once,
 * after both finish. Registration itself takes two calls in order: fetch a challenge, then send a
 * challenge response derived from the password.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.encryption.DESedeEncryption;
import com.quaritec.quaritec.helpers.MixpanelHelper;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager.Callback;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.CheckAccountReadyResponse;
import com.quaritec.quaritec.models.CheckDocumentValidationResultResponse;
import com.quaritec.quaritec.models.DocumentInfo;
import com.quaritec.quaritec.models.VerifyIdInfo;
import com.quaritec.quaritec.models.registration.ApproveInformationResponse;
import com.quaritec.quaritec.models.registration.CountryTier;
import com.quaritec.quaritec.models.registration.RegisterPhoneAddressData;
import com.quaritec.quaritec.models.registration.RegisterPhoneAddressResponse;
import com.quaritec.quaritec.states.RegisterManagerState;
import com.quaritec.quaritec.utils.Utils;

import java.util.EnumSet;
import java.util.HashMap;

/**
 * Request state (the two EnumSet flags and registerInitiated) lives per instance, so the
 * pending-request guards only cover calls made through the same instance. Every action reaches the
 * network through QuaritecAPIManager.getStaticManager().
 */
public class RegisterApiManager {
    private final String TAG = getClass().getSimpleName();
    private final int START_SESSION = 1;
    private final int GET_CITIZENSHIPS = 2;
    private final int REGISTER_CITIZENSHIP = 3;
    private final int REGISTER_DEVICE = 4;
    private final int REGISTER_EMAIL = 5;
    private final int DOCUMENT_UPLAOD = 6;
    private final int SELFIE_UPLAOD = 7;
    private final int DEVICE_LOCATION = 8;
    private final int REGISTRATION_CHALLENGE = 9;
    private final int REGISTER = 10;

    private final String registerManagerSharedPref = "RegisterApiManager.SharedPreferences";
    private final String registerManagerSharedPrefState =
            "RegisterApiManager.SharedPreferences.State";

    /**
     * Set to true by registerRequest just before the register call is sent, and cleared in each of
     * its three callbacks. register() checks it and, while it is set, only logs, so a repeated
     * call during an in-flight register request never reaches its listener.
     */
    private boolean registerInitiated = false;

    /**
     * Payload keys used by manualDocumentValidation; MALE and FEMALE are the gender codes sent in
     * place of the localized gender text.
     */
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String ID_NUMBER = "id_number";
    public static final String NATIONALITY = "nationality";
    public static final String BIRTH_DATE = "dob";
    public static final String GENDER = "gender";
    public static final String MALE = "M";
    public static final String FEMALE = "F";

    /**
     * Created empty in the constructor; registerEmail writes the accepted email into its user data
     * once the server confirms it.
     */
    public RegisterManagerState managerState;
    /**
     * Used only by manualDocumentValidation, to read the localized male and female strings for the
     * gender comparison.
     */
    private Context context;
    /**
     * May be null; handleAPIError checks it before signalling expiry.
     */
    private SessionListener sessionListener;

    public RegisterApiManager(Context context, SessionListener sessionListener) {
        this.context = context;
        managerState = new RegisterManagerState();
        this.sessionListener = sessionListener;
    }

    // HELPERS
    private void handleAPIError(int errorCode) {
        // 18 means the session has expired
        if (errorCode == 18 &&
                sessionListener != null) {
            // Runs in every onError callback in this class and receives the int code returned by
            // the response's getMessage(). Codes other than 18 are ignored here and are left to
            // the caller's listener.
            sessionListener.sessionExpired();
        }
    }

    /**
     * Progress flags combined in an EnumSet. A request starts as {STOPPED}, becomes {WORKING} when
     * sent, and ends as {FINISHED, SUCCESSFUL} or {FINISHED, FAILED}.
     */
    private enum RegistrationState {
        STOPPED, WORKING, FINISHED, SUCCESSFUL, FAILED
    }

    /**
     * Each transition replaces the set instead of changing it.
     * emailOrCitizenshipRegisteringFinished reads both sets to decide whether the pair is done.
     */
    private EnumSet<RegistrationState> currentCitizenshipRequestState =
            EnumSet.of(RegistrationState.STOPPED);
    private EnumSet<RegistrationState> currentEmailRequestState =
            EnumSet.of(RegistrationState.STOPPED);

    /**
     * One instance per registerEmailAndCitizenship call, shared by both request callbacks. Each
     * callback writes its own response field, but failure is a single slot: if both requests end
     * with exceptions, only the one that arrives later is reported.
     */
    private class RegisterEmailCitizenshipsState {
        QuaritecAPIManager.RegistrationEmailResponse emailResponse;
        QuaritecApiCall.BaseResponse citizenshipResponse;
        Exception failure;
        RegisterEmailCitizenshipsListener registerEmailCitizenshipsListener;

        public RegisterEmailCitizenshipsState(
                @NonNull RegisterEmailCitizenshipsListener registerEmailCitizenshipsListener
        ) {
            this.registerEmailCitizenshipsListener = registerEmailCitizenshipsListener;
        }
    }

    /**
     * Called by every callback of both requests, but it acts only for the second one to finish,
     * because it needs FINISHED in both sets. The outcome is chosen in this order: exception, then
     * API failure, then success. Example: citizenship succeeds first while the email set is still
     * {WORKING}, so nothing happens. The email then returns onError; now both sets hold FINISHED,
     * failure is null and the email set holds FAILED, so onApiError receives the email error
     * together with the successful citizenship response.
     */
    public void emailOrCitizenshipRegisteringFinished(
            RegisterEmailCitizenshipsState state
    ) {
        if (state.registerEmailCitizenshipsListener != null &&
                currentEmailRequestState.contains(RegistrationState.FINISHED) &&
                currentCitizenshipRequestState.contains(RegistrationState.FINISHED)) {
            if (state.failure != null) {
                state.registerEmailCitizenshipsListener.onUnknownError(state.failure);
            } else if (currentEmailRequestState.contains(RegistrationState.FAILED) ||
                    currentCitizenshipRequestState.contains(RegistrationState.FAILED)) {
                state.registerEmailCitizenshipsListener.onApiError(
                        state.emailResponse, state.citizenshipResponse);
            } else {
                state.registerEmailCitizenshipsListener.onSuccess();
            }
        }
    }

    // ACTIONS
    public void registerEmailAndCitizenship(String email, int citizenshipId,
                                            final RegisterEmailCitizenshipsListener listener) {
        // Refuses to start while either request from an earlier call is still {WORKING}, and
        // reports this through onUnknownError instead of queueing. Finished or never-started
        // states are let through.
        if (currentEmailRequestState.contains(RegistrationState.WORKING) ||
                currentCitizenshipRequestState.contains(RegistrationState.WORKING)) {
            listener.onUnknownError(new RuntimeException("Request(s) pending."));
            return;
        }

        // Both sets go back to {STOPPED} so that FINISHED flags left from the previous pair cannot
        // make the first callback of this pair look like the second.
        currentEmailRequestState = EnumSet.of(RegistrationState.STOPPED);
        currentCitizenshipRequestState = EnumSet.of(RegistrationState.STOPPED);

        RegisterEmailCitizenshipsState state = new RegisterEmailCitizenshipsState(listener);

        // Citizenship is sent before email, and each method sets its own set to WORKING as it
        // starts. The listener is called once, after whichever response arrives last has been
        // handled.
        registerCitizenship(citizenshipId, state);
        registerEmail(email, state);
    }

    /**
     * onApiError is reached only when neither request threw, so both responses have been stored
     * and at least one of them is a failed response.
     */
    public interface RegisterEmailCitizenshipsListener {
        void onSuccess();

        void onApiError(QuaritecAPIManager.RegistrationEmailResponse emailResponse,
                        QuaritecApiCall.BaseResponse citizenshipResponse);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Its callbacks report through emailOrCitizenshipRegisteringFinished, so the listener held in
     * state hears nothing until the email set also holds FINISHED.
     */
    public void registerCitizenship(int citizenshipId, final RegisterEmailCitizenshipsState state) {
        currentCitizenshipRequestState = EnumSet.of(RegistrationState.WORKING);

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("citizenship", citizenshipId);

        QuaritecAPIManager.getStaticManager().registrationCitizenship(payload, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                // The set is updated before the shared check runs, so that this callback can be
                // the one that completes the pair.
                currentCitizenshipRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.SUCCESSFUL);
                state.citizenshipResponse = object;
                emailOrCitizenshipRegisteringFinished(state);
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                // onError (a server response) and onFailure (an exception) both mark the request
                // FAILED. Only onFailure fills state.failure, which sends the pair to
                // onUnknownError instead of onApiError.
                currentCitizenshipRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.FAILED);
                handleAPIError(object.getMessage());
                state.citizenshipResponse = object;
                emailOrCitizenshipRegisteringFinished(state);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                currentCitizenshipRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.FAILED);
                state.failure = e;
                emailOrCitizenshipRegisteringFinished(state);
            }
        });
    }

    /**
     * Follows the same pattern as registerCitizenship; its only extra effect is copying a
     * confirmed email into managerState.
     */
    public void registerEmail(final String email, final RegisterEmailCitizenshipsState state) {
        currentEmailRequestState = EnumSet.of(RegistrationState.WORKING);

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("email", email);

        QuaritecAPIManager.getStaticManager().registrationEmail(payload, new QuaritecAPIManager.Callback<QuaritecAPIManager.RegistrationEmailResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.RegistrationEmailResponse object) {
                currentEmailRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.SUCCESSFUL);
                // Stored only on success, so a rejected or failed email never replaces the stored
                // one.
                managerState.getUserData().setEmail(email);
                state.emailResponse = object;
                emailOrCitizenshipRegisteringFinished(state);
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.RegistrationEmailResponse object) {
                currentEmailRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.FAILED);
                Log.d("RegisterApiManager", "onError: " + object.getMessage());
                handleAPIError(object.getMessage());
                state.emailResponse = object;
                emailOrCitizenshipRegisteringFinished(state);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                currentEmailRequestState = EnumSet.of(RegistrationState.FINISHED, RegistrationState.FAILED);
                state.failure = e;
                emailOrCitizenshipRegisteringFinished(state);
            }
        });
    }

    public interface AddDocumentResultListener extends DefaultCallback {
    }

    /**
     * Sends documentInfo under data and the raw string under full_data to one of two endpoints,
     * chosen by the key the shared manager's authenticator currently uses. SESSION_TOKEN is
     * checked first. If neither key matches, the listener gets onUnknownError at once and no
     * request is made.
     */
    public void addDocumentResult(DocumentInfo documentInfo, String fullDataString, @NonNull AddDocumentResultListener listener) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("data", documentInfo);
        payload.put("full_data", fullDataString);

        // Built before the endpoint is chosen, so both endpoints share the same mapping to the
        // listener: onError runs handleAPIError and then onApiError, and onFailure goes to
        // onUnknownError.
        Callback<QuaritecApiCall.BaseResponseWithCounter> callback = new Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        };

        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
            QuaritecAPIManager.getStaticManager().registrationAddDocumentResults(payload, callback);
        } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            QuaritecAPIManager.getStaticManager().registrationAddDocumentResultsAuthenticated(payload, callback);
        } else {
            listener.onUnknownError(new RuntimeException("Unknown Authenticator.Key"));
        }
    }

    public interface CheckDocumentValidationResultListener {
        void onSuccess(CheckDocumentValidationResultResponse response);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Takes no payload and hands the full response to onSuccess unchanged. An error response is
     * delivered through onApiError as its BaseResponse type.
     */
    public void checkDocumentValidationResult(final CheckDocumentValidationResultListener listener) {
        QuaritecAPIManager.getStaticManager().registrationDocumentValidationResults(new Callback<CheckDocumentValidationResultResponse>() {
            @Override
            public void onSuccess(@NonNull CheckDocumentValidationResultResponse object) {
                listener.onSuccess(object);
            }

            @Override
            public void onError(@NonNull CheckDocumentValidationResultResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    /**
     * Builds the payload from VerifyIdInfo and leaves out any field that Utils.isBlankStr rejects,
     * so the server sees only the values that are filled in. Results are handled exactly as in
     * checkDocumentValidationResult, with the same listener type.
     */
    public void manualDocumentValidation(VerifyIdInfo info, @NonNull final CheckDocumentValidationResultListener listener) {
        HashMap<String, Object> payload = new HashMap<>();

        if (!Utils.isBlankStr(info.getFirstName())) {
            payload.put(FIRST_NAME, info.getFirstName());
        }

        if (!Utils.isBlankStr(info.getLastName())) {
            payload.put(LAST_NAME, info.getLastName());
        }

        if (!Utils.isBlankStr(info.getIdNumber())) {
            payload.put(ID_NUMBER, info.getIdNumber());
        }

        if (!Utils.isBlankStr(info.getNationality())) {
            payload.put(NATIONALITY, info.getNationality());
        }

        if (!Utils.isBlankStr(info.getBirthDate())) {
            payload.put(BIRTH_DATE, info.getBirthDate());
        }

        // Gender is compared with the app's localized male and female strings and sent as M or F.
        // Any other non-blank value matches neither branch, and the gender key is left out.
        // Example: when info.getGender() equals context.getString(R.string.female), the payload
        // gets gender = F.
        if (!Utils.isBlankStr(info.getGender())) {
            if (info.getGender().equals(context.getString(R.string.male))) {
                payload.put(GENDER, MALE);
            } else if (info.getGender().equals(context.getString(R.string.female))) {
                payload.put(GENDER, FEMALE);
            }
        }

        QuaritecAPIManager.getStaticManager().manualDocumentVerification(payload, new Callback<CheckDocumentValidationResultResponse>() {
            @Override
            public void onSuccess(@NonNull CheckDocumentValidationResultResponse object) {
                listener.onSuccess(object);
            }

            @Override
            public void onError(@NonNull CheckDocumentValidationResultResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    public interface CheckAccountReadyStateListener {
        void onSuccess(CheckAccountReadyResponse response);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Sends no payload and passes the response to onSuccess untouched, leaving the caller to
     * interpret readiness.
     */
    public void checkAccountReadyState(@NonNull final CheckAccountReadyStateListener listener) {
        QuaritecAPIManager.getStaticManager().isAccountReady(new Callback<CheckAccountReadyResponse>() {
            @Override
            public void onSuccess(@NonNull CheckAccountReadyResponse object) {
                listener.onSuccess(object);
            }

            @Override
            public void onError(@NonNull CheckAccountReadyResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    public interface RegisterListener extends DefaultCallback {
    }

    /**
     * Works in two steps: registrationChallengeRequest fetches a challenge token, and only on its
     * success does registerRequest send the answer. A failed challenge therefore never starts
     * registration and leaves registerInitiated false. The flag is set inside registerRequest, so
     * it guards only from the moment the challenge has come back.
     */
    public void register(final String password, @NonNull final RegisterListener listener) {
        if (!registerInitiated) {
            registrationChallengeRequest(new ChallengeListener() {
                @Override
                public void onSuccess(String challenge) {
                    registerRequest(password, challenge, listener);
                }

                @Override
                public void onApiError(@NonNull QuaritecApiCall.BaseResponse response) {
                    handleAPIError(response.getMessage());
                    listener.onApiError(response);
                }

                @Override
                public void onUnknownError(@NonNull Exception exception) {
                    listener.onUnknownError(exception);
                }
            });
        } else {
            Log.d("RegisterApiManager", "registration already initiated.");
        }
    }

    public interface ChallengeListener {
        void onSuccess(String challenge);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Reduces the challenge response to its token string for the listener. Errors take the same
     * handleAPIError-then-onApiError path as the other actions.
     */
    private void registrationChallengeRequest(@NonNull final ChallengeListener listener) {
        QuaritecAPIManager.getStaticManager().registrationChallenge(new Callback<QuaritecAPIManager.RegistrationChallengeResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.RegistrationChallengeResponse object) {
                listener.onSuccess(object.getChallengeToken());
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.RegistrationChallengeResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    /**
     * The payload carries only challenge_response: the SHA-1 digest of the password is passed with
     * the challenge token to DESedeEncryption.encrypt, so the password itself is not put in the
     * payload. registerInitiated is set first and every callback clears it, so success, API error
     * and exception all allow a later call.
     */
    private void registerRequest(String password, String challenge, @NonNull final RegisterListener listener) {
        registerInitiated = true;
        String passwordSHASum = DESedeEncryption.SHA1(password);
        String response = DESedeEncryption.encrypt(passwordSHASum, challenge);

        HashMap<String, Object> payload = new HashMap<>();
        payload.put("challenge_response", response);

        QuaritecAPIManager.getStaticManager().register(payload, new Callback<QuaritecAPIManager.RegisterResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.RegisterResponse object) {
                registerInitiated = false;
                // Ties the analytics identity to the reference read from the API manager at this
                // point. This is skipped when the app has no MixpanelHelper, and it runs before
                // listener.onSuccess.
                MixpanelHelper mixpanelHelper = Quaritec.getInstance().getMixpanelHelper();
                if (mixpanelHelper != null) {
                    String quaritecReference = QuaritecAPIManager.getStaticManager().getQuaritecReference();
                    mixpanelHelper.setAlias(quaritecReference);
                    mixpanelHelper.identify(quaritecReference);
                }
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.RegisterResponse object) {
                registerInitiated = false;
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                registerInitiated = false;
                listener.onUnknownError(e);
            }
        });
    }

    public interface AddressValidationListener {
        void onSuccess(boolean verified);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * validate becomes the verify flag, and on success only the response's verified boolean is
     * passed on. The endpoint is chosen by authenticator key as in addDocumentResult, including
     * the immediate onUnknownError when neither key matches.
     */
    public void registrationPhoneAndAddress(boolean validate, RegisterPhoneAddressData data, final AddressValidationListener listener) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("verify", validate);
        payload.put("data", data);

        Callback<RegisterPhoneAddressResponse> callback = new Callback<RegisterPhoneAddressResponse>() {
            @Override
            public void onSuccess(@NonNull RegisterPhoneAddressResponse object) {
                listener.onSuccess(object.isVerified());
            }

            @Override
            public void onError(@NonNull RegisterPhoneAddressResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        };

        if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.SESSION_TOKEN)) {
            QuaritecAPIManager.getStaticManager().registrationPhoneAndAddress(payload, callback);
        } else if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
            QuaritecAPIManager.getStaticManager().registrationPhoneAndAddressAuthenticated(payload, callback);
        } else {
            listener.onUnknownError(new RuntimeException("Unknown Authenticator.Key"));
        }
    }

    public interface ApproveListener {
        void onInformationApproved(boolean addressVerified, CountryTier countryTier);

        void onError(String errorMessage);
    }

    /**
     * Reports through a two-method listener: the address-verified flag and country tier on
     * success, and only a message string in every other case.
     */
    public void approveInformation(boolean validationEnabled, @NonNull final ApproveListener approveListener) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("verify", validationEnabled);

        QuaritecAPIManager.getStaticManager().approveInformation(payload, new Callback<ApproveInformationResponse>() {
            @Override
            public void onSuccess(@NonNull ApproveInformationResponse object) {
                approveListener.onInformationApproved(object.isAddressVerified(), object.getCountryTier());
            }

            @Override
            public void onError(@NonNull ApproveInformationResponse object) {
                handleAPIError(object.getMessage());
                // The int error code becomes its decimal string; for example, code 18 becomes
                // "18". By this point handleAPIError has already had the chance to signal session
                // expiry.
                approveListener.onError(Integer.toString(object.getMessage()));
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                // Exception.getMessage() can return null, so onError may receive null here.
                approveListener.onError(e.getMessage());
            }
        });
    }

    /**
     * Common three-outcome shape for actions that return no data. Three listener interfaces in
     * this class extend it without adding methods, so implementers must handle all three outcomes.
     */
    public interface DefaultCallback {
        void onSuccess();

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    public interface ResendDeviceAuthorisationEmailListener extends DefaultCallback {
    }

    /**
     * Sends a device verification id under device_verification_id. validateEmailAndAuthoriseDevice
     * is the method in this class that gets such an id from the server.
     */
    public void resendDeviceVerificationEmail(String deviceVerificationId, @NonNull final ResendDeviceAuthorisationEmailListener listener) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("device_verification_id", deviceVerificationId);

        QuaritecAPIManager.getStaticManager().resendDeviceAuthorizationEmail(payload, new Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    public interface ValidateEmailAndAuthoriseDeviceListener {
        void onSuccess(String deviceVerificationId);

        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);

        void onUnknownError(@NonNull Exception exception);
    }

    /**
     * Sends the email and, on success, hands the caller only the device verification id from the
     * response. That id is the kind of value resendDeviceVerificationEmail takes.
     */
    public void validateEmailAndAuthoriseDevice(String email, @NonNull final ValidateEmailAndAuthoriseDeviceListener listener) {
        HashMap<String, Object> payload = new HashMap<>();
        payload.put("email", email);

        QuaritecAPIManager.getStaticManager().sendDeviceAuthorizationEmail(payload, new Callback<QuaritecAPIManager.ValidateEmailAndSendDeviceAuthorisationResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.ValidateEmailAndSendDeviceAuthorisationResponse object) {
                listener.onSuccess(object.getDeviceVerificationId());
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.ValidateEmailAndSendDeviceAuthorisationResponse object) {
                handleAPIError(object.getMessage());
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }
}
