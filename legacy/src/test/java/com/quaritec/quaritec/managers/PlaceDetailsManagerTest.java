/*
 * Checks that PlaceDetailsManager fetches the details of a chosen autocomplete place from the test
 * server and delivers a response with a result. The listener stores that response in an
 * AtomicReference, and await blocks on it.
 */
package com.quaritec.quaritec.managers;

import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.models.PlaceDetailsResponse;
import com.quaritec.quaritec.models.autocomplete.AutocompleteModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PlaceDetailsManagerTest extends BankTestBase {

    @Test
    public void theDetailsOfAChosenPlaceComeBackWithTheConfiguredKey() {
        connect();
        // Gson builds a model with only place_id set, so the details request depends on nothing
        // else from the chosen place.
        AutocompleteModel chosen = new Gson().fromJson("{\"place_id\":\"place-1004\"}", AutocompleteModel.class);
        final AtomicReference<PlaceDetailsResponse> details = new AtomicReference<>();
        PlaceDetailsManager.getPlaceDetails(app, chosen, new PlaceDetailsManager.PlaceDetailsListener() {
            @Override
            public void onSuccess(PlaceDetailsResponse response) {
                details.set(response);
            }
        });
        assertNotNull(await(details).getResult());
    }
}
