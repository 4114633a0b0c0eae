/*
 * Response to a picture upload that returns a session token and a counter.
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.Response;

public class PictureUploadResponse extends Response {

    /**
     * Read from the JSON key "session_token"; the counter field uses its own name as the key.
     */
    @SerializedName("session_token")
    private String sessionToken;
    private int counter;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
