/*
 * Holds one account as parsed from the server's JSON, with Gson's SerializedName mapping
 * snake_case keys onto the fields, plus the owning Client, which a caller attaches through
 * setClient.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

/**
 * One account of the client: its identity, and its balances and payments ({@link AccountData}).
 */
public class Account extends AccountData {

    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("sort_code")
    private String sortCode;
    private String currency;
    @SerializedName("currency_symbol")
    private String currencySymbol;
    @SerializedName("account_name")
    private String accountName;
    /**
     * Owner of the account; it is set through setClient after the account is built.
     */
    private Client client;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getAccountName() {
        return accountName;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public boolean hasDataToPresent() {
        // True only when payments, funds and newest funds from AccountData are all non-null; an
        // empty payments list still counts as present.
        return getPayments() != null && getFunds() != null && getNewestFunds() != null;
    }
}
