// Stand-in for StikkyHeader (not served): moves a header with a ListView's scroll and stops it at a minimum height.
package it.carlom.stikkyheader.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import it.carlom.stikkyheader.core.animator.HeaderStikkyAnimator;

public class StikkyHeaderBuilder {

    private final ListView listView;
    private View header;
    private int minHeightDimen;
    private HeaderStikkyAnimator animator;

    private StikkyHeaderBuilder(ListView listView) {
        this.listView = listView;
    }

    public static StikkyHeaderBuilder stickTo(ListView listView) {
        return new StikkyHeaderBuilder(listView);
    }

    public StikkyHeaderBuilder setHeader(int headerId, ViewGroup root) {
        header = root.findViewById(headerId);
        return this;
    }

    public StikkyHeaderBuilder minHeightHeaderDim(int dimenId) {
        minHeightDimen = dimenId;
        return this;
    }

    public StikkyHeaderBuilder animator(HeaderStikkyAnimator animator) {
        this.animator = animator;
        return this;
    }

    /**
     * Returns the builder itself, while the StikkyHeader library's build returns a StikkyHeader
     * object.
     */
    public StikkyHeaderBuilder build() {
        final int minHeight = minHeightDimen == 0 ? 0 : listView.getResources().getDimensionPixelSize(minHeightDimen);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (header == null) {
                    return;
                }
                View first = view.getChildAt(0);
                int scrolled = first == null ? 0 : (firstVisibleItem == 0 ? first.getTop() : -Integer.MAX_VALUE / 2);
                int offset = Math.max(scrolled, minHeight - header.getHeight());
                header.setTranslationY(offset);
                if (animator != null) {
                    animator.onScroll(offset);
                }
            }
        });
        return this;
    }
}
