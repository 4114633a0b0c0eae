// Part of the bank API stand-in: the logged-in client's profile (name, e-mail, the address the bank sends cards to).
package com.quaritec.standin.routes;

import com.google.gson.JsonObject;
import com.quaritec.standin.Bank;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

public class ClientRoutes implements BankServer.Routes {

    @Override
    public void register(BankServer server) {
        server.route("/client/client", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                Bank.Client client = call.authorizedClient();
                if (client == null) {
                    return call.nok(401);
                }
                JsonObject profile = new JsonObject();
                int space = client.name.lastIndexOf(' ');
                profile.addProperty("first_name", space < 0 ? client.name : client.name.substring(0, space));
                profile.addProperty("last_name", space < 0 ? "" : client.name.substring(space + 1));
                profile.addProperty("email", client.email);
                profile.addProperty("is_email_verified", true);
                profile.addProperty("address", DebitCardRoutes.card(call.bank, client.reference).deliveryAddress);
                JsonObject data = new JsonObject();
                data.addProperty("quaritec_reference", client.reference);
                data.addProperty("status", client.blockedCode == 0 ? "ACTIVE" : "BLOCKED");
                data.add("profile", profile);
                JsonObject answer = call.ok(0);
                answer.add("data", data);
                return answer;
            }
        });
    }
}
