/*
 * Request body for adding a payment contact, serialized by Gson. The reference and account number
 * go out under snake_case keys, with counter and the nested ContactPayment object alongside them.
 * All values come in through the constructor, and the setters let a caller change them before the
 * object is sent.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.ContactPayment;

public class AddNewPaymentContactRequest {
    @SerializedName("quaritec_reference")
    private String quaritecReference;
    @SerializedName("account_number")
    private String accountNumber;
    private int counter;
    private ContactPayment contact;

    /**
     * The quaritecReferenceCode parameter is stored in quaritecReference and sent as
     * quaritec_reference. The contact reference is stored as given.
     */
    public AddNewPaymentContactRequest(String quaritecReferenceCode, String accountNumber, int counter, ContactPayment contact) {
        this.quaritecReference = quaritecReferenceCode;
        this.accountNumber = accountNumber;
        this.counter = counter;
        this.contact = contact;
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

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public ContactPayment getContact() {
        return contact;
    }

    public void setContact(ContactPayment contact) {
        this.contact = contact;
    }
}
