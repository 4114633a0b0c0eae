// Part of the bank API stand-in: the bank's state (clients, their devices, passcodes and sessions) and its settings.
package com.quaritec.standin;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Bank {

    public static final int PASSCODE_ATTEMPTS = 3;

    public static class Client {
        public final String reference;
        public final String name;
        public final String email;
        public final Set<String> devices = new HashSet<>();
        public final List<Account> accounts = new ArrayList<>();
        /** Hex SHA-1 of the passcode. */
        public String passcodeHash;
        public int attemptsLeft = PASSCODE_ATTEMPTS;
        /** 0, or the error code that blocks the client (600 passcode attempts, 601, 602, 603 passcode to change, 604, 611). */
        public int blockedCode;
        /** True while the passcode is a temporary one the bank gave out: start session answers 3 until it is used. */
        public boolean temporaryPasscode;
        public String challenge;
        public String accessToken;

        Client(String reference, String name, String email) {
            this.reference = reference;
            this.name = name;
            this.email = email;
        }
    }

    public static class Account {
        public final String number;
        public final String sortCode;
        public final String currency;
        public final String currencySymbol;
        /** Available balance in minor units. */
        public long balance;

        public Account(String number, String sortCode, String currency, String currencySymbol, long balance) {
            this.number = number;
            this.sortCode = sortCode;
            this.currency = currency;
            this.currencySymbol = currencySymbol;
            this.balance = balance;
        }
    }

    private final Map<String, Client> clients = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** What get-configuration answers. */
    public final JsonObject configuration = new JsonObject();
    /** Newest app version: older ones are told an update is available. */
    public String latestAppVersion = "0.8.7";
    /** Oldest app version still served: older ones must update (message 55). */
    public String minimumAppVersion = "0.8.0";

    public Bank() {
        configuration.addProperty("mixpanel_token", "standin");
        configuration.addProperty("gcm_project_numb", "0");
        configuration.addProperty("session_length", 600);
        configuration.addProperty("support_phone_nr", "+440000000000");
        configuration.addProperty("support_text", "Call us and we unblock your access.");
    }

    /** A client whose app runs on the device with this ANDROID_ID and logs in with this passcode. */
    public Client addClient(String reference, String name, String email, String passcode, String androidId) {
        Client client = new Client(reference, name, email);
        client.passcodeHash = sha1(passcode);
        if (androidId != null) {
            client.devices.add(androidId);
        }
        clients.put(reference, client);
        return client;
    }

    public Client client(String reference) {
        return reference == null ? null : clients.get(reference);
    }

    public Client clientOnDevice(String androidId) {
        for (Client client : clients.values()) {
            if (client.devices.contains(androidId)) {
                return client;
            }
        }
        return null;
    }

    public Client clientWithAccessToken(String token) {
        for (Client client : clients.values()) {
            if (token.equals(client.accessToken)) {
                return client;
            }
        }
        return null;
    }

    public String newSession(String androidId) {
        String token = token();
        sessions.put(token, androidId);
        return token;
    }

    public String sessionDevice(String token) {
        return token == null ? null : sessions.get(token);
    }

    public String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    public static String sha1(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    /** Compares dotted version numbers. */
    public static int compareVersions(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
