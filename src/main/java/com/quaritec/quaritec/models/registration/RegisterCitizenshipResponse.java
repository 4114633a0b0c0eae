/*
 * Response to citizenship registration. It holds a session token and a counter but has no
 * accessors, so neither value can be read outside the class.
 */
package com.quaritec.quaritec.models.registration;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.Response;

public class RegisterCitizenshipResponse extends Response {

    @SerializedName("session_token")
    private String sessionToken;
    private int counter;

}
