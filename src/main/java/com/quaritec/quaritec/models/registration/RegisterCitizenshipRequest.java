/*
 * Request body for registering citizenship, with a counter, an int citizenship id and a session
 * token.
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;

public class RegisterCitizenshipRequest  {

    private int counter;
    /**
     * A numeric id rather than a name, so it must match the id scheme the receiving side uses.
     */
    private int citizenship;

    /**
     * Written under the JSON key "session_token".
     */
    @SerializedName("session_token")
    private String sessionToken;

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

    public int getCitizenship() {
        return citizenship;
    }

    public void setCitizenship(int citizenship) {
        this.citizenship = citizenship;
    }



}
