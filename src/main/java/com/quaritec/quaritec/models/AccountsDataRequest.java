/*
 * Request body naming a client by reference, with a counter value and the device's UTC offset in
 * minutes.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.utils.Utils;

public class AccountsDataRequest {

    @SerializedName("quaritec_reference")
    private String quaritecReference;
    private int counter;
    /**
     * Computed once when the request is built; there is no setter, so it can't change afterwards.
     */
    private long timezone = Utils.getUtcOffsetInMinutes();

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
