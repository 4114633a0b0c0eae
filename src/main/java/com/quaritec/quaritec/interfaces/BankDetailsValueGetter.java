/*
 * Callback contract with one method per payment model, receiving either a ContactPayment or a
 * NewPaymentDetails instance.
 */
package com.quaritec.quaritec.interfaces;

import com.quaritec.quaritec.models.ContactPayment;
import com.quaritec.quaritec.models.newpayment.NewPaymentDetails;

public interface BankDetailsValueGetter {
    void getValueForContactPayment(ContactPayment contactPayment);
    void getValueForNewPaymentDetails(NewPaymentDetails newPaymentDetails);
}
