/*
 * Checks that TransactionsAdapter2 keeps a single loading row when payments are added twice while
 * the loader is shown. The adapter starts empty with a pound symbol, and the loaders helper counts
 * items of type LOADING.
 */
package com.quaritec.quaritec.adapters;

import static org.junit.Assert.assertEquals;

import com.quaritec.quaritec.models.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransactionsAdapter2Test {

    @Test
    public void aRefreshWhileTheLoaderIsShownKeepsOneLoader() {
        TransactionsAdapter2 adapter = new TransactionsAdapter2(RuntimeEnvironment.getApplication(),
                new ArrayList<TransactionsAdapter2.AdapterItem>(), "£");
        Payment payment = new Payment();
        payment.setDate(new Date());
        payment.setStatus("COMPLETED");
        List<Payment> payments = Collections.singletonList(payment);
        adapter.setShowLoadingItem(true);
        adapter.addPayments(payments, false);
        loaders(adapter).get(0).hasAnimatedOut = false; // as the loader's view marks it once shown

        // A second add of the same one-payment list, with the loading flag still on, must not
        // append another LOADING item: exactly 1 is expected.
        adapter.addPayments(payments, false);
        assertEquals(1, loaders(adapter).size());
    }

    /**
     * Walks every position through getCount and getItem, so each loader is counted wherever it
     * sits, not just the last.
     */
    private static List<TransactionsAdapter2.AdapterItem> loaders(TransactionsAdapter2 adapter) {
        List<TransactionsAdapter2.AdapterItem> loaders = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).itemType == TransactionsAdapter2.AdapterItem.TYPE.LOADING) {
                loaders.add(adapter.getItem(i));
            }
        }
        return loaders;
    }
}
