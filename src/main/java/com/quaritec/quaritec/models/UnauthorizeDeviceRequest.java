/*
 * Request body that names an account by reference, sent as quaritec_reference, together with a
 * Device sent under the device key. Both are plain fields with getters and setters.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class UnauthorizeDeviceRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;

    private Device device;

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }
}
