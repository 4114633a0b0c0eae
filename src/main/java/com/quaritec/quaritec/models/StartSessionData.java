/*
 * Holds the data part of a session-start reply as Gson reads it. Snake_case JSON keys are mapped
 * through the annotations, and the other fields are matched by their own names. The branch fields
 * and hasNewerVersion have no setters, so only deserialization fills them, while callers can also
 * set the remaining fields.
 */
package com.quaritec.quaritec.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class StartSessionData {

    @SerializedName("session_token")
    private String sessionToken;
    private int counter;
    @SerializedName("quaritec_reference")
    private String quaritecReference;
    private String email;
    /**
     * Starts at -1, so a reading of -1 means no attempts value was supplied or set, which is
     * distinct from zero.
     */
    private int attempts = -1;
    @SerializedName("branch_invite")
    private boolean branchInvite;
    @SerializedName("branch_invited")
    private boolean branchInvited;
    @SerializedName("branch_logo_url")
    private String branchLogoUrl;
    @SerializedName("branch_message")
    private String branchMessage;
    @SerializedName("has_newer_version")
    private boolean hasNewerVersion;

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getAttempts() {
        return attempts;
    }

    public boolean isBranchInvite() {
        return branchInvite;
    }

    public boolean isBranchInvited() {
        return branchInvited;
    }

    /**
     * Both branch getters may return null when the reply has no such value, as the annotation
     * warns callers.
     */
    @Nullable
    public String getBranchLogoUrl() {
        return branchLogoUrl;
    }

    @Nullable
    public String getBranchMessage() {
        return branchMessage;
    }

    /**
     * Stays false unless the reply sets has_newer_version to true.
     */
    public boolean hasNewerVersion() {
        return hasNewerVersion;
    }
}
