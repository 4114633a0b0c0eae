/*
 * Exercises the address lookup against a local AddressLookupServer that is started before and
 * stopped after each test. The first test walks a two-step search. Filtering a partial postcode
 * yields one postcode entry whose next action is Find. Setting that entry's id as the last id
 * makes the same filter list the postcode's addresses. PostcodeAnywhere.getDetails then resolves
 * one address to its parts. The second test checks that an unknown id still calls back. The filter
 * helper turns the adapter's asynchronous filtering into a count by waiting on an AtomicReference.
 */
package com.quaritec.quaritec.helpers;

import static org.junit.Assert.assertEquals;

import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quaritec.quaritec.BankTestBase;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.PlacesAutoCompleteAdapter;
import com.quaritec.quaritec.models.postcodeanywhere.NewAutocompleteModel;
import com.quaritec.quaritec.models.postcodeanywhere.PlaceDetail;
import com.quaritec.standin.AddressLookupServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PostcodeAnywhereTest extends BankTestBase {

    @Before
    public void setUp() throws Exception {
        AddressLookupServer.start();
        connect();
    }

    @After
    public void tearDown() throws Exception {
        AddressLookupServer.stop();
    }

    @Test
    public void findsTheAddressesOfAPostcodeAndTheChosenOnesDetails() {
        PlacesAutoCompleteAdapter suggestions = new PlacesAutoCompleteAdapter(app, R.layout.list_item_address_autocomplete, "GB", null);
        assertEquals(1, filter(suggestions, "n1 9g"));
        NewAutocompleteModel postcode = suggestions.getLocation(0);
        assertEquals("Find", postcode.getNext());

        // With the postcode's id set as the last id, the same text is expected to return that
        // postcode's 3 addresses instead of the single postcode.
        suggestions.setLastId(postcode.getId());
        assertEquals(3, filter(suggestions, "n1 9g"));
        // Position 1 is the second address. Its row is inflated from
        // list_item_address_autocomplete under a throwaway FrameLayout parent and read through the
        // textView id.
        TextView address = suggestions.getView(1, null, new FrameLayout(app)).findViewById(R.id.textView);
        assertEquals("3 Acacia Avenue", address.getText().toString());

        final AtomicReference<PlaceDetail> detail = new AtomicReference<>();
        PostcodeAnywhere.getDetails(app, suggestions.getLocation(1).getId(), new PostcodeAnywhere.PlaceDetailsListener() {
            @Override
            public void onSuccess(PlaceDetail details) {
                detail.set(details);
            }
        });
        // The details arrive through the listener after getDetails returns, so await holds the
        // test until the reference is set.
        await(detail);
        assertEquals("3", detail.get().getBuildingNumber());
        assertEquals("Acacia Avenue", detail.get().getStreet());
        assertEquals("N1 9GU", detail.get().getPostalCode());
    }

    @Test
    public void anAddressIdTheLookupDoesNotKnowStillGetsAnAnswer() {
        final AtomicReference<Object> answer = new AtomicReference<>();
        PostcodeAnywhere.getDetails(app, "GB-9999", new PostcodeAnywhere.PlaceDetailsListener() {
            @Override
            public void onSuccess(PlaceDetail details) {
                // A null result is stored as the marker text, so the assertion can tell a null
                // answer apart from the reference's initial null.
                answer.set(details == null ? "no details" : details);
            }
        });
        assertEquals("no details", await(answer));
    }

    /** Suggestions found for the text. */
    private static int filter(PlacesAutoCompleteAdapter adapter, String text) {
        // onFilterComplete delivers the count after filtering finishes, not during the filter
        // call, which is why it is captured for await.
        final AtomicReference<Integer> count = new AtomicReference<>();
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int found) {
                count.set(found);
            }
        });
        return await(count);
    }
}
