// Part of the bank API stand-in: the client's verification status and the ID document uploaded to raise the account's limits.
package com.quaritec.standin.routes;

import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class VerificationRoutes implements BankServer.Routes {

    private static final Map<Bank, Map<String, String>> STATUS = new WeakHashMap<>();
    private static final Map<Bank, Map<String, Long>> DOCUMENTS = new WeakHashMap<>();

    /** UNVERIFIED, PROCESSING_UPLOAD (a document is waiting for review) or VERIFIED, the default. */
    public static synchronized String status(Bank bank, String reference) {
        String status = STATUS.containsKey(bank) ? STATUS.get(bank).get(reference) : null;
        return status == null ? "VERIFIED" : status;
    }

    public static synchronized void setStatus(Bank bank, String reference, String status) {
        if (!STATUS.containsKey(bank)) {
            STATUS.put(bank, new HashMap<String, String>());
        }
        STATUS.get(bank).put(reference, status);
    }

    /** The size of the multipart upload (document and its part headers) the client sent last, or null. */
    public static synchronized Long documentSize(Bank bank, String reference) {
        return DOCUMENTS.containsKey(bank) ? DOCUMENTS.get(bank).get(reference) : null;
    }

    @Override
    public void register(BankServer server) {
        // What the configuration tells of limits (-1 is unlimited) and of how long a document review takes.
        JsonObject limits = new JsonObject();
        limits.addProperty("symbol", "£");
        limits.addProperty("unverified_inapp_payments", 0);
        limits.addProperty("verified_inapp_payments", -1);
        limits.addProperty("unverified_total_deposit_limit", 1000);
        limits.addProperty("verified_total_deposit_limit", 25000);
        limits.addProperty("unverified_transaction_limit", 250);
        limits.addProperty("verified_transaction_limit", 5000);
        limits.addProperty("unverified_ATM_daily_limit", 100);
        limits.addProperty("verified_ATM_daily_limit", 500);
        limits.addProperty("unverified_ATM_total_limit", 300);
        limits.addProperty("verified_ATM_total_limit", -1);
        server.bank().configuration.add("limits", limits);
        server.bank().configuration.addProperty("document_review_time", "2");
        server.route("/client/manual-document-upload", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                // Multipart calls carry the client's reference as a header and the file as the body.
                String header = call.request.getHeader("Authorization");
                Bank.Client client = header == null || !header.startsWith("Bearer ") ? null : call.bank.clientWithAccessToken(header.substring(7));
                if (client == null || !client.reference.equals(call.request.getHeader("quaritec_reference"))) {
                    return call.nok(401);
                }
                if (call.request.getBodySize() == 0 || !call.request.getHeader("Content-Type").startsWith("multipart/")) {
                    return call.nok(54);
                }
                synchronized (VerificationRoutes.class) {
                    if (!DOCUMENTS.containsKey(call.bank)) {
                        DOCUMENTS.put(call.bank, new HashMap<String, Long>());
                    }
                    DOCUMENTS.get(call.bank).put(client.reference, call.request.getBodySize());
                }
                setStatus(call.bank, client.reference, "PROCESSING_UPLOAD");
                return call.ok(0);
            }
        });
    }
}
