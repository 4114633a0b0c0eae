/*
 * Client record with its reference, status string and ClientProfile; the fields have package
 * access, so classes in models can read them without the getters.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class Client {

    @SerializedName("quaritec_reference")
    String quaritecReference;
    String status;
    ClientProfile profile;

    public Client() {}

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public ClientProfile getProfile() {
        return profile;
    }

    public String getStatus() {
        return status;
    }
}
