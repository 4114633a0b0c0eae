/*
 * Request body holding only the client reference, written under the quaritec_reference key, for a
 * passcode-change challenge.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasscodeChallengeRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }
}
