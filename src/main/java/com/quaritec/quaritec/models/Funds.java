/*
 * Holds the available and current balance of an account, read from the server's JSON under
 * snake_case keys.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class Funds {

    /**
     * Balances stay strings, so the server's formatting is kept; nothing here parses them into
     * numbers.
     */
    @SerializedName("available_balance")
    private String availableBalance;
    @SerializedName("current_balance")
    private String currentBalance;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public void setCurrentBalance(String currentBalance) {
        this.currentBalance = currentBalance;
    }
}
