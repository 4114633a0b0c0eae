/*
 * Drives a transactions list view with generated sample payments so its behaviour can be exercised
 * by hand. Setup in onCreate seeds the list with an account holding two payments and one month of
 * graph data, then wires buttons, a delayed pull-up load-more and row callbacks. The day, month,
 * hour and minute edit texts act as shared state: the getters parse them, and getMonth(int) and
 * getMinutes write advanced values back. baseId is shared by every generator, so ids and amounts
 * keep rising across all actions.
 */
package com.quaritec.quaritec.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.adapters.TransactionsAdapter2;
import com.quaritec.quaritec.models.Account;
import com.quaritec.quaritec.models.FundsGraphData;
import com.quaritec.quaritec.models.FundsGraphItem;
import com.quaritec.quaritec.models.MonthlyPaymentsData;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.views.PullUpLoadMoreListView;
import com.quaritec.quaritec.views.paymentList.TransactionsListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Random;

public class Transactions2TestActivity extends AppCompatActivity {

    private static final String TAG = Transactions2TestActivity.class.getSimpleName();

    TransactionsListView transactionsListView;

    EditText dayTextView;
    EditText monthTextView;
    EditText hoursTextView;
    EditText minutesTextView;

    /**
     * Counts completed load-more rounds; when the second round finishes, further loading is
     * switched off.
     */
    int loadedMoreItemsCount = 0;
    /**
     * Next payment id, also the basis of each generated amount; every generator reads it and then
     * post-increments it, so ids never repeat within one activity instance.
     */
    long baseId = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions_test);

        transactionsListView = (TransactionsListView) findViewById(R.id.transactionsListView);
        transactionsListView.setCurrencySymbol("$");
        transactionsListView.setShowUserWelcomingItem(false);
        transactionsListView.setLastUpdatedDate(new Date());

        // Row callbacks push modified clones back into the list instead of editing the tapped
        // payment in place.
        transactionsListView.setTransactionAdapterListener(new TransactionsAdapter2.TransactionAdapterListener() {
            @Override
            public void transparentTopViewPressed(int position, View v) {

            }

            @Override
            public void dayHeaderSecondaryViewPressed() {

            }

            @Override
            public void paymentViewPressed(Payment payment_) {
                // Each tap cycles the status PENDING to SUCCEEDED to FAILED to PENDING; any other
                // status, such as FAILED_HIDDEN, is copied unchanged.
                String status = payment_.getStatus();
                try {
                    // Cloning leaves the tapped object untouched; if cloning throws, only a stack
                    // trace is printed and the list is not updated.
                    Payment payment = (Payment) payment_.clone();
                    if (status.equals("PENDING")) {
                        payment.setStatus("SUCCEEDED");
                    } else if (status.equals("FAILED")) {
                        payment.setStatus("PENDING");
                    } else if (status.equals("SUCCEEDED")) {
                        payment.setStatus("FAILED");
                    } else {
                        payment.setStatus(status);
                    }
                    transactionsListView.addPayment(payment);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void paymentCancelButtonPressed(Payment payment_) {
                Log.d(TAG, "paymentCancelButtonPressed" + payment_);
                try {
                    Payment payment = (Payment) payment_.clone();
                    // The clone keeps the original's fields and only gets the FAILED_HIDDEN
                    // status.
                    payment.setStatus("FAILED_HIDDEN");
                    transactionsListView.addPayment(payment);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void paymentTryAgainButtonPressed(Payment payment_) {
                Log.d(TAG, "paymentTryAgainButtonPressed" + payment_);
            }

            @Override
            public void unverifiedAccountCenterTextViewPressed() {

            }
        });


        transactionsListView.setPullLoadEnable(true);
        transactionsListView.setLoadMoreListener(new PullUpLoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d(TAG, "onLoadMore");
                // One payment is built for the previous month before the delay; getMonth(-1) also
                // writes that month back to the month field, so the graph call below uses the same
                // month.
                final ArrayList<Payment> payments = new ArrayList<>();
                addPayments(payments, getDay(), getMonth(-1), 1);


                final MonthlyPaymentsData monthlyPaymentsData = new MonthlyPaymentsData();
                monthlyPaymentsData.setPayments(payments);
                monthlyPaymentsData.setFundsGraph(graphDataForMonth(getMonth()));

                transactionsListView.setShowLoadingItem(true);
                transactionsListView.addPayments(null);

                // The Handler is made on the UI thread here, so the delayed update also runs there
                // after three seconds.
                Handler h = new Handler();

                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadedMoreItemsCount++;
                        transactionsListView.onLoadMoreComplete();
                        // After the second completed round the list shows its end marker and stops
                        // offering pull-up loading.
                        if (loadedMoreItemsCount == 2) {
                            transactionsListView.setShowNoMoreItemsItem(true);
                            transactionsListView.setPullLoadEnable(false);
                        }
                        transactionsListView.setShowLoadingItem(false);
                        transactionsListView.addMonthlyPaymentsData(monthlyPaymentsData);
                    }
                }, 3000);


            }
        });

        Account account = new Account();
        ArrayList<Payment> payments = new ArrayList<>();
        // Seeds two payments on day 16 of month index 6, which Calendar treats as July because
        // months are zero-based.
        addPayments(payments, 16, 6, 2);
        account.setPayments(payments);


        HashMap<Date, FundsGraphData> graphItemHashMap = new HashMap<>();
        // The graph key is a date in the same month as the seeded payments, mid-month.
        GregorianCalendar cal = new GregorianCalendar(2015, 6, 15, 10, 10, 0);
        Date date = new Date(cal.getTimeInMillis());

        graphItemHashMap.put(date, graphDataForMonth(6));
        account.setFundsGraphs(graphItemHashMap);

        transactionsListView.addAccount(account);
        //************* end setup **************

        Button addBtn = (Button) findViewById(R.id.addBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Payment> payments = new ArrayList<>();
                // Adds ten payments for the day and month typed into the fields, wrapped with a
                // freshly generated graph for that month.
                addPayments(payments, getDay(), getMonth(), 10);

                final MonthlyPaymentsData monthlyPaymentsData = new MonthlyPaymentsData();
                monthlyPaymentsData.setPayments(payments);
                monthlyPaymentsData.setFundsGraph(graphDataForMonth(getMonth()));
                transactionsListView.addMonthlyPaymentsData(monthlyPaymentsData);
            }
        });

        findViewById(R.id.addBtnPending).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Payment> payments = new ArrayList<>();
                final Payment payment = new Payment();
                payment.setDirection("OUT");
                payment.setAmount(String.valueOf((baseId + 1) / 100.0));
                // Month, day, hour and minute come from the edit texts; getMinutes also advances
                // the minute field, so repeated taps land one minute apart.
                final GregorianCalendar cal = new GregorianCalendar(2015, getMonth(), getDay(), getHours(), getMinutes(), 0);
                final Date date = new Date(cal.getTimeInMillis());
                // Replaces the seconds with the current clock seconds, so the stored time is not
                // always on a whole minute.
                date.setSeconds(new Date().getSeconds());
                payment.setDate(date);
                payment.setReference("Ref");
                // The payment is created with the FAILED_HIDDEN status and delivered inside
                // monthly data together with a graph for its month.
                payment.setStatus("FAILED_HIDDEN");
                payment.setScale(random(0, 100));
                payment.setOtherPartyName("Jon Snow");
                payment.setPaymentId(baseId++);

                payments.add(payment);
                transactionsListView.setShowUserWelcomingItem(false);

                final MonthlyPaymentsData monthlyPaymentsData = new MonthlyPaymentsData();
                monthlyPaymentsData.setPayments(payments);
                // cal.get(MONTH) reflects any normalisation by GregorianCalendar, so an
                // overflowing day like 31 in a 30-day month gives the following month's graph.
                monthlyPaymentsData.setFundsGraph(graphDataForMonth(cal.get(Calendar.MONTH)));

                transactionsListView.addMonthlyPaymentsData(monthlyPaymentsData);

            }
        });

        findViewById(R.id.addBtnFailed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Payment> payments = new ArrayList<>();
                final Payment payment = new Payment();
                payment.setDirection("OUT");
                payment.setAmount(String.valueOf((baseId + 1) / 100.0));
                final GregorianCalendar cal = new GregorianCalendar(2015, getMonth(), getDay(), getHours(), getMinutes(), 0);
                final Date date = new Date(cal.getTimeInMillis());
                date.setSeconds(new Date().getSeconds());
                payment.setDate(date);
                payment.setReference("Ref");
                payment.setStatus("FAILED");

                payment.setScale(random(0, 100));
                payment.setOtherPartyName("Donald D.");
                payment.setPaymentId(baseId++);

                payments.add(payment);
                transactionsListView.setShowUserWelcomingItem(false);
                // Unlike the pending button, this one adds a single FAILED outgoing payment
                // through addPayments without graph data.
                transactionsListView.addPayments(payments);
            }
        });

        findViewById(R.id.removeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ArrayList<Payment> payments = new ArrayList<>();
                final Payment payment = new Payment();
                // Despite the button id, this adds one incoming SUCCEEDED payment rather than
                // removing anything.
                payment.setDirection("IN");
                payment.setAmount(String.valueOf((baseId + 1) / 100.0));
                final GregorianCalendar cal = new GregorianCalendar(2015, getMonth(), getDay(), getHours(), getMinutes(), 0);
                final Date date = new Date(cal.getTimeInMillis());
                date.setSeconds(new Date().getSeconds());
                payment.setDate(date);
                payment.setReference("Ref");
                payment.setStatus("SUCCEEDED");

                payment.setScale(random(0, 100));
                payment.setOtherPartyName("Khaleesi");
                payment.setPaymentId(baseId++);

                payments.add(payment);
                transactionsListView.setShowUserWelcomingItem(false);
                transactionsListView.addPayments(payments);
            }
        });

        // The edit texts are bound last; that is enough because the getters are only called from
        // listeners that run after onCreate returns.
        dayTextView = (EditText) findViewById(R.id.day_text_view);
        monthTextView = (EditText) findViewById(R.id.month_text_view);
        hoursTextView = (EditText) findViewById(R.id.hour_text_view);
        minutesTextView = (EditText) findViewById(R.id.minute_text_view);

    }

    private static void disableAnimationsAfterFirstLayout(final View view, final TransactionsAdapter2 adapter) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Log.d(TAG, "onLayoutChange");
                // Removing the listener inside its own callback makes it fire once, on the first
                // layout change only.
                view.removeOnLayoutChangeListener(this);
                adapter.setAnimationsEnabled(false);

                Log.d(TAG, "disabled animations");
            }
        });
    }

    private int getMonth() {
        return getMonth(0);
    }

    /**
     * With a non-zero step the month wraps within 0 to 11 and is written back; for example 0 with
     * step -1 gives ((0 - 1) % 12 + 12) % 12 = 11. Step 0 returns the parsed value as typed,
     * unchecked.
     */
    private int getMonth(int increase) {
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, and the same
        // holds for every getter below.
        int m = Integer.parseInt(monthTextView.getText().toString());
        if (increase != 0) {
            m = ((m + increase) % 12 + 12) % 12;
            monthTextView.setText("" + m);
        }

        return m;
    }

    private int getDay() {
        return Integer.parseInt(dayTextView.getText().toString());
    }

    private int getHours() {
        return Integer.parseInt(hoursTextView.getText().toString());
    }

    private int getMinutes() {
        int min = Integer.parseInt(minutesTextView.getText().toString());
        // Stores the next minute for the following call, wrapping 59 to 0, but returns the value
        // read before the write.
        minutesTextView.setText("" + ((min + 1) % 60));
        return min;
    }

    private double random(int min, int max) {
        Random r = new Random();
        // nextInt(max - min) yields 0 to max - min - 1, so the result lies in min to max - 1;
        // random(0, 100) gives 0 to 99, and max equal to min makes nextInt throw.
        return (double) (r.nextInt(max - min) + min);
    }

    private FundsGraphData graphDataForMonth(int m) {
        final FundsGraphData graphData = new FundsGraphData();
        final Calendar cal = new GregorianCalendar();
        // Starts from the current time and sets only year, month and day; day 15 exists in every
        // month, so getActualMaximum below gives that month's real length.
        cal.set(2015, m, 15);

        final int lastDayIndex = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Both picked days fall in 1 to lastDayIndex - 1; for a 28-day month that is 1 to 27, so
        // the last day is never marked biggest or today.
        final int biggestIndex = (int) random(1, lastDayIndex);
        final int todayIndex = (int) random(1, lastDayIndex);

        // One graph item is produced per calendar day of the month, with a random amount of 0.00
        // to 99.99 and a percentage of 0 to 99.
        for (int i = 1; i <= lastDayIndex; i++) {
            FundsGraphItem item = new FundsGraphItem();
            item.setDate(new Date(2015 - 1900, m, i));
            item.setAmount(String.valueOf(random(0, 10000) / 100.0));
            item.setPercentage((float) random(0, 100));
            if (i == biggestIndex) {
                item.setIsBiggest(true);
            }
            if (i == todayIndex) {
                item.setIsToday(true);
            }
            graphData.add(item);
        }

        return graphData;
    }

    private void addPayments(ArrayList<Payment> payments, int day, int month, int numberOfPayments) {
        // Times start at 01:00:00 and step one second per payment before use, so the first payment
        // is at 01:00:01 and the third at 01:00:03.
        int time = 60 * 60;

        for (int i = 0; i < numberOfPayments; i++) {
            time += 1;

            final Payment payment = new Payment();
            payment.setDirection(random(0, 100) > 50.0 ? "OUT" : "IN");
            // Amount is read before the id increments below; with baseId 1000 the first payment
            // gets 10.01 and id 1000, the next 10.02 and id 1001.
            payment.setAmount(String.valueOf((baseId + 1) / 100.0));
            final GregorianCalendar cal = new GregorianCalendar(2015, month, day, (time / 3600), ((time % 3600) / 60), time % 60);
            final Date date = new Date(cal.getTimeInMillis());
            payment.setDate(date);
            payment.setReference("Ref");
            String status = "SUCCEEDED";
            // rnd runs 0 to 89, so 0 to 29 keeps SUCCEEDED, 30 to 59 gives PENDING and 60 to 89
            // gives FAILED, about a third each.
            double rnd = random(0, 90);
            if (rnd >= 30 && rnd < 60) {
                status = "PENDING";
            } else if (rnd >= 60) {
                status = "FAILED";
            }
            payment.setStatus(status);
            payment.setScale(random(0, 100));
            payment.setOtherPartyName("Party Name");
            payment.setPaymentId(baseId++);
            payments.add(payment);
        }

    }
}
