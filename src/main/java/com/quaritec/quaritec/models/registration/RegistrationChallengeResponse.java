/*
 * Response to a registration challenge request. It holds a challenge token, a session token and a
 * counter.
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.Response;

public class RegistrationChallengeResponse extends Response {

    /**
     * The two tokens are read from snake_case JSON keys, while counter keeps its own field name as
     * the key.
     */
    @SerializedName("challenge_token")
    private String challengeToken;
    @SerializedName("session_token")
    private String sessionToken;
    /**
     * Left at 0 when the JSON has no counter key.
     */
    private int counter;


    public String getChallengeToken() {
        return challengeToken;
    }

    public void setChallengeToken(String challengeToken) {
        this.challengeToken = challengeToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

}
