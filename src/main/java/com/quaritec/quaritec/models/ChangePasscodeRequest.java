/*
 * Request body for a passcode change, carrying the client reference, a password value and a time
 * stamp string, each set through its setter.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasscodeRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;
    /**
     * The password field maps to the JSON key password_token, not password.
     */
    @SerializedName("password_token")
    private String password;
    @SerializedName("time_stamp")
    private String timeStamp;




    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
