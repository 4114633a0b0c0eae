/*
 * Response subclass that carries an AccountData payload and a counter. Only the payload is
 * exposed, through getAccountData.
 */
package com.quaritec.quaritec.models.registration;

import com.quaritec.quaritec.models.AccountData;
import com.quaritec.quaritec.models.Response;

public class AccountDataResponse extends Response {

    private int counter;
    private AccountData data;

    public AccountData getAccountData() {
        return data;
    }
}
