package com.quaritec.quaritec.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks its listener for more items when it is scrolled to its last item, while loading more is enabled.
 */
public class PullUpLoadMoreListView extends ListView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private OnScrollListener onScrollListener;
    private boolean pullLoadEnabled;
    private boolean loading;

    public PullUpLoadMoreListView(Context context) {
        super(context);
        init();
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PullUpLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                if (pullLoadEnabled && !loading && loadMoreListener != null && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loading = true;
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
    }

    /** Called when the items asked for have come: the next scroll to the end asks again. */
    public void onLoadMoreComplete() {
        loading = false;
    }

    /** The list's background below its items: the page colour once there are no more items to load. */
    public void setFooterColor(boolean noMoreItems) {
        setBackgroundColor(noMoreItems ? getResources().getColor(com.quaritec.quaritec.R.color.layout_background) : 0);
    }
}
