// Part of the bank API stand-in: payments (start, receiver check of UK or euro details, send), saved payees, currencies and rates, transactions updates.
package com.quaritec.standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class PaymentRoutes implements BankServer.Routes {

    /** A payment out of one of the client's accounts. */
    public static class Payment {
        public long id;
        public String accountNumber;
        public long amount;
        public Date date = new Date();
        public String status = "SUCCEEDED";
        public String reference;
        public String otherPartyName;
        public String otherPartyAccount;
        public String otherPartySortCode;
        public String otherPartyIban;
        public String otherPartyBic;
        public String currencyTo;
    }

    /** What the bank keeps of one client's payments. */
    public static class Ledger {
        public final List<Payment> payments = new ArrayList<>();
        /** Saved payees, as the app sent them, with the contact_id the bank gave. */
        public final List<JsonObject> contacts = new ArrayList<>();
        final Set<String> openTokens = new HashSet<>();
        long nextId = 1;
        long nextContactId = 1;
    }

    /** Pounds that one unit of the currency costs (the app divides by it), and the fee in percent, of the currencies paid out. */
    static final String[][] CURRENCIES = {
            {"GBP", "British pound", "1", "0"},
            {"EUR", "Euro", "0.85", "0.5"},
            {"USD", "US dollar", "0.79", "0.5"},
    };
    static final long MINIMUM_PAYMENT = 200;

    private static final Map<Bank, Map<String, Ledger>> LEDGERS = new WeakHashMap<>();

    public static synchronized Ledger ledger(Bank bank, String reference) {
        Map<String, Ledger> ledgers = LEDGERS.get(bank);
        if (ledgers == null) {
            ledgers = new HashMap<>();
            LEDGERS.put(bank, ledgers);
        }
        Ledger ledger = ledgers.get(reference);
        if (ledger == null) {
            ledger = new Ledger();
            ledgers.put(reference, ledger);
        }
        return ledger;
    }

    static String date(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(date);
    }

    static String money(long minor) {
        return BigDecimal.valueOf(minor, 2).toPlainString();
    }

    static Long minorUnits(String amount) {
        try {
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.UNNECESSARY).unscaledValue().longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Bank.Account account(Bank.Client client, String number) {
        for (Bank.Account account : client.accounts) {
            if (number == null || account.number.equals(number)) {
                return account;
            }
        }
        return null;
    }

    /** The account's payments as the accounts data lists them, newest first. */
    public static JsonArray paymentsJson(Bank bank, Bank.Client client, Bank.Account account) {
        JsonArray array = new JsonArray();
        List<Payment> payments = ledger(bank, client.reference).payments;
        long largest = 1;
        for (Payment payment : payments) {
            largest = Math.max(largest, payment.amount);
        }
        for (int i = payments.size() - 1; i >= 0; i--) {
            Payment payment = payments.get(i);
            if (!payment.accountNumber.equals(account.number)) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("payment_id", payment.id);
            item.addProperty("direction", "OUT");
            item.addProperty("amount", money(payment.amount));
            item.addProperty("amount_without_fees", money(payment.amount));
            item.addProperty("fees_amount", "0.00");
            item.addProperty("date", date(payment.date));
            item.addProperty("modified_date", date(payment.date));
            item.addProperty("reference", payment.reference);
            item.addProperty("status", payment.status);
            item.addProperty("currency_from", account.currency);
            item.addProperty("currency_to", payment.currencyTo);
            item.addProperty("other_party_name", payment.otherPartyName);
            item.addProperty("other_party_account", payment.otherPartyAccount);
            item.addProperty("other_party_sort_code", payment.otherPartySortCode);
            item.addProperty("other_party_iban", payment.otherPartyIban);
            item.addProperty("other_party_bic", payment.otherPartyBic);
            item.addProperty("scale", (double) payment.amount / largest);
            array.add(item);
        }
        return array;
    }

    /** The funds of the account, keyed by today. */
    public static JsonObject fundsJson(Bank.Account account) {
        JsonObject balance = new JsonObject();
        balance.addProperty("available_balance", money(account.balance));
        balance.addProperty("current_balance", money(account.balance));
        JsonObject funds = new JsonObject();
        funds.add(new SimpleDateFormat("yyyy-MM-dd'T'00:00:00Z", Locale.US).format(new Date()), balance);
        return funds;
    }

    /** The currency's fee list, and what it comes to on an amount in pence (rounded up, as the app does), included in that amount. */
    static JsonObject fees(String[] currency, long amount) {
        JsonObject fee = new JsonObject();
        fee.addProperty("fee_percentage", Double.parseDouble(currency[3]));
        JsonArray list = new JsonArray();
        list.add(fee);
        JsonObject fees = new JsonObject();
        fees.addProperty("total_fees_amount", BigDecimal.valueOf(amount, 2).multiply(new BigDecimal(currency[3])).movePointLeft(2).setScale(2, RoundingMode.CEILING));
        fees.add("transaction_fee_list", list);
        return fees;
    }

    /** 0 when the receiver's UK bank details are well formed and not the sender's own, else the error message. */
    static int checkReceiver(Bank.Account from, String sortCode, String accountNumber) {
        String code = sortCode == null ? "" : sortCode.replace("-", "");
        if (!code.matches("\\d{6}") || accountNumber == null || !accountNumber.matches("\\d{8}")) {
            return 40;
        }
        if (code.equals(from.sortCode) && accountNumber.equals(from.number)) {
            return 40;
        }
        return 0;
    }

    /** 0 when a euro payee's IBAN has its check digits right (ISO 13616: mod 97 is 1) and the BIC its form, else 40 as for UK details. */
    static int checkEuroReceiver(String iban, String bic) {
        String number = iban == null ? "" : iban.replace(" ", "").toUpperCase(Locale.US);
        if (!number.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}") || bic == null || !bic.trim().toUpperCase(Locale.US).matches("[A-Z]{6}[A-Z0-9]{2}([A-Z0-9]{3})?")) {
            return 40;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : (number.substring(4) + number.substring(0, 4)).toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1 ? 0 : 40;
    }

    @Override
    public void register(BankServer server) {
        server.route("/client/payment/start-payment", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                String token = call.bank.token();
                ledger(call.bank, client.reference).openTokens.add(token);
                JsonObject answer = call.ok(0);
                answer.addProperty("payment_token", token);
                JsonArray contacts = new JsonArray();
                for (JsonObject contact : ledger(call.bank, client.reference).contacts) {
                    contacts.add(contact);
                }
                answer.add("contact_payments", contacts);
                return answer;
            }
        });
        server.route("/client/payment/add-payment-contact", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Ledger ledger = ledger(call.bank, client.reference);
                JsonObject contact = call.object("contact");
                long id = contact.has("contact_id") && contact.get("contact_id").getAsLong() > 0
                        ? contact.get("contact_id").getAsLong() : ledger.nextContactId++;
                removeContact(ledger, id);
                contact.addProperty("contact_id", id);
                ledger.contacts.add(contact);
                JsonObject answer = call.ok(0);
                answer.addProperty("contact_id", id);
                return answer;
            }
        });
        server.route("/client/payment/remove-payment-contact", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                String id = call.string("contact_id");
                return id != null && removeContact(ledger(call.bank, client.reference), Long.parseLong(id)) ? call.ok(0) : call.nok(54);
            }
        });
        server.route("/client/payment/get-all-currencies", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                if (call.authorizedClient() == null) {
                    return call.nok(401);
                }
                JsonArray currencies = new JsonArray();
                for (String[] currency : CURRENCIES) {
                    JsonObject item = new JsonObject();
                    item.addProperty("code", currency[0]);
                    item.addProperty("name", currency[1]);
                    item.addProperty("conversion_rate", Double.parseDouble(currency[2]));
                    item.add("fees", fees(currency, 0));
                    currencies.add(item);
                }
                JsonObject answer = call.ok(0);
                answer.add("currencies", currencies);
                return answer;
            }
        });
        server.route("/client/payment/get-conversion-rates", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                if (call.authorizedClient() == null) {
                    return call.nok(401);
                }
                String[] to = null;
                for (String[] currency : CURRENCIES) {
                    if (currency[0].equals(call.string("currency_to"))) {
                        to = currency;
                    }
                }
                Long amount = call.string("amount") == null ? null : minorUnits(call.string("amount"));
                if (to == null || amount == null) {
                    return call.nok(54);
                }
                if (amount < MINIMUM_PAYMENT) {
                    return call.nok(53);
                }
                BigDecimal rate = new BigDecimal(to[2]);
                JsonObject fees = fees(to, amount);
                JsonObject data = new JsonObject();
                data.addProperty("rate", rate.toPlainString());
                data.addProperty("amount_to", BigDecimal.valueOf(amount, 2).subtract(fees.get("total_fees_amount").getAsBigDecimal())
                        .divide(rate, 2, RoundingMode.HALF_UP).toPlainString());
                data.add("fees", fees);
                JsonObject answer = call.ok(0);
                answer.add("data", data);
                return answer;
            }
        });
        server.route("/client/payment/verify-payment-receiver", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Bank.Account from = account(client, call.string("sending_account_number"));
                boolean euro = "EUR".equals(call.string("currency_to"));
                int error = from == null ? 54 : euro ? checkEuroReceiver(call.string("iban"), call.string("bic_swift"))
                        : checkReceiver(from, call.string("sort_code"), call.string("receiving_account_number"));
                if (error != 0) {
                    return call.nok(error);
                }
                JsonObject answer = call.ok(0);
                answer.addProperty("is_valid", true);
                answer.addProperty("time_of_arrival", date(new Date()));
                answer.addProperty("transaction_type", euro ? "INTERNATIONAL" : "LOCAL");
                return answer;
            }
        });
        server.route("/client/payment/create-local-payment", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                Ledger ledger = ledger(call.bank, client.reference);
                String token = call.string("payment_token");
                JsonObject data = call.object("payment_data");
                Bank.Account from = account(client, null);
                if (token == null || !ledger.openTokens.contains(token) || from == null) {
                    return call.nok(54);
                }
                String sortCode = string(data, "sort_code");
                String accountNumber = string(data, "receiver_account");
                boolean euro = "EUR".equals(string(data, "currency_to"));
                int error = euro ? checkEuroReceiver(string(data, "iban"), string(data, "bic_swift")) : checkReceiver(from, sortCode, accountNumber);
                if (error != 0) {
                    return call.nok(error);
                }
                Long amount = string(data, "amount") == null ? null : minorUnits(string(data, "amount"));
                if (amount == null || amount < MINIMUM_PAYMENT) {
                    return call.nok(53);
                }
                if (amount > from.balance) {
                    return call.nok(37);
                }
                ledger.openTokens.remove(token);
                from.balance -= amount;
                Payment payment = new Payment();
                payment.id = ledger.nextId++;
                payment.accountNumber = from.number;
                payment.amount = amount;
                payment.reference = string(data, "reference");
                payment.otherPartyName = string(data, "receiver_name");
                payment.otherPartyAccount = accountNumber;
                payment.otherPartySortCode = euro ? null : sortCode.replace("-", "");
                payment.otherPartyIban = euro ? string(data, "iban").replace(" ", "") : null;
                payment.otherPartyBic = euro ? string(data, "bic_swift").trim() : null;
                payment.currencyTo = string(data, "currency_to");
                ledger.payments.add(payment);
                JsonObject answer = call.ok(0);
                answer.addProperty("payment_token", token);
                answer.addProperty("payment_status", payment.status);
                answer.addProperty("time_of_arrival", date(payment.date));
                answer.addProperty("payment_type", euro ? "INTERNATIONAL" : "LOCAL");
                return answer;
            }
        });
        server.route("/client/account/get-payments-created-modified", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                Bank.Account account = client == null ? null : account(client, call.string("account_number"));
                if (account == null) {
                    return call.nok(401);
                }
                JsonObject data = new JsonObject();
                data.addProperty("is_last_month", true);
                data.add("funds", fundsJson(account));
                data.add("funds_graphs", new JsonObject());
                data.add("payments", paymentsJson(call.bank, client, account));
                JsonObject answer = call.ok(0);
                answer.add("data", data);
                return answer;
            }
        });
    }

    private static boolean removeContact(Ledger ledger, long id) {
        for (int i = 0; i < ledger.contacts.size(); i++) {
            if (ledger.contacts.get(i).get("contact_id").getAsLong() == id) {
                ledger.contacts.remove(i);
                return true;
            }
        }
        return false;
    }

    private static String string(JsonObject object, String name) {
        return object.get(name) == null || object.get(name).isJsonNull() ? null : object.get(name).getAsString();
    }
}
