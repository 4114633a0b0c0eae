/*
 * A Response subtype that reads session_token and device_verification_id from the reply. Only the
 * verification id has a getter.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class ValidateEmailAndSendDeviceAuthorisationResponse extends Response {

    @SerializedName("session_token")
    private String sessionToken;

    @SerializedName("device_verification_id")
    private String deviceVerificationId;

    public String getDeviceVerificationId() {
        return deviceVerificationId;
    }
}
