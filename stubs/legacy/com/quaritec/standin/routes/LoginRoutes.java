// Part of the bank API stand-in: login challenge and login, change-passcode challenge and change passcode.
package com.quaritec.standin.routes;

import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app proves its passcode by HMAC-SHA256 of the passcode's SHA-1 under a one-time challenge, and sends a new
 * passcode's SHA-1 triple-DES encrypted under a one-time challenge.
 */
public class LoginRoutes implements BankServer.Routes {

    @Override
    public void register(BankServer server) {
        server.route("/challenge", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.referencedClient();
                if (client == null || !client.devices.contains(call.androidId())) {
                    return call.nok(611);
                }
                return challenge(call, client);
            }
        });
        server.route("/login", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                return login(call);
            }
        });
        server.route("/client/get-change-passcode-challenge", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = passcodeOwner(call);
                return client == null ? call.nok(401) : challenge(call, client);
            }
        });
        server.route("/client/change-passcode", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = passcodeOwner(call);
                if (client == null) {
                    return call.nok(401);
                }
                String challenge = client.challenge;
                client.challenge = null;
                String hash = decrypt(call.string("password_token"), challenge);
                if (hash == null || !hash.matches("[0-9a-f]{40}")) {
                    return call.nok(10);
                }
                client.passcodeHash = hash;
                if (client.blockedCode == 603) {
                    client.blockedCode = 0;
                }
                return call.ok(0);
            }
        });
    }

    /**
     * The logged-in client, or, without an access token, the referenced client who must change the passcode before
     * logging in again (blocked with 603, as start session told the app).
     */
    private static Bank.Client passcodeOwner(Call call) {
        if (call.request.getHeader("Authorization") != null) {
            return call.authorizedClient();
        }
        Bank.Client client = call.referencedClient();
        return client != null && client.blockedCode == 603 ? client : null;
    }

    private static JsonObject challenge(Call call, Bank.Client client) {
        client.challenge = call.bank.token();
        JsonObject answer = call.ok(0);
        answer.addProperty("challenge", client.challenge);
        return answer;
    }

    private static JsonObject login(Call call) {
        Bank.Client client = call.referencedClient();
        if (client == null) {
            return call.nok(404);
        }
        if (client.blockedCode != 0) {
            return call.nok(client.blockedCode);
        }
        String challenge = client.challenge;
        client.challenge = null;
        String password = call.string("password");
        if (challenge == null || password == null || !password.equals(hmacSha256(challenge, client.passcodeHash))) {
            client.attemptsLeft--;
            if (client.attemptsLeft <= 0) {
                client.blockedCode = 600;
            }
            JsonObject answer = call.nok(401);
            answer.addProperty("attempts", Math.max(client.attemptsLeft, 0));
            return answer;
        }
        client.attemptsLeft = Bank.PASSCODE_ATTEMPTS;
        client.temporaryPasscode = false;
        client.accessToken = call.bank.token();
        JsonObject answer = call.ok(0);
        answer.addProperty("access_token", client.accessToken);
        answer.addProperty("username", client.reference);
        answer.addProperty("is_first_login_on_this_device", false);
        JsonArray roles = new JsonArray();
        roles.add("CLIENT");
        answer.add("roles", roles);
        return answer;
    }

    private static String hmacSha256(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
            byte[] bytes = mac.doFinal(data.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decrypt(String token, String key) {
        if (token == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 24), "DESede"));
            return new String(cipher.doFinal(Base64.decode(token, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
