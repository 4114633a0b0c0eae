/*
 * Requests details for an autocomplete result over HTTP with Ion and passes the parsed response to
 * a listener. The API key comes from the configuration held by DynamicConfigurationManager, so
 * that configuration must have been fetched first.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.quaritec.quaritec.conf.Conf;
import com.quaritec.quaritec.models.PlaceDetailsResponse;
import com.quaritec.quaritec.models.autocomplete.AutocompleteModel;

public class PlaceDetailsManager {

    private static String TAG = PlaceDetailsManager.class.getSimpleName();

    private static String detailsPath = "/maps/api/place/details/json";

    public static void getPlaceDetails(Context context, AutocompleteModel model, final PlaceDetailsListener listener) {
        String googleApyKey = DynamicConfigurationManager.getCurrentConfiguration().getGoogleApiKey();
        // Neither the place id nor the key is URL-encoded before being added to the query.
        String url = Conf.API_URL + detailsPath + "?placeid=" + model.getPlaceId();
        url = url + "&key=" + googleApyKey;

        Ion.with(context)
                .load(url)
                .as(PlaceDetailsResponse.class)
                .setCallback(new FutureCallback<PlaceDetailsResponse>() {
                    @Override
                    public void onCompleted(Exception e, PlaceDetailsResponse result) {
                        // Only success reaches the listener: an exception or a null result
                        // produces no callback, and a null listener is allowed.
                        if (e == null && result != null && listener != null) {
                            listener.onSuccess(result);
                        }
                    }
                });
    }

    public interface PlaceDetailsListener {
        void onSuccess(PlaceDetailsResponse response);
    }
}
