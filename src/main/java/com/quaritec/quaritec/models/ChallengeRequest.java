/*
 * Request body carrying a Device with a client reference; the reference field's name already
 * equals its quaritec_reference key, so the annotation just pins that key.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class ChallengeRequest {
    private Device device;
    @SerializedName("quaritec_reference")
    private String quaritec_reference;


    public String getQuaritec_reference() {
        return quaritec_reference;
    }

    public void setQuaritec_reference(String quaritec_reference) {
        this.quaritec_reference = quaritec_reference;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

}
