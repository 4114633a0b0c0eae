// Part of the bank API stand-in: the place details service (managers/PlaceDetailsManager.java), answering from the places it keeps.
package com.quaritec.standin.routes;

import com.google.gson.JsonObject;
import com.quaritec.standin.BankServer;
import com.quaritec.standin.Call;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class PlaceRoutes implements BankServer.Routes {

    private static final String KEY = "standin";

    /** The places known, by place id. */
    private final Map<String, JsonObject> places = new LinkedHashMap<>();

    public PlaceRoutes() {
        add("place-1001", "1 Acacia Avenue", "1 Acacia Avenue, London N1 9GU, UK");
        add("place-1004", "12 Market Street", "12 Market Street, Manchester M1 1PW, UK");
        add("place-1006", "7 Castle Road", "7 Castle Road, Edinburgh EH1 2NG, UK");
    }

    @Override
    public void register(BankServer server) {
        // The places service's key, given to the app with the configuration.
        server.bank().configuration.addProperty("google_api_key", KEY);
        server.route("/maps/api/place/details/json", new BankServer.Handler() {
            @Override
            public JsonObject handle(Call call) {
                HttpUrl url = call.request.getRequestUrl();
                // Only the three places set up in the constructor are found, each with just id,
                // name and formatted address; the Google Places service resolves any valid place
                // id and returns fuller details.
                JsonObject place = places.get(url.queryParameter("placeid"));
                JsonObject answer = new JsonObject();
                if (!KEY.equals(url.queryParameter("key"))) {
                    answer.addProperty("status", "REQUEST_DENIED");
                } else if (place == null) {
                    answer.addProperty("status", url.queryParameter("placeid") == null ? "INVALID_REQUEST" : "NOT_FOUND");
                } else {
                    answer.addProperty("status", "OK");
                    answer.add("result", place);
                }
                return answer;
            }
        });
    }

    private void add(String placeId, String name, String address) {
        JsonObject place = new JsonObject();
        place.addProperty("place_id", placeId);
        place.addProperty("name", name);
        place.addProperty("formatted_address", address);
        places.put(placeId, place);
    }
}
