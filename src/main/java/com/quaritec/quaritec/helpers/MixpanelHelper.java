package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quaritec.quaritec.models.AccountsData;
import com.quaritec.quaritec.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelHelper {

    public enum CustomerStatus {
        CUSTOMER("Customer"),
        WAITING_LIST("Waiting list"),

        LEAD("Lead"),
        LEAD1("Lead1 - ID photo taken"),
        LEAD2("Lead2 - Selfie taken"),
        LEAD3("Lead3 - Contact details saved"),
        LEAD4("Lead4 - Passcode created"),
        LEAD5("Lead5 - Review details"),
        LEAD6("Lead6 - Customer checks");

        private final String value;

        CustomerStatus(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public interface StringifyablePropertyLabelEnum {
        String toString();
    }

    public interface StringifyableEventLabelEnum {
        String toString();
    }

    private final static String TAG = MixpanelHelper.class.getSimpleName();

    public enum PropertyLabel implements StringifyablePropertyLabelEnum {
        LATEST_FEEDBACK("Latest feedback"),
        REQUESTED_SUPPORT("Requested support"),
        RESIDENCY("Residency"),
        BLOCKED("Blocked"),
        STATUS("Status"),
        GENDER("Gender"),
        NATIONALITY("Nationality"),
        YEAR_OF_BIRTH("Year of birth"),
        EMAIL("$email"), // Works for ui
        ONBOARDING_START("Onboarding start"),
        ONBOARDING_FINISH("Onboarding finish"),
        ONBOARDING_DURATION("Onboarding duration"),
        CAMPAIGN("Campaign");

        private final String value;

        PropertyLabel(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


    public enum EventLabel implements StringifyableEventLabelEnum {
        /** On ongoing / pending transaction screen - status field */
        ADDRESS_CHECK_FAILED("Address check failed"),
        /** When user first opens app and connectivity is low/no connection - also engaged during use **/
        LOST_INTERNET_CONNECTION("Lost internet connection"),
        /** When user first opens app and the Quaritec server is unreachable - also engaged during use **/
        LOST_QUARITEC_CONNECTION("Lost Quaritec connection"),

        /** Whenever logging-in is attempted */
        LOGGED_IN("Logged in"),
        LOGGED_IN_SUCCESSFULLY("Logged-in successfully"),
        LOGGED_IN_UNSUCCESSFULLY("Logged-in unsuccessfully"),

        /** Push notification received indicating de-auth**/
        DEAUTHORIZED_DEVICE("Deauthorised device"),
        /** After successful authentication following de-auth has been received + dismissed **/
        REAUTHORIZED_DEVICE("Reauthorised device"),

        /** Analogue of passcode_forgot_passcode_layout button to bring up reset pass flow **/
        FORGOT_PASSCODE("Forgot passcode"),

        /** On My Account screen - XML for bank details is shown / hidden
         *  Only track the open action
         */
        OPENED_BANK_DETAILS("Opened bank details"),
        /** On My Account screen, after bank details have been opened,
         * user presses share.
         * Track the share
         */
        SHARED_BANK_DETAILS("Shared bank details"),

        /** Manual trigger on home_screen_activity / StatementActivity that executes updateTransactions() **/
        MANUALLY_REFRESHED_TRANSACTIONS("Manually refreshed transactions"),

        /** Details of trx card that is clicked on in StatementActivity -> goes to home_screen_activity is the evt? **/
        VIEWED_TRANSACTION_DETAILS("Viewed transaction details"),

        /**
         * Whenever getMonthlyTransactions method / the view that it passes data to is executed - on startup etc.
         * - get From/To dates, filter off existing properties, custom event property for the To and From
         * Fired inside the method itself so you don't get track multiple hits (each method has 3 checks)
         * Only Android because UI presents data in other way.
         */
        VIEWED_MONTH_DETAILS("Viewed month details"),

        /** SearchBox activity */
        SEARCHED_TRANSACTIONS("Searched transactions"),

        /** On home screen, user clicks on any ContactAdapter member **/
        STARTED_A_PAYMENT("Started a payment"),

        /** Any way a user tried to pay someone, incl. scan, send money again */
        PREVIEWED_A_PAYMENT("Previewed a payment"),

        /** Retry button on Failed payment screen **/
        RETRIED_PAYMENT("Retried payment"),

        /** arrow button in confirm_action_layout **/
        EXPANDED_PAYMENT_PREVIEW_DETAILS("Expanded payment preview details"),

        /** Executed when web slider action confirmation bounces back **/
        BOUNCED_PAYMENT_SLIDER("Bounced payment slider"),

        /** When web slider payment validates **/
        MADE_A_PAYMENT_SUCCESSFULLY("Made a payment successfully"),

        /** Home button on Successful payment **/
        WENT_HOME_AFTER_PAYMENT("Went home after payment"),

        /** MakePayment button on Successful payment **/
        MADE_ANOTHER_PAYMENT_AFTER_PAYMENT("Made another payment after payment"),

        /** Any "positive" feedback e.g. rating of 4 and up (?) **/
        GAVE_POSITIVE_FEEDBACK("Gave positive feedback"),
        /** Any negative feedback e.g. ratings <4 or choice of reasons for <4's showing */
        GAVE_NEGATIVE_FEEDBACK("Gave negative feedback"),

        /** Any free form entry from a user in any feedback setting **/
        GAVE_DETAILED_FEEDBACK("Gave detailed feedback"),

        /** When user chooses "I need support" on feedback screen **/
        REQUESTED_SUPPORT("Requested support"),

        /** App menu (menu bar or overflow) on left of screen **/
        OPENED_MENU("Opened menu"),

        /** Copy ID# **/
        COPIED_QUARITEC_ID("Copied Quaritec ID"),

        /** Account blocked **/
        ACCOUNT_BLOCKED("Account blocked"),

        /** Internal error that has ocurred **/
        UNKNOWN_ERROR("Unknown Error"),

        /** Action: Clicking on user icon in home dashboard view. Which action? */
        VIEWED_MY_ACCOUNT("Viewed my account");

        private final String value;

        EventLabel(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public enum Onboarding implements StringifyableEventLabelEnum {
            NOT_AVAILABLE_IN_YOUR_COUNTRY("Not available in your country (A4)"),
            NOT_IN_AN_IN_SCOPE_COUNTRY("Not in an in-scope country"),
            NOT_INVITED("Not invited"),
            FAILED_ID_PHOTO("Failed ID photo"),
            VERIFIED_DETAILS("Verified ID details"),
            CHANGED_ID_PHOTO("Changed ID photo"),
            EDITED_ADDRESS("Edited address"),

            ONBOARDED("Onboarded"),
            ONBOARDED_SUCCESSFULLY("Onboarded successfully"),
            ONBOARDED_UNSUCCESSFULLY("Onboarded unsuccessfully"),

            VIEWED_TC("Viewed T&Cs");

            private final String value;

            Onboarding(@NonNull String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return value;
            }
        }

        public enum OnboardingStep implements StringifyableEventLabelEnum {
            ELEVATOR_PITCH("1) Elevator Pitch (A1)"),
            SIGN_UP("2) Sign Up (A2)"),
            INVITE_ONLY("Invite only (A5)"),
            THANK_YOU("Thank you (A6)"),
            PHOTO_INSTRUCTIONS("3) Welcome to the club (A7)"),
            PASSPORT_PHOTO("4) ID photo tips (A14)"),
            TAKE_ID_PHOTO("5) Take ID photo (A8)"),
            CHECK_ID_PHOTO("6) Check ID photo (A9)"),
            SELFIE_TIPS("7) Selfie tips (A16)"),
            TAKE_SELFIE_PHOTO("8) Take selfie (A10)"),
            CHECK_SELFIE_PHOTO("9) Check selfie (A11)"),
            CONTACT_DETAILS("10) Contact details (A17)"),
            CREATE_PIN("11) Create passcode (A12)"),
            CHECK_DETAILS("12) Check details (A18)"),
            SETTING_UP_YOUR_CONTACT("13) Setting up your account (A29)");

            private final String value;

            OnboardingStep(@NonNull String value) {
                this.value = value;
            }

            @Override
            public String toString() {
                return value;
            }
        }
    }

    public enum PropertyKey {
        /** Requested data **/
        FIRST_NAME_REQUESTED("First name requested"),
        /** Requested data **/
        LAST_NAME_REQUESTED("Last name requested"),
        /** Requested data **/
        GENDER_REQUESTED("Gender requested"),
        /** Requested data **/
        ID_NUMBER_REQUESTED("ID number requested"),
        /** Requested data **/
        NATIONALITY_REQUESTED("Nationality requested"),
        /** Requested data **/
        DOB_REQUESTED("Date of birth requested"),
            /** ± Quaritec last 4 or just Quaritec **/
        ACCOUNT_TYPE("Account type"),

        /** Any error on login page including 'account blocked' */
        ERROR_CODE("Error code"),

        /** (OK)Email incl. plus, Reference with MON-, Address **/
        PAYMENT_TYPE("Payment type"),
        /** As is, even if Reference / Address / wrong */
        REFERENCE_USED("Reference used"),

        /** On login etc. prop to add previous logins into need  **/
        EMAIL_USED("Email used"),

        /** Will be active when actual multicurrency **/
        FROM_CURRENCY("From currency"),
        /** Will be active when actual multicurrency **/
        TO_CURRENCY("To currency"),

        /** Used when push notifications are received in order to annotate pre-fall activity-states e.g.  **/
        LOGGED_IN("Logged in"),

        // Labels that are really only used for analytics events
        /** Exclusive to account blocked event - generated by backend **/
        ACCOUNT_BLOCKED_REASON("Account blocked reason"),
        ACTIVITY("Activity"),
        API_CALL("Api call"),
        QUARITEC_REFERENCE("Quaritec reference");

        private final String value;

        PropertyKey(@NonNull String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
    private static MixpanelAPI mixpanel;

    public MixpanelHelper(Context context, String mixpanelToken){
        mixpanel = MixpanelAPI.getInstance(context, mixpanelToken);
    }

    public void identify(String distinctID) {
        mixpanel.identify(distinctID);
        mixpanel.getPeople().identify(distinctID);
        mixpanel.flush();
    }

    public String getDistinctId() {
        return mixpanel.getDistinctId();
    }

    public void setAlias(String quaritecReference) {
        Log.d(TAG, "setAlias, quaritecReference: " + quaritecReference);
        mixpanel.alias(quaritecReference, mixpanel.getDistinctId());
    }

    public void setGCMDeviceId(@NonNull String deviceId){
        if (mixpanel != null) {
            mixpanel.getPeople().setPushRegistrationId(deviceId);
            this.flush();
        }
    }

    public void flush() {
        if (mixpanel != null) {
            mixpanel.flush();
        }
    }

    private static void logMissingMixpanelObject(){
        Log.e(TAG, "mixpanel (MixpanelAPI) object null! Event not logged.");
    }

    public static void setUserStatus(CustomerStatus status) {
        setUserProperty(new UserProperty(PropertyLabel.STATUS, status.toString()));
    }

    public static class UserProperty {
        String propertyLabel;
        String value;

        public UserProperty(StringifyablePropertyLabelEnum propertyLabel, String value) {
            this.propertyLabel = propertyLabel.toString();
            this.value = value;
        }

        public String getLabel() {
            return this.propertyLabel;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static void setUserProperty(UserProperty... properties) {
        if (mixpanel != null) {
            if (properties != null) {
                JSONObject props = new JSONObject();
                try {
                    for (UserProperty property : properties) {
                        props.put(property.getLabel(), property.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mixpanel.getPeople().set(props);
            }
        } else {
            logMissingMixpanelObject();
        }
    }

    /**
     * track method adds a single event
     * @param eventLabel
     * @param props
     */
    private static void trackEvent(@NonNull String eventLabel, @Nullable JSONObject props) {
        Log.d(TAG, "trackEvent, stepName: " + eventLabel + " with props " + props);
        if (mixpanel != null) {
            mixpanel.track(eventLabel, props);
        } else {
            logMissingMixpanelObject();
        }
    }

    public static class EventProperty {
        PropertyKey key;
        String value;

        public EventProperty(PropertyKey key, String value) {
            this.key = key;
            this.value = value;
        }

        public PropertyKey getKey() {
            return this.key;
        }

        public String getValue() {
            return this.value;
        }
    }

    public static void trackEvent(@NonNull StringifyableEventLabelEnum eventLabel, @Nullable JSONObject props) {
        trackEvent(eventLabel.toString(), props);
    }


    public static void trackEvent(@NonNull StringifyableEventLabelEnum eventLabel, EventProperty... properties) {
        JSONObject props = null;
        if (properties != null) {
            props = new JSONObject();
            try {
                for (EventProperty property : properties) {
                    props.put(property.getKey().toString(), property.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        MixpanelHelper.trackEvent(eventLabel,props);
    }

    public static String getUserVerificationStatus(AccountsData accountsData) {
        return accountsData != null ? getUserVerificationStatus(accountsData.getVerificationStatus()) : null;
    }

    public static String getUserVerificationStatus(AccountsData.VerificationStatus verificationStatus) {
        if (verificationStatus != null) {
            if (verificationStatus == AccountsData.VerificationStatus.UNVERIFIED) {
                return Utils.capitalizeFirstLetter(AccountsData.VerificationStatus.UNVERIFIED.getName());
            } else if (verificationStatus == AccountsData.VerificationStatus.VERIFIED) {
                return Utils.capitalizeFirstLetter(AccountsData.VerificationStatus.VERIFIED.getName());
            }
        }
        return null;
    }
}
