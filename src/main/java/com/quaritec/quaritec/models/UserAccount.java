package com.quaritec.quaritec.models;

/**
 * An account name registered on the device.
 */
public class UserAccount {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
