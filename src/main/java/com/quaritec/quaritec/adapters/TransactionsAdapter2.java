/*
 * Turns a list of payments, plus optional per-month funds graphs, into the flat row list of a
 * transactions screen: a transparent top row, welcome rows, month headers, day headers, payment
 * rows, and loading and no-more rows. addPayments does the work on every change. It merges
 * incoming payments with the rows already shown and reuses or recreates item objects, matched by
 * payment, month key or day key, so animation state carries over. It then groups payments under
 * day and month items, sets per-row styling and swaps the whole list in with a single notify.
 * getView binds each row to a view class chosen by its type. Click handlers look the row up again
 * and forward to the TransactionAdapterListener. The show flags and dates are read during
 * addPayments, so they only change the list on the next rebuild.
 */
package com.quaritec.quaritec.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.DateHelper;
import com.quaritec.quaritec.models.FundsGraphData;
import com.quaritec.quaritec.models.FundsGraphItem;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.views.paymentList.TransactionsDayHeaderView;
import com.quaritec.quaritec.views.paymentList.TransactionsLoadingView;
import com.quaritec.quaritec.views.paymentList.TransactionsMonthHeaderView;
import com.quaritec.quaritec.views.paymentList.TransactionsNoMoreItemsView;
import com.quaritec.quaritec.views.paymentList.TransactionsPaymentView;
import com.quaritec.quaritec.views.paymentList.TransactionsUnverifiedUserWelcomingView;
import com.quaritec.quaritec.views.paymentList.TransactionsUserWelcomingView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every row is an AdapterItem or one of its subclasses. The backing list is only ever replaced
 * wholesale by addPayments, and remove also triggers a rebuild.
 */
public class TransactionsAdapter2 extends ArrayAdapter<TransactionsAdapter2.AdapterItem>
{
	private static final String TAG = TransactionsAdapter2.class.getSimpleName();

	/**
	 * When true, addPayments puts a TRANSPARENT_TOP row first, so that row sits at position 0.
	 */
	boolean showTransparentTopItem = true;

	/**
	 * Unlike the other show flags, this one is read in getView to show or hide the welcome view.
	 * addPayments adds the USER_WELCOMING row whatever its value.
	 */
	boolean showUserWelcomingItem = false;
	/**
	 * Read in addPayments, which adds the UNVERIFIED_USER_WELCOMING row only while it is true.
	 */
	boolean showUnverifiedUserWelcomingItem = false;
	/**
	 * While true, addPayments appends a visible loader after the last month and passes new Date(0)
	 * instead of lastUpdatedDate to the first day header.
	 */
	boolean showLoadingItem = false;
    /**
     * While true, addPayments ends the list with a NO_MORE_ITEMS row.
     */
    boolean showNoMoreItemsItem = false;

	/**
	 * Passed to each view as it is bound, so it only affects rows bound after a change.
	 */
	boolean animationsEnabled = false;

	/**
	 * Given to every payment view in getView and to each non-empty graph in addPayments.
	 */
	String currencySymbol;

	/**
	 * addPayments hands this date to only one day header: the first, in output order, that has a
	 * payment not marked FAILED_HIDDEN.
	 */
	Date lastUpdatedDate = null;
    /**
     * Stored as the data of the unverified welcome row on each rebuild.
     */
    Date debitCardArrivalDate = null;


	/**
	 * While null, every click handler does nothing.
	 */
	TransactionAdapterListener listener = null;

	/**
	 * The resource id is -1 because getView builds every view itself, so ArrayAdapter never
	 * inflates a layout from it.
	 */
	public TransactionsAdapter2(Context context, ArrayList<AdapterItem> items, @NonNull String currencySymbol) {
		super(context, -1, items);
		this.currencySymbol = currencySymbol;
	}

	/**
	 * Starts from an empty list, so keepOldPayments false has nothing to reuse. The graph is keyed
	 * by the date of its first point.
	 */
	public static TransactionsAdapter2 newInstance(Context context, ArrayList<Payment> paymentsList, @NonNull String currencySymbol, FundsGraphData graphData) {
		ArrayList<AdapterItem> items = new ArrayList<>();
		TransactionsAdapter2 transactionsAdapter = new TransactionsAdapter2(context, items, currencySymbol);
		transactionsAdapter.addPayments(paymentsList, false, graphData);
		return transactionsAdapter;
	}

	@Override
	public int getViewTypeCount() {
		// Matches getItemViewType, which returns the TYPE ordinal. The list then only hands back a
		// convertView built for the same type, which the casts in getView rely on.
		return AdapterItem.TYPE.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		AdapterItem item = getItem(position);
		return item.itemType.ordinal();
	}

	/**
	 * Each branch casts convertView to the view class for its type, creates the view when there is
	 * none, then rebinds it. Listeners that capture position are set again on every bind so they
	 * point at the current row.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final AdapterItem item = getItem(position);

		if (item.itemType == AdapterItem.TYPE.TRANSPARENT_TOP)
		{
			// The click listener is attached only when the view is first inflated. Its captured
			// position is that of the first binding, which is 0 as addPayments builds the list.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_transparent, parent, false);

				convertView.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View view)
					{
						transparentTopViewPressed(position, view);
					}
				});
			}
		}
		else if (item.itemType == AdapterItem.TYPE.USER_WELCOMING)
		{
			TransactionsUserWelcomingView userWelcomingView = (TransactionsUserWelcomingView)convertView;

			if (convertView == null) {
				userWelcomingView = new TransactionsUserWelcomingView(getContext());
				convertView = userWelcomingView;
			}

			userWelcomingView.setAnimationsEnabled(animationsEnabled);
			userWelcomingView.setAdapterItem(item);

			// Evaluated on every bind, so changing the flag needs a redraw to take effect.
			if (showUserWelcomingItem)
			{
				userWelcomingView.show();
			}
			else
			{
				userWelcomingView.hide();
			}
		}
		else if (item.itemType == AdapterItem.TYPE.UNVERIFIED_USER_WELCOMING)
		{
			TransactionsUnverifiedUserWelcomingView userWelcomingView = (TransactionsUnverifiedUserWelcomingView) convertView;

			if (convertView == null) {
				userWelcomingView = new TransactionsUnverifiedUserWelcomingView(getContext());
                convertView = userWelcomingView;
			}
			userWelcomingView.setAdapterItem(item);
			userWelcomingView.setCenterTextViewOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					unverifiedAccountCenterTextViewPressed(position ,v);
				}
			});
		}
		else if (item.itemType == AdapterItem.TYPE.MONTH_HEADER)
		{
			TransactionsMonthHeaderView monthHeaderView = (TransactionsMonthHeaderView)convertView;

			if (convertView == null) {
                monthHeaderView = TransactionsMonthHeaderView.newInstance(getContext());
				convertView = monthHeaderView;
			}

			monthHeaderView.setAnimationsEnabled(animationsEnabled);
			// addPayments only creates MONTH_HEADER rows as MonthAdapterItem, and DAY_HEADER rows
			// as DayAdapterItem, which keeps these casts valid.
			MonthAdapterItem monthAdapterItem = (MonthAdapterItem)item;
			monthHeaderView.setAdapterItem(monthAdapterItem);
		}
		else if (item.itemType == AdapterItem.TYPE.DAY_HEADER)
		{
			TransactionsDayHeaderView dayHeaderView = (TransactionsDayHeaderView)convertView;

			if (convertView == null) {
                dayHeaderView = TransactionsDayHeaderView.newInstance(getContext());
				convertView = dayHeaderView;
			}
			dayHeaderView.setAnimationsEnabled(animationsEnabled);
			DayAdapterItem dayAdapterItem = (DayAdapterItem)item;
			dayHeaderView.setAdapterItem(dayAdapterItem);
			// One shared listener instance is given to every day header; it forwards to listener.
			dayHeaderView.setTransactionsDayHeaderViewListener(transactionsDayHeaderViewListener);
		}
		else if (item.itemType == AdapterItem.TYPE.PAYMENT)
		{
			final PaymentAdapterItem paymentAdapterItem = (PaymentAdapterItem)item;

			TransactionsPaymentView transactionsPaymentView = (TransactionsPaymentView)convertView;

			if (convertView == null) {
                transactionsPaymentView = TransactionsPaymentView.newInstance(getContext());
				convertView = transactionsPaymentView;
			}

			transactionsPaymentView.setAnimationsEnabled(animationsEnabled);
			transactionsPaymentView.setBackgroundTypes(paymentAdapterItem.backgroundTypes);
			transactionsPaymentView.setCurrencySymbol(currencySymbol);
			transactionsPaymentView.setAdapter(paymentAdapterItem);

			transactionsPaymentView.setCancelButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					paymentCancelButtonPressed(position, v);
				}
			});

			transactionsPaymentView.setTryAgainButtonOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					paymentTryAgainButtonPressed(position, v);
				}
			});

			transactionsPaymentView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					paymentViewPressed(position, v);
				}
			});

			// Turns off the click sound for the whole payment row.
			transactionsPaymentView.setSoundEffectsEnabled(false);

		}
		else if (item.itemType == AdapterItem.TYPE.LOADING)
		{
			TransactionsLoadingView loadingView = (TransactionsLoadingView) convertView;
			if (convertView == null) {
				loadingView = new TransactionsLoadingView(getContext());
                convertView = loadingView;
			}
			loadingView.setAnimationsEnabled(animationsEnabled);
			loadingView.setAdapterItem((LoadingAdapterItem)item);
		}
        else if (item.itemType == AdapterItem.TYPE.NO_MORE_ITEMS)
        {
            TransactionsNoMoreItemsView noMoreItemsView = (TransactionsNoMoreItemsView) convertView;
            if (convertView == null) {
                noMoreItemsView = new TransactionsNoMoreItemsView(getContext());
                convertView = noMoreItemsView;
            }
            noMoreItemsView.setAnimationsEnabled(animationsEnabled);
            noMoreItemsView.setAdapterItem(item);
        }

		return convertView;
	}

	/**
	 * After removing the row, rebuilds with no new payments and keepOldPayments true. Every
	 * remaining payment is kept and regrouped, and a removed payment row drops its payment from
	 * the list.
	 */
	@Override
	public void remove(AdapterItem object) {
		super.remove(object);
		addPayments(null, true);
	}

	/**
	 * The view argument is ignored; removal goes through remove, so the list is rebuilt.
	 */
	private void deleteCell(View v, int index) {
		remove(getItem(index));
	}

	/**
	 * Passes an empty graph map, so no month gains a new graph. With keepOldPayments true, old
	 * month items, including their graphs, are reused as they are.
	 */
	public void addPayments(@Nullable List<Payment> payments, boolean keepOldPayments)
	{
		addPayments(payments, keepOldPayments, new HashMap<Date, FundsGraphData>());
	}

	/**
	 * A null or empty graph gives an empty map. Otherwise the whole graph is filed under the date
	 * of its first point.
	 */
	public void addPayments(@Nullable List<Payment> payments, boolean keepOldPayments, @Nullable FundsGraphData fundsGraph)
	{
		HashMap<Date, FundsGraphData> fundsGraphs = new HashMap<>();

		if ((fundsGraph != null) && (fundsGraph.size() > 0))
		{
			FundsGraphItem fundsGraphItem = fundsGraph.get(0);
			fundsGraphs.put(fundsGraphItem.getDate(), fundsGraph);
		}
		addPayments(payments, keepOldPayments, fundsGraphs);

	}

	/**
	 * Runs in two passes. The first scans the current rows and prepares replacements that carry
	 * their animation state. The second groups the sorted payments into day and month items, which
	 * are then flattened in display order.
	 */
	public void addPayments(@Nullable List<Payment> payments, boolean keepOldPayments, HashMap<Date, FundsGraphData> fundsGraphs)
	{
		// Scratch calendars reused by every DateHelper call, so none is created per payment.
		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();

		// A local copy, so the Date(0) used while loading never overwrites the field.
		Date lastUpdatedDate = this.lastUpdatedDate;
		if (showLoadingItem) {
			lastUpdatedDate = new Date(0);
		}

		List<Payment> newPayments = new ArrayList<Payment>();
		// Maps each payment to itself, so an old payment that is equal to an incoming one finds
		// the incoming instance. This relies on Payment's equals and hashCode.
		HashMap<Payment, Payment> newPaymentsHash = new HashMap<Payment, Payment>();
		// Keyed by the DateHelper.yearMonthHash of each graph's map key, the same key month items
		// use.
		HashMap<Integer, Map.Entry<Date, FundsGraphData>> graphHash = new HashMap<>();

		if (payments != null) {
			// Make a copy of payments to not modify the received list
			newPayments.addAll(payments);
			for (Payment p : newPayments) {
				newPaymentsHash.put(p, p);
			}
		}

        for (Map.Entry<Date, FundsGraphData> entry : fundsGraphs.entrySet()) {
            Date date = entry.getKey();
			FundsGraphData fundsGraph = entry.getValue();
			// Empty graphs are skipped, so their month keeps its old item or gets a plain one.
			if (fundsGraph.size() > 0) {
				fundsGraph.setCurrencySymbol(currencySymbol);
				Integer reusabilityKey = DateHelper.yearMonthHash(calendar1, date);
                graphHash.put(reusabilityKey, entry);
			}
        }

        // Payment replacements are keyed by the old payment model. Later lookups with entries of
        // newPayments match through equals.
        HashMap<Object, PaymentAdapterItem> reusablePaymentAdapterItems = new HashMap<>();
        HashMap<Integer, MonthAdapterItem> reusableMonthAdapterItems = new HashMap<>();
        HashMap<Integer, DayAdapterItem> reusableDayAdapterItems = new HashMap<>();
        List<AdapterItem> reusableUserWelcomingAdapterItems = new ArrayList<>();
        List<AdapterItem> reusableUnverifiedUserWelcomingAdapterItems = new ArrayList<>();
        HashMap<Integer, LoadingAdapterItem> reusableLoadingAdapterItems = new HashMap<>();
        List<NoMoreItemsAdapterItem> reusableNoMoreAdapterItems = new ArrayList<>();

		// Read existing adapter and pick out old items for reuse
        for (int i = 0; i < getCount(); i++) {
            AdapterItem item = getItem(i);


            if (item instanceof PaymentAdapterItem) {
                PaymentAdapterItem oldPaymentAdapterItem = (PaymentAdapterItem) item;
                Payment oldPaymentModel = oldPaymentAdapterItem.getPayment();

                if (oldPaymentModel != null) {
                    PaymentAdapterItem newPaymentAdapterItem = null;

                    // The replacement wraps the incoming instance, so updated payment fields reach
                    // the view.
                    if (newPaymentsHash.containsKey(oldPaymentModel)) {

                        // We have a match in the new data; create a new item for the new payment
                        // and carry over the animation state of the old one
                        Payment newPayment = newPaymentsHash.get(oldPaymentModel);
                        newPaymentAdapterItem = new PaymentAdapterItem(newPayment);

                    } else if (keepOldPayments) {

                        // The old payment is not in the new payment set but should be kept,
                        // so add it to the new data
                        newPayments.add(oldPaymentModel);
                        newPaymentsHash.put(oldPaymentModel, oldPaymentModel);
                        newPaymentAdapterItem = new PaymentAdapterItem(oldPaymentModel);
                    }

                    // A payment that is neither in the new data nor kept gets no replacement and
                    // disappears from the list.
                    if (newPaymentAdapterItem != null) {
                        newPaymentAdapterItem.previousItemVersion = oldPaymentAdapterItem;
                        newPaymentAdapterItem.hasAnimatedIn = oldPaymentAdapterItem.hasAnimatedIn;
                        newPaymentAdapterItem.hasAnimatedOut = oldPaymentAdapterItem.hasAnimatedOut;
                        oldPaymentAdapterItem.previousItemVersion = null; // allow GC
                        reusablePaymentAdapterItems.put(oldPaymentModel, newPaymentAdapterItem);
                    }
                }
            }
            else if (item instanceof MonthAdapterItem) {
				MonthAdapterItem oldMonthAdapterItem = (MonthAdapterItem)item;

				// Old payment and month adapter items will be regenerated in adapter
                Integer reusabilityKey = oldMonthAdapterItem.getReusabilityKey();
				// Emptied because days are regrouped from the payments below. Only the key, the
				// graph and the animation state survive.
				oldMonthAdapterItem.clear();

                if (graphHash.containsKey(reusabilityKey)) {
					// We have graph data for this month, recreate item
                    MonthAdapterItem newMonthAdapterItem = new MonthAdapterItem(reusabilityKey, graphHash.get(reusabilityKey).getValue());
					newMonthAdapterItem.previousItemVersion = oldMonthAdapterItem;
					newMonthAdapterItem.hasAnimatedIn = oldMonthAdapterItem.hasAnimatedIn;
					newMonthAdapterItem.hasAnimatedOut = oldMonthAdapterItem.hasAnimatedOut;
					oldMonthAdapterItem.previousItemVersion = null;
                    reusableMonthAdapterItems.put(reusabilityKey, newMonthAdapterItem);
				} else {
					// No graph data for this month, prepare item for reuse
                    reusableMonthAdapterItems.put(reusabilityKey, oldMonthAdapterItem);
                }
            }
			else if (item instanceof DayAdapterItem)
			{
				DayAdapterItem oldDayAdapterItem = (DayAdapterItem)item;

				// Old payment and day adapter objects will be regenerated in adapter
                Integer reusabilityKey = oldDayAdapterItem.getReusabilityKey();
				oldDayAdapterItem.clear();

				// Day items are always recreated empty. Only their key and animation flags carry
				// over, and payments are added back below.
				DayAdapterItem newDayAdapterItem = new DayAdapterItem(reusabilityKey);

				newDayAdapterItem.previousItemVersion = oldDayAdapterItem;
				newDayAdapterItem.hasAnimatedIn = oldDayAdapterItem.hasAnimatedIn;
				newDayAdapterItem.hasAnimatedOut = oldDayAdapterItem.hasAnimatedOut;
				oldDayAdapterItem.previousItemVersion = null;

                reusableDayAdapterItems.put(reusabilityKey, newDayAdapterItem);

            } else if (item.itemType == AdapterItem.TYPE.USER_WELCOMING) {

                // Welcome rows are reused as the same instance, so their animation flags persist.
                reusableUserWelcomingAdapterItems.add(item);

            } else if (item.itemType == AdapterItem.TYPE.UNVERIFIED_USER_WELCOMING) {

                reusableUnverifiedUserWelcomingAdapterItems.add(item);

            } else if (item.itemType == AdapterItem.TYPE.LOADING) {

                LoadingAdapterItem oldLoadingAdapterItem = (LoadingAdapterItem)item;
				// A loader is recreated under the month key it belonged to, and its visibility is
				// carried over too.
				LoadingAdapterItem newLoadingAdapterItem = new LoadingAdapterItem(oldLoadingAdapterItem.getReusabilityKey());

				newLoadingAdapterItem.previousItemVersion = oldLoadingAdapterItem;
				newLoadingAdapterItem.hasAnimatedIn = oldLoadingAdapterItem.hasAnimatedIn;
				newLoadingAdapterItem.hasAnimatedOut = oldLoadingAdapterItem.hasAnimatedOut;
				newLoadingAdapterItem.isVisible = oldLoadingAdapterItem.isVisible;

				oldLoadingAdapterItem.previousItemVersion = null;

				reusableLoadingAdapterItems.put(newLoadingAdapterItem.getReusabilityKey(), newLoadingAdapterItem);

            } else if (item.itemType == AdapterItem.TYPE.NO_MORE_ITEMS) {

                reusableNoMoreAdapterItems.add((NoMoreItemsAdapterItem)item);

            }

        }



		// Sort payments by date, newest first
		Collections.sort(newPayments, new Comparator<Payment>() {
			// Negating compareTo puts newer dates first. For example 5 March against 3 March gives
			// 1, which becomes -1, so 5 March sorts first. A null date on either side compares as
			// equal.
			@Override
			public int compare(Payment leftPayment, Payment rightPayment) {
				if ((leftPayment.getDate() != null) && (rightPayment.getDate() != null)) {
					return leftPayment.getDate().compareTo(rightPayment.getDate())*-1;
				}
				return 0;
			}
		});


		// Prepare for sorting and organizing
		HashMap<Integer, MonthAdapterItem> monthAdapterItemHashMap = new HashMap<>();
		HashMap<Integer, DayAdapterItem> dayAdapterItemHashMap = new HashMap<>();

		// Create month adapter items that show full graphs
		for (Integer key : graphHash.keySet()) {
			// When a graph exists for this key, any reusable entry is the graph-carrying item
			// built in the scan, so removing it gives the right object.
			Map.Entry<Date, FundsGraphData> entry = graphHash.get(key);
			MonthAdapterItem monthAdapterItem = reusableMonthAdapterItems.remove(key);
			if (monthAdapterItem == null) {
				monthAdapterItem = new MonthAdapterItem(key, entry.getValue());
			}
			monthAdapterItemHashMap.put(key, monthAdapterItem);
		}

		// Keep the remaining old month adapter items
		if (keepOldPayments) {
			// Months whose old item had no new graph survive even with no payments, but only when
			// keeping old payments. Otherwise only months that payments reach below or that have
			// graphs appear.
			monthAdapterItemHashMap.putAll(reusableMonthAdapterItems);
		}

		// Add payment items
		for (int i=0; i < newPayments.size(); i++)
		{
			Payment payment = newPayments.get(i);
			PaymentAdapterItem item = reusablePaymentAdapterItems.get(payment);

			if (item == null) {
				item = new PaymentAdapterItem(payment);
			} else {
				// A reused item has its styling reset to the defaults before it is recomputed from
				// its neighbours below.
				item.shouldShowTopMargin = false;
				item.shouldShowBottomMargin = false;
				item.shouldShowBottomPadding = false;
				item.containerFadeType = AdapterItem.FADE_TYPE.GRAY;
			}

			// Only FAILED gets the top margin; FAILED_HIDDEN is a different status.
			if (payment.getStatus().equals("FAILED")) {
				item.shouldShowTopMargin = true;
			}

			// The month comes from this pass first, then from a leftover old item, and only then
			// is a new plain item made. Leftovers are removed so each is used once.
			Integer monthKey = DateHelper.yearMonthHash(calendar1, payment.getDate());
			MonthAdapterItem monthAdapterItem = monthAdapterItemHashMap.get(monthKey);

			if (monthAdapterItem == null) {
				monthAdapterItem = reusableMonthAdapterItems.remove(monthKey);
				if (monthAdapterItem == null) {
					monthAdapterItem = new MonthAdapterItem(monthKey);
				}
				monthAdapterItemHashMap.put(monthKey, monthAdapterItem);
			}

			Integer dayKey = DateHelper.yearDayHash(calendar1, payment.getDate());
			DayAdapterItem dayAdapterItem = dayAdapterItemHashMap.get(dayKey);

			if (dayAdapterItem == null) {
				dayAdapterItem = reusableDayAdapterItems.get(dayKey);
				if (dayAdapterItem == null) {
					dayAdapterItem = new DayAdapterItem(dayKey);
				}
				dayAdapterItemHashMap.put(dayKey, dayAdapterItem);
			}

			// Payments arrive newest first, so each day keeps that order. addDayAdapterItem keys
			// by day, so adding the same day again is harmless.
			dayAdapterItem.addPayment(item);

			monthAdapterItem.addDayAdapterItem(dayAdapterItem);

			// Only payments already added to this day are checked. The first payment of a day has
			// no others, so it stays GRAY unless the same-day check below sets WHITE.
			if (!dayAdapterItem.allPaymentsAreFailedHidden(item)) {
				item.containerFadeType = AdapterItem.FADE_TYPE.WHITE;
			}

			Payment nextPayment;
			// The neighbour is the next later payment not marked FAILED_HIDDEN. If there is none,
			// this is the last visible row and gets a rounded bottom.
			if ((i < newPayments.size()-1) && ((nextPayment = firstVisibleToUserPayment(newPayments.subList(i+1, newPayments.size()))) != null)) {
				if (!DateHelper.isSameMonthDate(nextPayment.getDate(), payment.getDate(), calendar1, calendar2)) {
					// This payment is the last item in its month item
					item.backgroundTypes = EnumSet.of(AdapterItem.BACKGROUND_TYPE.ROUNDED_BOTTOM);
				}
				// A visible neighbour on the same day always makes this row WHITE. Padding is
				// added only when the neighbour is not FAILED, and the margin only when this
				// payment is FAILED too.
				if (DateHelper.isSameDayDate(nextPayment.getDate(), payment.getDate(), calendar1, calendar2)) {
					if (!nextPayment.getStatus().equals("FAILED")) {
						item.shouldShowBottomPadding = true;
						if (payment.getStatus().equals("FAILED")) {
							item.shouldShowBottomMargin = true;
						}
					}
					item.containerFadeType = AdapterItem.FADE_TYPE.WHITE;
				}
			} else {
				item.backgroundTypes = EnumSet.of(AdapterItem.BACKGROUND_TYPE.ROUNDED_BOTTOM);
			}
		}


		// Output order is: top row, unverified welcome, welcome, then for each month its header,
		// days and payments and any fading loader, then the active loader and the no-more row.
		ArrayList<AdapterItem> newItemsList = new ArrayList<>();

		AdapterItem item;

		if (showTransparentTopItem)
		{
			item = new AdapterItem(AdapterItem.TYPE.TRANSPARENT_TOP);
			newItemsList.add(item);
		}


		// The first old instance is reused, and its data is refreshed with the current
		// debitCardArrivalDate.
		if (showUnverifiedUserWelcomingItem)
		{
            if (reusableUnverifiedUserWelcomingAdapterItems.size() > 0)
            {
                item = reusableUnverifiedUserWelcomingAdapterItems.get(0);
            }
            else
            {
                item = new AdapterItem(AdapterItem.TYPE.UNVERIFIED_USER_WELCOMING);
            }
            item.data = debitCardArrivalDate;
			newItemsList.add(item);
		}

        // Added on every rebuild; getView decides whether it is visible.
        if (reusableUserWelcomingAdapterItems.size() > 0)
        {
            item = reusableUserWelcomingAdapterItems.get(0);
        }
        else
        {
            item = new AdapterItem(AdapterItem.TYPE.USER_WELCOMING);
        }
		newItemsList.add(item);


		// Months are sorted by descending key, and getDayAdapterItems orders days the same way.
		ArrayList<MonthAdapterItem> sortedMonthAdapterItems = new ArrayList<>(monthAdapterItemHashMap.values());

		Collections.sort(sortedMonthAdapterItems, new Comparator<MonthAdapterItem>() {
			@Override
			public int compare(MonthAdapterItem leftAdapterItem, MonthAdapterItem rightAdapterItem) {
				return rightAdapterItem.getReusabilityKey() - leftAdapterItem.getReusabilityKey();
			}
		});


		// Every other day header gets null, so at most one header shows the date.
		boolean lastUpdatedDateSet = false;
		for (MonthAdapterItem monthItem : sortedMonthAdapterItems) {
			newItemsList.add(monthItem);

			for (DayAdapterItem dayItem : monthItem.getDayAdapterItems())
			{
				if (!lastUpdatedDateSet && !dayItem.allPaymentsAreFailedHidden()) {
					dayItem.setLastUpdatedDate(lastUpdatedDate);
					lastUpdatedDateSet = true;
				} else {
					dayItem.setLastUpdatedDate(null);
				}

				newItemsList.add(dayItem);

				// Payment rows follow their day header in the order they were added.
				newItemsList.addAll(dayItem.payments);
			}

			// Compared by identity with the last sorted month.
			boolean isLastMonth = monthItem == sortedMonthAdapterItems.get(sortedMonthAdapterItems.size()-1);
			// Old loaders are kept hidden under their month so the view can animate them out, and
			// are dropped once hasAnimatedOut is true. For the last month while loading is shown,
			// the lookup is skipped so the loader is picked up below instead. Loaders whose month
			// vanished are dropped.
			LoadingAdapterItem loaderAdapterItem = (showLoadingItem && isLastMonth) ? null : reusableLoadingAdapterItems.remove(monthItem.getReusabilityKey());

			if (loaderAdapterItem != null && !loaderAdapterItem.hasAnimatedOut) {
				loaderAdapterItem.isVisible = false;
				newItemsList.add(loaderAdapterItem);
			}

		}

		// With no months, no loader is added even while the flag is set.
		if (showLoadingItem && sortedMonthAdapterItems.size() > 0) {

			// The loader is keyed by the last month, so the same object is found again on the next
			// rebuild and keeps its animation state.
			Integer reusabilityKey = sortedMonthAdapterItems.get(sortedMonthAdapterItems.size()-1).getReusabilityKey();

			LoadingAdapterItem loaderAdapterItem = reusableLoadingAdapterItems.remove(reusabilityKey);

			if (loaderAdapterItem == null) {
				loaderAdapterItem = new LoadingAdapterItem(reusabilityKey);
			}

			loaderAdapterItem.isVisible = true;

			newItemsList.add(loaderAdapterItem);
		}

        if (showNoMoreItemsItem)
        {
            newItemsList.add((reusableNoMoreAdapterItems.size() > 0) ? reusableNoMoreAdapterItems.get(0) : new NoMoreItemsAdapterItem());
        }

		// Suppresses the notifications that clear and addAll would each send, so observers see a
		// single change after the swap.
		setNotifyOnChange(false);
		clear();
		addAll(newItemsList);
		setNotifyOnChange(true);
		notifyDataSetChanged();

	}

	public void setTransactionAdapterListener(TransactionAdapterListener listener)
	{
		this.listener = listener;
	}

	/**
	 * Only updates the flag; bound views change when they are next rebound.
	 */
	public void setShowUserWelcomingItem(boolean visibility)
	{
		if (visibility != showUserWelcomingItem) {
			showUserWelcomingItem = visibility;
		}
	}

    public void setShowUnverifiedUserWelcomingItem(boolean showUnverifiedUserWelcomingItem)
    {
		this.showUnverifiedUserWelcomingItem = showUnverifiedUserWelcomingItem;
    }

	public boolean getShowUserWelcomingItem()
	{
		return showUserWelcomingItem;
	}

	/**
	 * Takes effect on the next addPayments call.
	 */
	public void setShowLoadingItem(boolean visibility)
	{
		if (visibility != showLoadingItem)
		{
			showLoadingItem = visibility;
		}
	}

	public void setShowNoMoreItemsItem(boolean visibility)
	{
		if (visibility != showNoMoreItemsItem)
		{
			showNoMoreItemsItem = visibility;
		}
	}



	private TransactionsDayHeaderView.TransactionsDayHeaderViewListener transactionsDayHeaderViewListener = new TransactionsDayHeaderView.TransactionsDayHeaderViewListener() {
		@Override
		public void onSecondaryViewClicked(View view) {
			if (listener != null)
			{
				listener.dayHeaderSecondaryViewPressed();
			}
		}
	};


	private void transparentTopViewPressed(int position, View view) {
		if (listener != null)
		{
			listener.transparentTopViewPressed(position, view);
		}
	}

	/**
	 * The row is looked up again at click time using the position captured at bind. Rows whose
	 * data is not a Payment are ignored.
	 */
	private void paymentViewPressed(int position, View view) {

		Object payment = ((AdapterItem)getItem(position)).data;
		if ((payment instanceof Payment) && (listener != null))
		{
			listener.paymentViewPressed((Payment)payment);
		}
	}


	private void paymentCancelButtonPressed(int position, View view) {

		Object payment = ((AdapterItem)getItem(position)).data;
		if ((payment instanceof Payment) && (listener != null))
		{
			listener.paymentCancelButtonPressed((Payment)payment);
		}
	}

	private void paymentTryAgainButtonPressed(int position, View view) {

		Object payment = ((AdapterItem)getItem(position)).data;
		if ((payment instanceof Payment) && (listener != null))
		{
			listener.paymentTryAgainButtonPressed((Payment)payment);
		}
	}

	/**
	 * Position and view are not passed on.
	 */
	private void unverifiedAccountCenterTextViewPressed(int position, View view) {

		if (listener != null)
		{
			listener.unverifiedAccountCenterTextViewPressed();
		}
	}

	/**
	 * FAILED_HIDDEN is the only status treated as hidden.
	 */
	private  boolean paymentIsVisibleToUser(@NonNull  Payment payment) {
		return !payment.getStatus().equals("FAILED_HIDDEN");
	}

	@Nullable
	private  Payment firstVisibleToUserPayment(@NonNull List<Payment> list) {
		for (Payment payment : list) {
			if (paymentIsVisibleToUser(payment)) {
				return payment;
			}
		}
		return null;
	}


	public void setAnimationsEnabled(boolean enabled)
	{
		animationsEnabled = enabled;
	}

	/**
	 * Bound payment views keep the old symbol until rebound; graphs receive the new one on the
	 * next addPayments.
	 */
	public void setCurrencySymbol(@NonNull String currencySymbol) {
		if (!this.currencySymbol.equals(currencySymbol))
		{
			this.currencySymbol = currencySymbol;
		}
	}

	/**
	 * Read on the next addPayments call.
	 */
	public void setLastUpdatedDate(@Nullable Date date)
	{
		lastUpdatedDate = date;
	}

    public void setDebitCardArrivalDate(Date debitCardArrivalDate)
    {
        this.debitCardArrivalDate = debitCardArrivalDate;
    }

	public boolean hasPaymentItems()
	{
		for (int i= 0; i < getCount(); i++)
		{
			if (getItem(i).itemType == AdapterItem.TYPE.PAYMENT)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Reports the animation state of the first welcome row. It is false when there is none, since
	 * hasAnimatedIn defaults to false.
	 */
	public boolean hasVisibleUserWelcomingItem()
	{
		for (int i= 0; i < getCount(); i++)
		{
			if (getItem(i).itemType == AdapterItem.TYPE.USER_WELCOMING)
			{
				return getItem(i).hasAnimatedIn;
			}
		}
		return false;
	}

	/**
	 * The base row: its type, its payload and animation state, and styling flags that addPayments
	 * sets and the views read.
	 */
	public static class AdapterItem {

		public enum TYPE {
			TRANSPARENT_TOP, USER_WELCOMING, UNVERIFIED_USER_WELCOMING, MONTH_HEADER, DAY_HEADER, PAYMENT, LOADING, NO_MORE_ITEMS
		}

		public enum BACKGROUND_TYPE {
			NORMAL, ROUNDED_TOP, ROUNDED_BOTTOM
		}

		public enum FADE_TYPE {
			WHITE, GRAY
		}

		TYPE itemType;
		public Object data;
		/**
		 * Points to the item this one replaced in the last rebuild. The old item's own link is
		 * cleared at that point, so the chain is at most one step long.
		 */
		public AdapterItem previousItemVersion;
		public boolean hasAnimatedIn = false;
		/**
		 * Defaults to true, so a freshly created row counts as having no exit animation pending.
		 */
		public boolean hasAnimatedOut = true;

		public boolean shouldShowTopMargin = false;
		public boolean shouldShowBottomMargin = false;
		public boolean shouldShowBottomPadding = false;

		/**
		 * Payment rows are GRAY unless addPayments finds a visible neighbour on the same day.
		 */
		public FADE_TYPE containerFadeType = FADE_TYPE.GRAY;

		/**
		 * Month headers replace this with ROUNDED_TOP; the last visible payment of a month gets
		 * ROUNDED_BOTTOM.
		 */
		public EnumSet<BACKGROUND_TYPE> backgroundTypes = EnumSet.of(BACKGROUND_TYPE.NORMAL);

		public AdapterItem(@NonNull TYPE itemType)
		{
			this.itemType = itemType;
		}

		public AdapterItem(@NonNull TYPE itemType, @NonNull Object data)
		{
			this.itemType = itemType;
			this.data = data;
		}

	}

	public static class PaymentAdapterItem extends AdapterItem {

		public PaymentAdapterItem(@NonNull Payment data)
		{
			super(TYPE.PAYMENT, data);
		}

		/**
		 * The cast holds because the only constructor stores a Payment.
		 */
		public Payment getPayment()
		{
			return (Payment)data;
		}

	}

	/**
	 * The key is the DateHelper month or day hash that addPayments uses to match items across
	 * rebuilds.
	 */
	public static class HeaderAdapterItem extends AdapterItem {

		private Integer reusabilityKey;

		public HeaderAdapterItem(@NonNull TYPE itemType, Integer reusabilityKey)
		{
			super(itemType);
			this.reusabilityKey = reusabilityKey;
		}

		public Integer getReusabilityKey()
		{
			return this.reusabilityKey;
		}

	}

	public static class MonthAdapterItem extends HeaderAdapterItem {

		/**
		 * Day items keyed by day key, so each day appears once per month.
		 */
		private HashMap<Integer, DayAdapterItem> dayAdapterItems = new HashMap<>();

        private FundsGraphData graphData;

		public MonthAdapterItem(Integer reusabilityKey)
		{
			super(TYPE.MONTH_HEADER, reusabilityKey);
			backgroundTypes = EnumSet.of(BACKGROUND_TYPE.ROUNDED_TOP);
		}

        public MonthAdapterItem(Integer reusabilityKey, FundsGraphData graphData)
		{
			super(TYPE.MONTH_HEADER, reusabilityKey);
            this.graphData = graphData;
			backgroundTypes = EnumSet.of(BACKGROUND_TYPE.ROUNDED_TOP);
		}

		/**
		 * Takes the first non-null day date in HashMap iteration order, which is unspecified. It
		 * falls back to the date of the first graph point when no day has one.
		 */
		public Date getDate()
		{
			Date date = null;
			for (DayAdapterItem item : dayAdapterItems.values())
			{
				date = item.getDate();
				if (date != null)
				{
					break;
				}
			}

			if ((date == null) && (graphData != null) && (graphData.size() > 0))
			{
				date = graphData.get(0).getDate();
			}

			return date;
		}

		/**
		 * Also true when the month has no days.
		 */
		public boolean allPaymentsAreFailedHidden()
		{
			for (DayAdapterItem item : dayAdapterItems.values())
			{
				if (!item.allPaymentsAreFailedHidden()) {
					return false;
				}
			}
			return true;
		}

        public FundsGraphData getGraphData()
		{
			return graphData;
		}

		public void addDayAdapterItem(DayAdapterItem item) {
			dayAdapterItems.put(item.getReusabilityKey(), item);
		}

		/**
		 * Returns a sorted copy in descending key order; changing it leaves the month unchanged.
		 */
		public ArrayList<DayAdapterItem> getDayAdapterItems() {
			ArrayList<DayAdapterItem> items = new ArrayList<>(dayAdapterItems.values());
            Collections.sort(items, new Comparator<DayAdapterItem>() {
                @Override
                public int compare(DayAdapterItem leftAdapterItem, DayAdapterItem rightAdapterItem) {
                    return rightAdapterItem.getReusabilityKey() - leftAdapterItem.getReusabilityKey();
                }
            });
			return items;
		}

		public void clear() {
			dayAdapterItems.clear();
		}
    }

	public static class DayAdapterItem extends HeaderAdapterItem {
		ArrayList<PaymentAdapterItem> payments = new ArrayList<>();

		Date lastUpdatedDate;

		public DayAdapterItem(Integer reusabilityKey)
		{
			super(TYPE.DAY_HEADER, reusabilityKey);
		}

		public void setLastUpdatedDate(Date date)
		{
			this.lastUpdatedDate = date;
		}

		public Date getLastUpdatedDate()
		{
			return lastUpdatedDate;
		}

		public void addPayment(PaymentAdapterItem payment)
		{
			payments.add(payment);
		}

		@Nullable
		public Date getDate()
		{
			// The first payment added, which is the newest because payments arrive sorted.
			return (payments.size() > 0) ? payments.get(0).getPayment().getDate() : null;
		}

		/**
		 * The excluded item is skipped by identity. An empty day, or one holding only that item,
		 * returns true.
		 */
		public boolean allPaymentsAreFailedHidden(@Nullable PaymentAdapterItem exludedAdapterItem)
		{
			for (PaymentAdapterItem paymentItem : payments)
			{
				if (paymentItem != exludedAdapterItem && !paymentItem.getPayment().getStatus().equals("FAILED_HIDDEN")) {
					return false;
				}
			}
			return true;
		}
		public boolean allPaymentsAreFailedHidden()
		{
			return allPaymentsAreFailedHidden(null);
		}

        public void clear() {
            payments.clear();
        }
	}

	/**
	 * The key is the month key of the month the loader follows; the no-argument constructor leaves
	 * it null.
	 */
	public static class LoadingAdapterItem extends AdapterItem {

		Integer reusabilityKey = null;

		/**
		 * addPayments sets true for the active loader and false for a loader kept only to animate
		 * out.
		 */
		public boolean isVisible = true;

		public LoadingAdapterItem() {
			super(TYPE.LOADING);
		}

		public LoadingAdapterItem(Integer reusabilityKey) {
			super(TYPE.LOADING);
			this.reusabilityKey = reusabilityKey;
		}

		public Integer getReusabilityKey()
		{
			return this.reusabilityKey;
		}
	}

    public static class NoMoreItemsAdapterItem extends AdapterItem {

        public NoMoreItemsAdapterItem() {
            super(TYPE.NO_MORE_ITEMS);
        }

    }

	/**
	 * Receives the row clicks that the adapter's handlers forward.
	 */
	public interface TransactionAdapterListener {
		void transparentTopViewPressed(int position, View view);

		void paymentCancelButtonPressed(Payment payment);
		void paymentTryAgainButtonPressed(Payment payment);
		void paymentViewPressed(Payment payment);

		void dayHeaderSecondaryViewPressed();

		void unverifiedAccountCenterTextViewPressed();
	}

}
