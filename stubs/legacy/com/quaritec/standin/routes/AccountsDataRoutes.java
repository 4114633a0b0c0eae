// Part of the bank API stand-in: the logged-in client's accounts data (accounts with balances; no payments yet).
package com.quaritec.standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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
                String today = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00Z", Locale.US).format(new Date());
                JsonArray accounts = new JsonArray();
                for (Bank.Account account : client.accounts) {
                    JsonObject funds = new JsonObject();
                    JsonObject balance = new JsonObject();
                    balance.addProperty("available_balance", String.format(Locale.US, "%d.%02d", account.balance / 100, account.balance % 100));
                    funds.add(today, balance);
                    JsonObject item = new JsonObject();
                    item.addProperty("account_number", account.number);
                    item.addProperty("sort_code", account.sortCode);
                    item.addProperty("currency", account.currency);
                    item.addProperty("currency_symbol", account.currencySymbol);
                    item.addProperty("account_name", client.name);
                    item.addProperty("is_last_month", true);
                    item.add("funds", funds);
                    item.add("funds_graphs", new JsonObject());
                    item.add("payments", new JsonArray());
                    accounts.add(item);
                }
                JsonObject data = new JsonObject();
                data.add("accounts", accounts);
                data.add("possible_new_accounts", new JsonArray());
                data.addProperty("verification_status", "VERIFIED");
                JsonObject answer = call.ok(0);
                answer.add("data", data);
                return answer;
            }
        });
    }
}
