/*
 * Carries settings the app receives at run time as JSON, keyed by the SerializedName strings:
 * service keys and tokens, support contact text, session length, a scan timeout, a document review
 * time and account limits. Most fields are private with getters only, while three are public and
 * can also be read or written directly.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class DynamicConfiguration {

    @SerializedName("google_api_key") private String googleApiKey;
    @SerializedName("mixpanel_token")   private String mixpanelToken;
    @SerializedName("post_code_anywhere")   public String postCodeAnywhere;
    @SerializedName("gcm_project_numb")   public String gcmProjectNumber;
    @SerializedName("support_phone_nr")   private String supportPhoneNr;
    @SerializedName("support_text")   private String supportText;
    /**
     * Held as a number, unlike the text settings; a missing key leaves 0.
     */
    @SerializedName("session_length")   private long sessionLength;
    @SerializedName("idscan_timeout")   private String idscanTimeout;
    @SerializedName("document_review_time")
    public String documentReviewTime;
    /**
     * The JSON keys differ from the field names, so renaming these fields does not affect parsing,
     * while changing the annotation strings does.
     */
    @SerializedName("fresh_desk_domain")
    private String ralrolorDomain;
    @SerializedName("fresh_desk_app_id")
    private String ralrolorAppId;
    @SerializedName("fresh_desk_app_secret")
    private String ralrolorAppSecret;

    /**
     * Has no annotation, so the JSON key must be exactly "limits".
     */
    private AccountLimits limits;

    public DynamicConfiguration() {}

    public String getGoogleApiKey() {
        return googleApiKey;
    }

    public String getMixpanelToken() {
        return mixpanelToken;
    }

    public String getPostCodeAnywhere() {
        return postCodeAnywhere;
    }

    public String getSupportPhoneNr() { return supportPhoneNr; }

    public String getSupportText() { return supportText; }

    public AccountLimits getLimits() {
        return limits;
    }

    public long getSessionLength() {
        return sessionLength;
    }

    public String getRalrolorDomain() {
        return ralrolorDomain;
    }

    public String getRalrolorAppId() {
        return ralrolorAppId;
    }

    public String getRalrolorAppSecret() {
        return ralrolorAppSecret;
    }

    public String getDocumentReviewTime() {
        return documentReviewTime;
    }

}
