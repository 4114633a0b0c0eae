// Part of the bank API stand-in: the logged-in client's accounts data (accounts with balances and payments, the current debit card).
package com.quaritec.standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;


public class AccountsDataRoutes implements BankServer.Routes {

    @Override
    public void register(BankServer server) {
        server.route("/client/account/accounts-data-v2", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                JsonArray accounts = new JsonArray();
                for (Bank.Account account : client.accounts) {
                    JsonObject item = new JsonObject();
                    item.addProperty("account_number", account.number);
                    item.addProperty("sort_code", account.sortCode);
                    item.addProperty("currency", account.currency);
                    item.addProperty("currency_symbol", account.currencySymbol);
                    item.addProperty("account_name", client.name);
                    item.addProperty("is_last_month", true);
                    item.add("funds", PaymentRoutes.fundsJson(account));
                    item.add("funds_graphs", new JsonObject());
                    item.add("payments", PaymentRoutes.paymentsJson(call.bank, client, account));
                    accounts.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("accounts", accounts);
                data.add("possible_new_accounts", new JsonArray());
                data.addProperty("verification_status", VerificationRoutes.status(call.bank, client.reference));
                data.add("current_debit_card", DebitCardRoutes.cardJson(call.bank, client));
                JsonObject answer = call.ok(0);
                answer.add("data", data);
                return answer;
            }
        });
    }
}
