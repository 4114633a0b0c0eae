// Part of the bank API stand-in: the client's debit card (status, order, activate, block/unblock, PIN shown for the CVV).
package com.quaritec.standin.routes;

import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class DebitCardRoutes implements BankServer.Routes {

    public static class Card {
        public String status = "ACTIVE";
        public final String lastDigits = digits(4);
        public final String cvv = digits(3);
        public final String pin = digits(4);
        public Date deliveryDate = new Date();
        public String deliveryAddress = "1 High Street, London";
        public String blockReason;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final Map<Bank, Map<String, Card>> CARDS = new WeakHashMap<>();

    /** The client's current card; a client without one has an active card. */
    public static synchronized Card card(Bank bank, String reference) {
        Map<String, Card> cards = CARDS.get(bank);
        if (cards == null) {
            cards = new HashMap<>();
            CARDS.put(bank, cards);
        }
        Card card = cards.get(reference);
        if (card == null) {
            card = new Card();
            cards.put(reference, card);
        }
        return card;
    }

    private static synchronized void replace(Bank bank, String reference, Card card) {
        card(bank, reference);
        CARDS.get(bank).put(reference, card);
    }

    static String digits(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    private interface CardAction {
        /** Changes the card; answers false when the request is refused. */
        boolean apply(Call call, Bank.Client client, Card card);
    }

    @Override
    public void register(BankServer server) {
        route(server, "/client/debit-card/current", false, new CardAction() {
            @Override
            public boolean apply(Call call, Bank.Client client, Card card) {
                return true;
            }
        });
        server.route("/client/debit-card/new", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Card next = new Card();
                next.status = "REQUESTED";
                next.deliveryDate = new Date(System.currentTimeMillis() + 5 * DAY);
                next.deliveryAddress = card(call.bank, client.reference).deliveryAddress;
                return answer(call, client, next, false);
            }
        });
        server.route("/client/debit-card/create", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Card old = card(call.bank, client.reference);
                Card next = new Card();
                next.status = "REQUESTED";
                next.deliveryDate = new Date(System.currentTimeMillis() + 5 * DAY);
                next.deliveryAddress = old.deliveryAddress;
                old.status = "BLOCKED";
                old.blockReason = call.string("reason");
                replace(call.bank, client.reference, next);
                return answer(call, client, next, false);
            }
        });
        route(server, "/client/debit-card/current/activate", false, new CardAction() {
            @Override
            public boolean apply(Call call, Bank.Client client, Card card) {
                boolean delivered = !card.status.equals("ACTIVE") && card.deliveryDate != null
                        && (card.status.equals("REQUESTED") || card.status.equals("DISPATCHED") || card.status.equals("OVERDUE"));
                if (!delivered || !card.lastDigits.equals(call.string("last_four_digits"))) {
                    return false;
                }
                card.status = "ACTIVE";
                return true;
            }
        });
        route(server, "/client/debit-card/current/block", false, new CardAction() {
            @Override
            public boolean apply(Call call, Bank.Client client, Card card) {
                if (!card.status.equals("ACTIVE")) {
                    return false;
                }
                card.status = "BLOCKED";
                return true;
            }
        });
        route(server, "/client/debit-card/current/unblock", false, new CardAction() {
            @Override
            public boolean apply(Call call, Bank.Client client, Card card) {
                if (!card.status.equals("BLOCKED") && !card.status.equals("BLOCKED_PIN")) {
                    return false;
                }
                card.status = "ACTIVE";
                return true;
            }
        });
        route(server, "/client/debit-card/current/pin", true, new CardAction() {
            @Override
            public boolean apply(Call call, Bank.Client client, Card card) {
                return card.cvv.equals(call.string("secure_code"));
            }
        });
    }

    private static void route(BankServer server, String path, final boolean withPin, final CardAction action) {
        server.route(path, new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Card card = card(call.bank, client.reference);
                if (!action.apply(call, client, card)) {
                    return call.nok(400);
                }
                return answer(call, client, card, withPin);
            }
        });
    }

    /** The client's current card as the accounts data gives it. */
    public static JsonObject cardJson(Bank bank, Bank.Client client) {
        return cardJson(client, card(bank, client.reference), false);
    }

    private static JsonObject answer(Call call, Bank.Client client, Card card, boolean withPin) {
        JsonObject answer = call.ok(0);
        answer.add("data", cardJson(client, card, withPin));
        return answer;
    }

    private static JsonObject cardJson(Bank.Client client, Card card, boolean withPin) {
        JsonObject data = new JsonObject();
        data.addProperty("status", card.status);
        data.addProperty("last_digits", card.lastDigits);
        data.addProperty("cardholder_name", client.name);
        data.addProperty("delivery_address", card.deliveryAddress);
        data.addProperty("delivery_date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(card.deliveryDate));
        if (withPin) {
            data.addProperty("pin", card.pin);
        }
        return data;
    }
}
