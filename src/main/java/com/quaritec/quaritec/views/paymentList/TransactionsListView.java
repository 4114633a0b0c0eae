/*
 * Shows a pull-up-to-load-more list of transactions through a TransactionsAdapter2 that is created
 * empty when the view is built. Most setters just pass their value on to that adapter. Each add
 * method turns adapter animations on, adds the payments, and then turns animations off again after
 * the next layout, so only rows added by that call animate. The view puts its own scroll listener
 * on the superclass and forwards every event to the listener set from outside. It also tracks the
 * year and month of the last visible item and reports each change to an optional visibility
 * listener.
 */
package com.quaritec.quaritec.views.paymentList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.MonthlyPaymentsData;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.views.PullUpLoadMoreListView;

import java.util.ArrayList;
import java.util.Date;

public class TransactionsListView extends PullUpLoadMoreListView {

    private static final String TAG = TransactionsListView.class.getSimpleName();

    /**
     * Created once in init. Every public setter and add method delegates to it.
     */
    TransactionsAdapter2 adapter;
    /**
     * The outside scroll listener. It stays null until setOnScrollListener is called, and until
     * then events are not forwarded.
     */
    private OnScrollListener mScrollListener;

    public TransactionsListView(Context context) {
        super(context);
        init(context);
    }

    public TransactionsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransactionsListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        ArrayList<Payment> payments = new ArrayList<>();
        adapter = TransactionsAdapter2.newInstance(context, payments, "", null);
        setAdapter(adapter);

        // super is called on purpose. The overridden setOnScrollListener only stores into
        // mScrollListener, so calling it here would make the internal listener forward to itself
        // and recurse without end.
        super.setOnScrollListener(onScrollListener);
    }

    public void setCurrencySymbol(@NonNull String currencySymbol) {
        adapter.setCurrencySymbol(currencySymbol);
    }

    public void setShowUserWelcomingItem(boolean show) {
        adapter.setShowUserWelcomingItem(show);
    }

    public void setShowUnverifiedUserWelcomingItem(boolean show) {
        adapter.setShowUnverifiedUserWelcomingItem(show);
    }

    public void setShowLoadingItem(boolean show) {
        adapter.setShowLoadingItem(show);
    }

    public void setShowNoMoreItemsItem(boolean show) {
        adapter.setShowNoMoreItemsItem(show);
        setFooterColor(show);
    }

    public void setLastUpdatedDate(@Nullable Date lastUpdatedDate) {
        adapter.setLastUpdatedDate(lastUpdatedDate);
    }

    public void setDebitCardArrivalDate(@Nullable Date debitCardArrivalDate) {
        adapter.setDebitCardArrivalDate(debitCardArrivalDate);
    }

    public void setTransactionAdapterListener(TransactionsAdapter2.TransactionAdapterListener listener) {
        adapter.setTransactionAdapterListener(listener);
    }


    /**
     * Wraps the single payment in a list so it follows the same animated path as addPayments.
     */
    public void addPayment(Payment payment) {
        ArrayList<Payment> payments = new ArrayList<>();
        payments.add(payment);
        addPayments(payments);
    }


    public void addPayments(final ArrayList<Payment> payments) {
        adapter.setAnimationsEnabled(true);
        adapter.addPayments(payments, true);

        // Disable animations again once the next layout has happened.
        disableAnimationsAfterFirstLayout(this, adapter);
    }

    public void addAccount(Account account) {
        // Example: when an account loads into an empty list with no visible welcoming item,
        // shouldAnimate is false and all rows appear at once. Later loads into a list that already
        // has payment rows animate.
        final boolean shouldAnimate = adapter.hasPaymentItems() || adapter.hasVisibleUserWelcomingItem();

        adapter.setAnimationsEnabled(shouldAnimate);
        adapter.addPayments(account.getPayments(), true, account.getFundsGraphs());

        // Disable animations again once the next layout has happened.
        if (shouldAnimate) {
            // The cleanup is registered only when animations were turned on. Otherwise the flag is
            // already false.
            disableAnimationsAfterFirstLayout(this, adapter);
        }
    }

    /**
     * Monthly data always animates, whatever the list already holds.
     */
    public void addMonthlyPaymentsData(MonthlyPaymentsData monthlyPaymentsData) {
        adapter.setAnimationsEnabled(true);
        adapter.addPayments(monthlyPaymentsData.getPayments(), true, monthlyPaymentsData.getFundsGraph());


        // Disable animations again once the next layout has happened.
        disableAnimationsAfterFirstLayout(this, adapter);
    }

    /**
     * Registers a one-shot layout-change listener, so the adapter animates only the rows laid out
     * in the next pass. Each call adds its own listener, and each one removes itself.
     */
    private static void disableAnimationsAfterFirstLayout(final View view, final TransactionsAdapter2 adapter) {
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Removing itself inside the callback makes it fire only once.
                view.removeOnLayoutChangeListener(this);
                adapter.setAnimationsEnabled(false);
            }
        });
    }


    /**
     * Forwards scroll events to the external listener and reports when the last visible item
     * belongs to a new month.
     */

    AbsListView.OnScrollListener onScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mScrollListener != null) {
                // Forwards the event unchanged; this view adds no handling of scroll state.
                mScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        // Last visible index handled on the previous call. Starting at -1 makes the first call
        // that has items always run the check.
        private int previousOnScrollListenerLastVisibleItemIndex = -1;


        // Year-month hash of the last dated visible item. It starts at -1, so the first dated item
        // always triggers a notification, with -1 as the previous month.
        int previousOnScrollListenerLastVisibleItemMonth = -1;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            if (mScrollListener != null) {
                mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            // Check whether or not the list has scrolled since the last time onScroll was called
            if (visibleItemCount > 0 && previousOnScrollListenerLastVisibleItemIndex != firstVisibleItem + visibleItemCount - 1) {

                // Example: if firstVisibleItem is 10 and visibleItemCount is 5, the last visible
                // index is 14.
                int lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
                // Stored before the date is checked, so a non-dated item at the same position is
                // not examined again on later calls.
                previousOnScrollListenerLastVisibleItemIndex = lastVisibleIndex;

                // Only payment, day and month items carry a date. Any other item leaves
                // lastItemDate null, and no notification is sent.
                Object lastItem = getItemAtPosition(lastVisibleIndex);

                Date lastItemDate = null;

                // Payment items use the payment's date
                if (lastItem instanceof TransactionsAdapter2.PaymentAdapterItem) {
                    TransactionsAdapter2.PaymentAdapterItem item = (TransactionsAdapter2.PaymentAdapterItem) lastItem;
                    lastItemDate = item.getPayment().getDate();
                }
                // Header items carry their own date
                else if (lastItem instanceof TransactionsAdapter2.DayAdapterItem) {
                    TransactionsAdapter2.DayAdapterItem dayAdapterItem = (TransactionsAdapter2.DayAdapterItem) lastItem;
                    lastItemDate = dayAdapterItem.getDate();
                }
                else if (lastItem instanceof TransactionsAdapter2.MonthAdapterItem) {
                    TransactionsAdapter2.MonthAdapterItem monthAdapterItem = (TransactionsAdapter2.MonthAdapterItem) lastItem;
                    lastItemDate = monthAdapterItem.getDate();
                }


                if (lastItemDate != null) {
                    int yearMonthHash = DateHelper.yearMonthHash(lastItemDate);
                    if (yearMonthHash != previousOnScrollListenerLastVisibleItemMonth) {

                        // The old value is kept before it is overwritten, so the listener gets
                        // both the previous and the new month.
                        int previousLastMonth = previousOnScrollListenerLastVisibleItemMonth;

                        previousOnScrollListenerLastVisibleItemMonth = yearMonthHash;

                        // The month is recorded even with no listener set, so a listener added
                        // later hears only about later changes.
                        if (itemVisibilityListener != null) {
                            itemVisibilityListener.newMonthItemBecameVisible(previousLastMonth, previousOnScrollListenerLastVisibleItemMonth);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Only stores the listener and never passes it to super, so the internal onScrollListener
        // stays installed and forwards to it.
        mScrollListener = listener;
    }

    /* Item visibility listener callback */
    private AdapterItemVisibilityListener itemVisibilityListener;
    public interface AdapterItemVisibilityListener {
        /**
         * Both arguments are hashes from DateHelper.yearMonthHash. The first is -1 on the first
         * notification.
         */
        void newMonthItemBecameVisible(int previousLastMonth, int previousOnScrollListenerLastVisibleItemMonth);
    }

    public void setAdapterItemVisibilityListener(AdapterItemVisibilityListener adapterItemVisibilityListener) {
        // May be null. onScroll checks for null before calling it.
        this.itemVisibilityListener = adapterItemVisibilityListener;
    }

}
