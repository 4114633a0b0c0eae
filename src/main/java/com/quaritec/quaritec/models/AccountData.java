/*
 * Holds one account's balance history, graph data and payments as read by Gson, and answers
 * queries over them. The funds queries scan the Date-keyed map, the payment queries scan the list,
 * and mergeWithAccount folds another AccountData into this one in place. Every scan and the merge
 * read the collections directly, so those fields must be non-null.
 */
package com.quaritec.quaritec.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountData{

    @SerializedName("is_last_month")
    private boolean isLastMonth;
    @SerializedName("funds_graphs")
    private HashMap<Date, FundsGraphData> fundsGraphs;
    /**
     * funds and payments have no SerializedName, so Gson reads them from JSON keys matching the
     * field names.
     */
    private HashMap<Date, Funds> funds;
    private ArrayList<Payment> payments;


    public HashMap<Date, Funds> getFunds() {
        return funds;
    }

    public void setFunds(HashMap<Date, Funds> funds) {
        this.funds = funds;
    }

    @Nullable
    public Map.Entry<Date, Funds> getNewestFunds() {
        Map.Entry<Date, Funds> newest = null;
        for (Map.Entry<Date, Funds> entry: funds.entrySet()) {
            if (newest == null) {
                newest = entry;
            }
            else {
                if (entry.getKey().after(newest.getKey())) {
                    newest = entry;
                }
            }
        }
        return newest;
    }

    /**
     * Same scan using before, so it returns the earliest-dated entry, or null for an empty map.
     */
    public Map.Entry<Date, Funds> getOldestFunds() {
        Map.Entry<Date, Funds> oldest = null;
        for (Map.Entry<Date, Funds> entry: funds.entrySet()) {
            if (oldest == null) {
                oldest = entry;
            }
            else {
                if (entry.getKey().before(oldest.getKey())) {
                    oldest = entry;
                }
            }
        }
        return oldest;
    }

    public HashMap<Date, FundsGraphData> getFundsGraphs() {
        return fundsGraphs;
    }

    public void setFundsGraphs(HashMap<Date, FundsGraphData> fundsGraphs) {
        this.fundsGraphs = fundsGraphs;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    public boolean getIsLastMonth() {
        return isLastMonth;
    }

    public void setIsLastMonth(boolean isLastMonth) {
        this.isLastMonth = isLastMonth;
    }

    public void mergeWithAccount(AccountData account) {
        // is_last_month is overwritten, and putAll lets incoming funds and graph entries replace
        // stored ones with the same Date.
        setIsLastMonth(account.getIsLastMonth());
        getFunds().putAll(account.getFunds());
        getFundsGraphs().putAll(account.getFundsGraphs());

        // Incoming payments replace stored ones with the same id: matches are collected, removed,
        // then all incoming payments are appended, e.g. stored ids [1, 2, 3] merged with [2, 4]
        // become [1, 3, 2, 4].
        HashMap<Long, Payment> paymentIdHashMap = new HashMap<>();
        for (Payment payment: getPayments()) {
            paymentIdHashMap.put(payment.getPaymentId(), payment);
        }
        List<Payment> paymentsToRemove = new ArrayList<>();
        for (Payment payment: account.getPayments()) {
            if (paymentIdHashMap.containsKey(payment.getPaymentId())) {
                paymentsToRemove.add(paymentIdHashMap.get(payment.getPaymentId()));
            }
        }
        getPayments().removeAll(paymentsToRemove);
        getPayments().addAll(account.getPayments());
    }

    @Nullable
    public Payment getNewestModifiedPayment() {
        Payment newestPayment = null;
        for (Payment payment: payments) {
            // Strict after keeps the first of several payments sharing a modified date; an empty
            // list gives null.
            if (newestPayment == null || payment.getModifiedDate().after(newestPayment.getModifiedDate())) {
                newestPayment = payment;
            }
        }
        return newestPayment;
    }

    @Nullable
    public Payment getOldestPayment() {
        Payment oldestPayment = null;
        for (Payment payment: payments) {
            // A payment becomes the pick only when its date is strictly earlier, so equal dates
            // keep the one earliest in list order; an empty list gives null.
            if (oldestPayment != null && !payment.getDate().before(oldestPayment.getDate())) {
                continue;
            } else {
                oldestPayment = payment;
            }
        }
        return oldestPayment;
    }

}
