// Part of the bank API stand-in: configuration, session start, device de-authorisation, logout, stay logged in.
package com.quaritec.standin.routes;

import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

public class SessionRoutes implements BankServer.Routes {

    @Override
    public void register(BankServer server) {
        server.route("/get-configuration", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                JsonObject answer = call.ok(0);
                answer.add("configuration", call.bank.configuration.deepCopy());
                return answer;
            }
        });
        server.route("/client/start-session", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                return startSession(call);
            }
        });
        server.route("/client/unauthorize-device", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.referencedClient();
                if (client == null || !client.devices.remove(call.androidId())) {
                    return call.nok(611);
                }
                client.accessToken = null;
                return call.ok(0);
            }
        });
        server.route("/logout", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                client.accessToken = null;
                return call.ok(0);
            }
        });
        server.route("/client/stay-logged-in", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                return call.authorizedClient() == null ? call.nok(401) : call.ok(0);
            }
        });
    }

    private static JsonObject startSession(Call call) {
        String androidId = call.androidId();
        String version = call.string("app_version");
        if (androidId == null || version == null) {
            return call.nok(3);
        }
        if (Bank.compareVersions(version, call.bank.minimumAppVersion) < 0) {
            return call.ok(55);
        }
        Bank.Client client = call.bank.clientOnDevice(androidId);
        JsonObject data = new JsonObject();
        data.addProperty("session_token", call.bank.newSession(androidId));
        data.addProperty("has_newer_version", Bank.compareVersions(version, call.bank.latestAppVersion) < 0);
        if (client == null) {
            JsonObject answer = call.ok(2);
            answer.add("data", data);
            return answer;
        }
        if (client.blockedCode != 0) {
            JsonObject answer = call.nok(client.blockedCode);
            answer.addProperty("quaritec_reference", client.reference);
            return answer;
        }
        data.addProperty("quaritec_reference", client.reference);
        data.addProperty("email", client.email);
        if (client.attemptsLeft < Bank.PASSCODE_ATTEMPTS) {
            data.addProperty("attempts", client.attemptsLeft);
        }
        JsonObject answer = call.ok(client.temporaryPasscode ? 3 : 1);
        answer.add("data", data);
        return answer;
    }
}
