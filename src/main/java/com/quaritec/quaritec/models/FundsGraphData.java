package com.quaritec.quaritec.models;

import java.util.ArrayList;

/**
 * The points of a balance graph and the currency they are in.
 */
public class FundsGraphData extends ArrayList<FundsGraphItem> {

    private String currencySymbol;

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
