/*
 * Request body that verifies a payment receiver, built from a NewPaymentDetails and the sender's
 * account number.
 */
package com.quaritec.quaritec.models.newpayment;

import com.google.gson.annotations.SerializedName;

public class VerifyPaymentReceiverRequest {
    @SerializedName("quaritec_reference")
    String quaritecReference;
    @SerializedName("sending_account_number")
    String sendingAccountNumber;
    @SerializedName("receiving_account_number")
    String receivingAccountNumber;
    @SerializedName("sort_code")
    String sortCode;
    String reference;
    @SerializedName("receiver_name")
    String receiverName;
    /**
     * Sent as 1 unless setCounter changes it.
     */
    int counter = 1;

    /**
     * Copies account number, sort code, reference and receiver name at construction, so later
     * edits to paymentDetails are not sent. IBAN, BIC, amount and currencies are not included.
     */
    public VerifyPaymentReceiverRequest(String quaritecReference, String sendingAccountNumber, NewPaymentDetails paymentDetails) {
        this.quaritecReference = quaritecReference;
        this.sendingAccountNumber = sendingAccountNumber;
        receivingAccountNumber = paymentDetails.getAccountNumber();
        sortCode = paymentDetails.getSortCode();
        reference = paymentDetails.getReference();
        receiverName = paymentDetails.getReceiverName();
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }
}
