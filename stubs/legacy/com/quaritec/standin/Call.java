// Part of the bank API stand-in: one request as a route sees it.
package com.quaritec.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.RecordedRequest;

public class Call {

    public final RecordedRequest request;
    public final JsonObject body;
    public final Bank bank;

    Call(RecordedRequest request, JsonObject body, Bank bank) {
        this.request = request;
        this.body = body;
        this.bank = bank;
    }

    public String string(String name) {
        JsonElement element = body.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public JsonObject object(String name) {
        JsonElement element = body.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** The client the quaritec_reference in the body names, or null. */
    public Bank.Client referencedClient() {
        return bank.client(string("quaritec_reference"));
    }

    /** The client whose access token the Authorization header carries, or null. */
    public Bank.Client authorizedClient() {
        String header = request.getHeader("Authorization");
        if (header == null || !header.startsWith("Bearer ")) {
            return null;
        }
        Bank.Client client = bank.clientWithAccessToken(header.substring(7));
        return client != null && client.reference.equals(string("quaritec_reference")) ? client : null;
    }

    public String androidId() {
        JsonElement id = object("device").get("androidId");
        return id == null || id.isJsonNull() ? null : id.getAsString();
    }

    public JsonObject ok(int message) {
        return answer("OK", message);
    }

    public JsonObject nok(int message) {
        return answer("NOK", message);
    }

    private JsonObject answer(String status, int message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        answer.addProperty("counter", 42);
        return answer;
    }
}
