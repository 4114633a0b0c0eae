/*
 * Response wrapper whose data field holds the AccountsData payload.
 */
package com.quaritec.quaritec.models;

public class AccountsDataResponse extends Response {
    private AccountsData data;

    public AccountsData getAccountsData() {
        return data;
    }

    public void setAccountsData(AccountsData data) {
        this.data = data;
    }
}
