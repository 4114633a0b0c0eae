/*
 * Opens the transactions test activity and waits for it to list more than one payment. It then
 * taps the add button and checks that the list grew by at least one row.
 */
package com.quaritec.quaritec;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.quaritec.quaritec.activities.Transactions2TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransactionsHarnessTest {

    @Test
    public void theHarnessListsSyntheticPaymentsAndAddsMore() {
        Transactions2TestActivity activity = Robolectric.buildActivity(Transactions2TestActivity.class).setup().get();
        // settle runs pending work so the adapter count reflects the loaded payments and not an
        // empty start.
        BankTestBase.settle();
        ListView list = activity.findViewById(R.id.transactionsListView);
        int before = list.getAdapter().getCount();
        assertTrue("no payments listed", before > 1);

        activity.findViewById(R.id.addBtn).performClick();
        BankTestBase.settle();
        assertTrue(list.getAdapter().getCount() > before);
    }
}
