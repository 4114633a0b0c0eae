/*
 * Holds a service response's integer status, its message and a JSON body, each mapped by
 * annotation to the field names "status", "message" and "jsonString". The body is kept only as a
 * JSONObject, and setJson reparses the object's text through setJsonString.
 */
package com.ralrolor.mobihelp.service.models;

import com.ralrolor.mobihelp.util.JsonParser;
import com.ralrolor.mobihelp.util.annotation.ApiGetter;
import com.ralrolor.mobihelp.util.annotation.ApiModel;
import com.ralrolor.mobihelp.util.annotation.ApiSetter;

import org.json.JSONObject;

@ApiModel(modelName = "GenericResponse")
public class GenericResponse implements Response
{
    private String message;

    private int status;

    private JSONObject json = new JSONObject();

    public GenericResponse()
    {
    }

    @ApiSetter(fieldName = "jsonString")
    public void setJsonString(String jsonString)
    {
        json = new JsonParser(jsonString).toJsonObject();
    }

    public boolean isSuccess()
    {
        // Status 0 is the only value treated as success, and status defaults to 0, so a response
        // whose status was never set reports success.
        return getStatus() == 0;
    }

    public JSONObject getJson()
    {
        getJsonString();
        return json;
    }

    @ApiGetter(fieldName = "jsonString")
    public String getJsonString()
    {
        return json.toString();
    }

    public void setJson(JSONObject json)
    {
        // A null argument leaves the current body unchanged instead of clearing it.
        if (json != null) {
            setJsonString(json.toString());
        }
    }

    @ApiGetter(fieldName = "status")
    public int getStatus() {
        return status;
    }

    @ApiSetter(fieldName = "status")
    public void setStatus(int status) {
        this.status = status;
    }

    @ApiSetter(fieldName = "message")
    public void setMessage(String message) {
        this.message = message;
    }
}
