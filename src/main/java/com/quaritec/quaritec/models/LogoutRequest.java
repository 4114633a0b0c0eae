/*
 * Serialises to a JSON object with a single quaritec_reference key holding the value given to the
 * constructor.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class LogoutRequest {
    @SerializedName("quaritec_reference") private String quaritecReference;

    public LogoutRequest(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }
}
