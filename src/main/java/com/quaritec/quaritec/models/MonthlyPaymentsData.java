/*
 * Bundles one month's payment view: a funds summary, graph data, the payment list and a flag
 * marking the last month, read from JSON with snake_case keys for the graph and the flag.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyPaymentsData {
    private Funds funds;
    @SerializedName("funds_graph") private FundsGraphData fundsGraph;
    /**
     * The key must be "payments"; a missing key leaves the list null, not empty.
     */
    private ArrayList<Payment> payments;
    @SerializedName("is_last_month") private boolean isLastMonth;

    public Funds getFunds() {
        return funds;
    }

    public void setFunds(Funds funds) {
        this.funds = funds;
    }

    public FundsGraphData getFundsGraph() {
        return fundsGraph;
    }

    public void setFundsGraph(FundsGraphData fundsGraph) {
        this.fundsGraph = fundsGraph;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }

    public boolean isLastMonth() {
        return isLastMonth;
    }

    public void setLastMonth(boolean isLastMonth) {
        this.isLastMonth = isLastMonth;
    }
}
