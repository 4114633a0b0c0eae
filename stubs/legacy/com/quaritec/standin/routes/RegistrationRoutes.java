// Part of the bank API stand-in: sign-up of a new client (e-mail, citizenship, photos, phone and address, passcode, registration, details, account opening).
package com.quaritec.standin.routes;

import android.util.Base64;

import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * A sign-up belongs to the session its start-session opened. The app sends the new passcode's SHA-1 triple-DES
 * encrypted under a one-time registration challenge; the registered client logs in with that passcode.
 */
public class RegistrationRoutes implements BankServer.Routes {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** What a session has given so far. */
    static class SignUp {
        String email;
        int citizenship;
        String challenge;
        Bank.Client client;
        long documentSize;
        long selfieSize;
        JsonObject address;
        boolean approved;
    }

    private final Map<String, SignUp> signUps = new HashMap<>();
    private int nextReference = 100;

    @Override
    public void register(BankServer server) {
        // The address lookup service's key, given to the app with the configuration.
        server.bank().configuration.addProperty("post_code_anywhere", "standin");
        // The help desk's settings, given with the configuration too.
        server.bank().configuration.addProperty("fresh_desk_domain", "localhost");
        server.bank().configuration.addProperty("fresh_desk_app_id", "standin");
        server.bank().configuration.addProperty("fresh_desk_app_secret", "standin");
        server.route("/client/registration-email", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call);
                String email = call.string("email");
                if (signUp == null) {
                    return call.nok(13);
                }
                if (email == null || !EMAIL.matcher(email).matches()) {
                    return call.nok(1);
                }
                if (emailInUse(call.bank, email)) {
                    return call.nok(6);
                }
                signUp.email = email;
                return call.ok(0);
            }
        });
        server.route("/client/registration-citizenship", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call);
                if (signUp == null) {
                    return call.nok(13);
                }
                JsonObject body = call.body;
                if (!body.has("citizenship") || body.get("citizenship").getAsInt() <= 0) {
                    return call.nok(1);
                }
                signUp.citizenship = body.get("citizenship").getAsInt();
                return call.ok(0);
            }
        });
        server.route("/client/registration-challenge", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call);
                if (signUp == null) {
                    return call.nok(13);
                }
                if (signUp.email == null) {
                    return call.nok(29);
                }
                if (signUp.citizenship == 0) {
                    return call.nok(30);
                }
                signUp.challenge = call.bank.token();
                JsonObject answer = call.ok(0);
                answer.addProperty("challenge_token", signUp.challenge);
                return answer;
            }
        });
        server.route("/client/register", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call);
                if (signUp == null || signUp.challenge == null) {
                    return call.nok(15);
                }
                String hash = decrypt(call.string("challenge_response"), signUp.challenge);
                signUp.challenge = null;
                if (hash == null) {
                    return call.nok(15);
                }
                if (signUp.client != null || emailInUse(call.bank, signUp.email)) {
                    return call.nok(19);
                }
                String reference = "QR" + String.format("%06d", nextReference++);
                Bank.Client client = call.bank.addClient(reference, "", signUp.email, "", call.bank.sessionDevice(call.string("session_token")));
                client.passcodeHash = hash;
                client.accessToken = call.bank.token();
                client.accounts.add(new Bank.Account(String.format("%08d", 40000000 + nextReference), "04-00-04", "GBP", "£", 0));
                signUp.client = client;
                JsonObject answer = call.ok(0);
                answer.addProperty("authentication_token", client.accessToken);
                answer.addProperty("quaritec_reference", reference);
                return answer;
            }
        });
        // The photos come as multipart bodies: the session token is a header there.
        server.route("/client/document-upload", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call, call.request.getHeader("session_token"));
                if (signUp == null) {
                    return call.nok(13);
                }
                if (!isUpload(call)) {
                    return call.nok(54);
                }
                signUp.documentSize = call.request.getBodySize();
                return call.ok(0);
            }
        });
        server.route("/client/selfie-upload", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call, call.request.getHeader("session_token"));
                if (signUp == null) {
                    return call.nok(13);
                }
                if (!isUpload(call)) {
                    return call.nok(54);
                }
                signUp.selfieSize = call.request.getBodySize();
                return call.ok(0);
            }
        });
        server.route("/client/registration-phone-and-address", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUp(call);
                if (signUp == null) {
                    return call.nok(13);
                }
                JsonObject data = call.object("data");
                if (!has(data, "phone_nr") || !has(data, "post_code") || !has(data, "country")) {
                    return call.nok(1);
                }
                signUp.address = data;
                JsonObject answer = call.ok(0);
                answer.addProperty("verified", verified(data));
                answer.addProperty("country_tier", "TIER1");
                return answer;
            }
        });
        server.route("/client/approve-information", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                SignUp signUp = signUpOf(call.authorizedClient());
                if (signUp == null) {
                    return call.nok(401);
                }
                if (signUp.address == null || signUp.documentSize == 0 || signUp.selfieSize == 0) {
                    return call.nok(31);
                }
                boolean verified = !call.body.get("verify").getAsBoolean() || verified(signUp.address);
                signUp.approved = verified;
                JsonObject answer = call.ok(0);
                answer.addProperty("verified", verified);
                answer.addProperty("country_tier", "TIER1");
                return answer;
            }
        });
        server.route("/client/is-account-ready", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                JsonObject answer = call.ok(0);
                SignUp signUp = signUpOf(client);
                answer.addProperty("account_status", client.accounts.isEmpty() || signUp != null && !signUp.approved ? "PROCESSING" : "OPEN");
                return answer;
            }
        });
    }

    private SignUp signUp(Call call) {
        return signUp(call, call.string("session_token"));
    }

    private SignUp signUp(Call call, String token) {
        if (call.bank.sessionDevice(token) == null) {
            return null;
        }
        SignUp signUp = signUps.get(token);
        if (signUp == null) {
            signUp = new SignUp();
            signUps.put(token, signUp);
        }
        return signUp;
    }

    /** The sign-up that made the client, or null. */
    private SignUp signUpOf(Bank.Client client) {
        for (SignUp signUp : signUps.values()) {
            if (client != null && signUp.client == client) {
                return signUp;
            }
        }
        return null;
    }

    private static boolean isUpload(Call call) {
        String type = call.request.getHeader("Content-Type");
        return call.request.getBodySize() > 0 && type != null && type.startsWith("multipart/");
    }

    private static boolean has(JsonObject data, String name) {
        return data.has(name) && !data.get(name).isJsonNull() && !data.get(name).getAsString().trim().isEmpty();
    }

    /** An address is verified when it names the house, the street, the city and the postcode. */
    private static boolean verified(JsonObject address) {
        return has(address, "house_nr") && has(address, "street") && has(address, "city") && has(address, "post_code");
    }

    /** Whether a client signed up here already uses the e-mail. */
    private boolean emailInUse(Bank bank, String email) {
        for (SignUp other : signUps.values()) {
            if (other.client != null && other.client.email.equalsIgnoreCase(email)) {
                return true;
            }
        }
        return false;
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
