package com.quaritec.quaritec.helpers;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewHelper {

    /**
     * Sizes a list inside a scrolling layout to its items: as many items as there are, at most maxItems,
     * each itemHeight pixels high.
     */
    public static void setListViewHeightBasedOnItems(ListView listView, float itemHeight, int maxItems, Context context) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int items = Math.min(adapter.getCount(), maxItems);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = Math.round(items * itemHeight) + listView.getDividerHeight() * Math.max(items - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
}
