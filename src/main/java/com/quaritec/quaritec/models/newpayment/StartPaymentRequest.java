/*
 * Request body that starts a payment, serialized as quaritec_reference, account_number and
 * counter. Only a default constructor exists, so each field must be set through its setter; until
 * then counter stays 0 and the strings stay null.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class StartPaymentRequest {
    @SerializedName("quaritec_reference")
    String quaritecReference;
    @SerializedName("account_number")
    String accountNumber;
    private int counter;

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getQuaritecReference() {
        return quaritecReference;
    }

    public void setQuaritecReference(String quaritecReference) {
        this.quaritecReference = quaritecReference;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }
}
