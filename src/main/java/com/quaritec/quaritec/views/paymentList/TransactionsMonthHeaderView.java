/*
 * Header row for one month of transactions: shows the month name in upper case and a MonthGraph of
 * that month's data, and picks a background shape. setAdapterItem sets the text, then the graph,
 * then defers to the superclass, then sets the background, and finally calls show. The root,
 * container, text view and animation flag are fields inherited from TransactionsHeaderView and are
 * filled in by this class's init.
 */
package com.quaritec.quaritec.views.paymentList;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.helpers.DateHelper;

import java.util.Date;

/**
 * Displays the current month and a graph of the month's data.
 */
public class TransactionsMonthHeaderView extends TransactionsHeaderView {
    private static final String TAG = TransactionsMonthHeaderView.class.getSimpleName();

    MonthGraph graphView;

    public static TransactionsMonthHeaderView newInstance(Context context) {
        return new TransactionsMonthHeaderView(context);
    }

    public TransactionsMonthHeaderView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsMonthHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsMonthHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TransactionsMonthHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Init the MonthHeaderView
     * @param context Context
     */
    private void init(Context context){
        // This layout replaces the inherited view references with the month-specific ones,
        // including the graph that only this subclass uses.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.transactions_month_header, this, true);
        containerLayout = rootLayout.findViewById(R.id.container);
        primaryTextView = (TextView) rootLayout.findViewById(R.id.primaryText);
        graphView = (MonthGraph) rootLayout.findViewById(R.id.monthGraph);
    }

    /**
     * Set the month date
     */
    @Override
    public void setDate(@Nullable Date date) {
        // A null date sets empty text rather than keeping the text of whatever month this recycled
        // view showed before.
        if(date != null)
            primaryTextView.setText(DateHelper.getMonthString(date, getContext()).toUpperCase());
        else
            primaryTextView.setText("");
    }

    /**
     * Set this view properties
     * @param monthAdapterItem Month adapter item
     */
    public void setAdapterItem(TransactionsAdapter2.MonthAdapterItem monthAdapterItem) {
        setDate(monthAdapterItem.getDate());

        if(monthAdapterItem.getGraphData() != null){
            // The graph may have been hidden by an earlier bind that had no data, so it is made
            // visible again here.
            if(graphView.getVisibility() != VISIBLE)
                graphView.setVisibility(VISIBLE);

            // Animate graph if previous month exists
            if (animationsEnabled && monthAdapterItem.previousItemVersion != null) {
                TransactionsAdapter2.MonthAdapterItem previousItem = (TransactionsAdapter2.MonthAdapterItem) monthAdapterItem.previousItemVersion;
                // The previous version's data is set first and the new data second, with true
                // passed only on the second call, so the graph goes from the old month's values to
                // the new ones.
                graphView.setData(previousItem.getGraphData(), false);
                graphView.setData(monthAdapterItem.getGraphData(), true);
                // Cleared so a later rebind does not repeat the transition from outdated data.
                monthAdapterItem.previousItemVersion = null;
            } else
                graphView.setData(monthAdapterItem.getGraphData(), false);
        } else {
            // Items with no graph data collapse the graph entirely instead of showing an empty
            // chart.
            graphView.setVisibility(GONE);
        }
        super.setAdapterItem(monthAdapterItem);
        // Background depends on whether all payments of this month are failed and hidden
        int backgroundDrawableId;
        if(monthAdapterItem.allPaymentsAreFailedHidden()) {
            backgroundDrawableId = R.drawable.bg_white_rounded;
        } else {
            backgroundDrawableId = R.drawable.bg_white_rounded_top;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            containerLayout.setBackground(getResources().getDrawable(backgroundDrawableId));
        } else {
            containerLayout.setBackgroundDrawable(getResources().getDrawable(backgroundDrawableId));
        }
        // The inherited adapterItem decides whether the view animates in. It animates only when
        // animations are enabled and the item has not already animated in, so scrolling back to a
        // header does not replay its entrance.
        show(
                (animationsEnabled && !adapterItem.hasAnimatedIn)
        );
    }
}
