/*
 * Turns numeric error codes from the API layer, the device and the server into user-facing text
 * from string resources, and tells which codes mean an expired session. A single switch picks the
 * resource. Codes 0–40, 52–54, 401, 500, 600–602 and 613 get their own message. Codes 41–51 and
 * any unlisted code fall back to the generic unknown-error text with the code appended, so the
 * shown text still carries the number. Code 18 also reads the shared static API manager to choose
 * between a logged-out message and a missing-session message, while isSessionExpiredError reports
 * true only for 18 and 401.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.managers.QuaritecAPIManager.Authenticator;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;

/**
 * Holds only static methods and keeps no state of its own; the only shared state it reads is the
 * API manager consulted for code 18.
 */
public class ErrorMessageHelper {
    /**
     * Every case, including default, assigns errorMessage before its break, so the method always
     * returns one resolved string and needs a live Context to look resources up in the current
     * locale.
     */
    public static String getErrorMessageByErrorCode(int errorCode, @NonNull Context context) {
        String errorMessage;
        // Some cases call context.getString and others context.getResources().getString; both
        // resolve the same resource id to the same localized string.
        switch (errorCode) {
            // API errors - Server errors (usually) shown as warnings
            /** REQUEST_PARAMETERS_NOT_FOUND */ case 0:
                // Codes 0 to 17 each map one-to-one to their own resource, so a new code here
                // needs a matching string resource or the R.string reference will not compile.
                errorMessage = context.getString(R.string.request_parameters_not_found);
                break;
            /** NOT_CORRECT_REQUEST_PARAMETERS */ case 1:
                errorMessage = context.getString(R.string.not_correct_request_parameters);
                break;
            /** (REQUESTED_CLIENT_NOT_FOUND) */ case 2:
                errorMessage = context.getString(R.string.requested_client_not_found);
                break;
            /** INSUFFICIENT_DEVICE_DATA */ case 3:
                errorMessage = context.getString(R.string.insufficent_device_data);
                break;
            /** FILE_SENDING_FAILED */ case 4:
                errorMessage = context.getString(R.string.filed_sending_failed);
                break;
            /** CUSTOMER_REGISTRATION_FAILED */ case 5:
                errorMessage = context.getString(R.string.customer_registration_failed);
                break;
            /** CUSTOMER_EMAIL_ALREADY_IN_USE */ case 6:
                errorMessage = context.getString(R.string.customer_email_already_in_use);
                break;
            /** SERVICE_FAULT_EXCEPTION */ case 7:
                errorMessage = context.getString(R.string.service_fault);
                break;
            /** NEW_CUSTOMER_DEVICE */ case 8:
                errorMessage = context.getString(R.string.new_customer_device);
                break;
            /** CLIENT_PHONE_NUMBER_MISMATCH */ case 9:
                errorMessage = context.getString(R.string.client_phone_number_mismatch);
                break;
            /** CLIENT_PHONE_NR_VALIDATION_FAILED */ case 10:
                errorMessage = context.getString(R.string.client_phone_nr_validation_failed);
                break;
            /** NO_FILE_RECEIVED */ case 11:
                errorMessage = context.getString(R.string.no_file_received);
                break;
            /** NO_CLIENT_PHONE_NUMBER_RECEIVED */ case 12:
                errorMessage = context.getString(R.string.no_client_phone_number_received);
                break;
            /** AUTHENTICATION_FAILED */ case 13:
                errorMessage = context.getString(R.string.device_authentication_failed);
                break;
            /** SESSION_COUNTER_ERROR */ case 14:
                errorMessage = context.getString(R.string.session_counter_error);
                break;
            /** CHALLENGE_EXCEPTION */ case 15:
                errorMessage = context.getString(R.string.challenge_failed);
                break;
            /** (DOCUMENT_RESPONSE_EXCEPTION) */ case 16:
                errorMessage = context.getString(R.string.document_response_failed);
                break;
            /** EMAIL_NOT_IN_INVITED_LIST */ case 17:
                errorMessage = context.getString(R.string.email_not_in_invited_list);
                break;
            // API errors - Something is wrong with the request or session that prevented authorisation
            /** USER_AUTHENTICATION_FAILED */ case 18:
                // The text depends on shared state: if the static API manager's current
                // authenticator key is AUTHORIZATION, the user is told they are being logged out
                // after being away; otherwise the session is reported as not existing. The same
                // code 18 can therefore yield two different messages depending on when this runs.
                if (QuaritecAPIManager.getStaticManager().isAuthenticatorKey(Authenticator.Key.AUTHORIZATION)) {
                    errorMessage = context.getResources().getString(R.string.you_have_been_away_for_a_while_logging_you_out);
                } else {
                    errorMessage = context.getResources().getString(R.string.session_not_existing);
                }
                break;
            /** USER_ACCOUNT_ALREADY_EXIST */ case 19:
                // Codes 19 to 31 cover account and registration problems, each with its own
                // message and no appended number.
                errorMessage = context.getResources().getString(R.string.account_already_exist);
                break;
            /** FILE_NOT_FOUND_EXCEPTION */ case 20:
                errorMessage = context.getResources().getString(R.string.file_not_found);
                break;
            // API Errors - Something is wrong with your account
            /** UNSUPPORTED_COUNTRY_NOT_SUPPORTED */ case 21:
                errorMessage = context.getResources().getString(R.string.citizenship_not_supported);
                break;
            /** CLIENT_PROFILE_NOT_SET */ case 22:
                errorMessage = context.getResources().getString(R.string.error_client_profile_not_set);
                break;
            /** REGISTRATION_NOT_COMPLETED */ case 23:
                errorMessage = context.getResources().getString(R.string.registration_not_completed);
                break;
            /** REGISTRATION_NOT_VALID */ case 24:
                errorMessage = context.getResources().getString(R.string.registration_not_valid);
                break;
            /** REGISTRATION_CITIZENSHIP_ALREADY_SET */ case 25:
                errorMessage = context.getResources().getString(R.string.registration_citizenship_already_set);
                break;
            /** REGISTRATION_DOCUMENT_PICTURE_MISSING */ case 26:
                errorMessage = context.getResources().getString(R.string.registration_document_picture_missing);
                break;
            /** Registration_PORTRAIT_PICTURE_MISSING */ case 27:
                errorMessage = context.getResources().getString(R.string.registration_portrait_picture_missing);
                break;
            /** REGISTRATION_DOCUMENT_IDscan_RESULT_MISSING */ case 28:
                errorMessage = context.getResources().getString(R.string.registration_document_idscan_result_missing);
                break;
            /** REGISTRATION_EMAIL_MISSING */ case 29:
                errorMessage = context.getResources().getString(R.string.registration_email_missing);
                break;
            /** REGISTRATION_CITIZENSHIP_MISSING */ case 30:
                errorMessage = context.getResources().getString(R.string.registration_citizenship_missing);
                break;
            /** REGISTRATION_PHONE_NUMBER_ADDRESS_MISSING */ case 31:
                errorMessage = context.getResources().getString(R.string.registration_phone_nr_and_address_missing);
                break;
            // Authenticator errors
            /** AUTHORIZATION_TOKEN_NOT_FOUND */ case 32:
                errorMessage = context.getResources().getString(R.string.authorization_token_missing);
                break;
            // Add Money errors
            /** UNAVAILABLE_ACCOUNT_REQUEST_EXCEPTION */ case 33:
                errorMessage = context.getResources().getString(R.string.unavailable_account_requested);
                break;
            /** PAYMENT_NOT_VALID_EXCEPTION */ case 34:
                errorMessage = context.getResources().getString(R.string.payment_not_valid);
                break;
            /** PAYMENT_CREATION_FAILED_EXCEPTION */ case 35:
                errorMessage = context.getResources().getString(R.string.payment_creation_failed);
                break;
            /** UNKNOWN_PAYMENT_SESSION_EXCEPTION */ case 36:
                errorMessage = context.getResources().getString(R.string.unknown_payment_session);
                break;
            /** INSUFFICIENT_FUNDS_ACCOUNT_EXCEPTION */ case 37:
                errorMessage = context.getResources().getString(R.string.insufficient_funds);
                break;
            /** CLIENT_FEEDBACK_EXCEPTION */ case 38:
                errorMessage = context.getResources().getString(R.string.client_feedback_failed);
                break;
            //Paymant errors
            /** PAYMENTS_NOT_ALLOWED_EXCPEPTION */ case 39:
                errorMessage = context.getResources().getString(R.string.payments_not_allowed);
                break;
            /** RECEIVER_ACCOUNT_NOT_EXIST_EXCEPTION */ case 40:
                errorMessage = context.getResources().getString(R.string.receiver_account_not_found);
                break;
            /** RECEIVER_ACCOUNT_NOT_EXIST_EXCEPTION */ case 52:
                errorMessage = context.getResources().getString(R.string.receiver_account_not_found);
                break;
            /** RECEIVER_ACCOUNT_NOT_EXIST_EXCEPTION */ case 53:
                errorMessage = context.getResources().getString(R.string.receiver_account_not_found);
                break;
            // Code 54 has no label of its own and is the only code mapped to the requests-exceeded
            // text.
            case 54:
                errorMessage = context.getResources().getString(R.string.currency_cloud_requests_exceeded);
                break;
            // Server exceptions
            /** JSON_PROCESSING_EXCEPTION */ case 41:
                // Codes 41 to 51 all build the same text as the default branch: the unknown-error
                // string, then " - " and the code. For code 46 that is the unknown-error text
                // followed by " - 46", so these cases give the same output as default.
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** API_MANAGER_GENERAL_EXCEPTION */ case 42:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** REPOSITORY_REQUEST_EXCEPTION */ case 43:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** SERVER_FAULT_EXCEPTION */ case 44:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            // Android exceptions
            /** REQUEST_GENERAL_ERROR */ case 45:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** VOLLEY_ERROR (no connection) */ case 46:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** CONVERSION EXCEPTION */ case 47:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            // Reset Password - Reset via email to reset server
            /** MOBIHELP RESET PASSWORD */ case 48:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** MOBIHELP RESET PASSWORD */ case 49:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** MOBIHELP RESET PASSWORD */ case 50:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
            /** MOBIHELP RESET PASSWORD */ case 51:
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;

            // Session timeout for Authenticator
            /** AUTHORIZATION */ case 401:
                // Code 401 always gives the logged-out-after-being-away text, without the
                // authenticator check that code 18 makes.
                errorMessage = context.getResources().getString(R.string.you_have_been_away_for_a_while_logging_you_out);
                break;
            // Unknown server errors
            /** UNKNOWN */ case 500:
                // Code 500 uses the unknown_exception resource, a different string from the
                // unknown_error used by the fallback, and appends no number.
                errorMessage = context.getResources().getString(R.string.unknown_exception);
                break;

            // Codes 600 to 613 sit outside the ranges above; 603 to 612 are not listed and fall
            // through to default.
            case 600:
                errorMessage = context.getResources().getString(R.string.account_locked);
                break;
            case 601:
                errorMessage = context.getResources().getString(R.string.account_blocked);
                break;
            case 602:
                errorMessage = context.getResources().getString(R.string.onboarding_failed);
                break;
            case 613:
                errorMessage = context.getResources().getString(R.string.contis_failed);
                break;
            // Unknown error
            default:
                // Any other value, including negatives, gets the numbered fallback: 99 becomes the
                // unknown-error text plus " - 99", and -1 becomes the text plus " - -1".
                errorMessage = context.getString(R.string.unknown_error) + " - " + errorCode;
                break;
        }
        return errorMessage;
    }

    /**
     * This matches the two cases that can show the logged-out text. Code 18 counts even when the
     * missing-session message was chosen, because this check does not consult the API manager.
     */
    public static boolean isSessionExpiredError(int errorCode) {
        return (errorCode == 18) || (errorCode == 401);
    }
}
