/*
 * Holds one batch of payments together with a Funds object and a list of FundsGraphItem entries.
 * Getters and setters pass the list references straight through, so changes to a returned list
 * show up in the group.
 */
package com.quaritec.quaritec.models;

import java.util.ArrayList;

public class PaymentsGroup {
    private Funds funds;
    private ArrayList<Payment> payments;
    private ArrayList<FundsGraphItem> fundsGraph;

    public ArrayList<FundsGraphItem> getFundsGraph() {
        return fundsGraph;
    }

    public void setFundsGraph(ArrayList<FundsGraphItem> fundsGraph) {
        this.fundsGraph = fundsGraph;
    }

    public Funds getFunds() {
        return funds;
    }

    public void setFunds(Funds funds) {
        this.funds = funds;
    }

    public ArrayList<Payment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<Payment> payments) {
        this.payments = payments;
    }
}
