/*
 * Carries, as one of three Parcelable variants, the data for a step of the contact payment flow:
 * adding a contact, the calculator for a saved contact account, or confirming a payment to one.
 * Because the class is sealed, a when over it needs no else branch.
 */
package io.xyb.features.contactpayments.addcontact.paypurpose.purpose

import android.os.Parcelable
import io.xyb.features.contactpayments.model.currency.CurrencyConfiguration
import io.xyb.features.contactpayments.model.payment.AddAccountDetailsData
import io.xyb.features.contactpayments.model.payment.PaymentData
import io.xyb.features.contactpayments.model.payment.RecurringPaymentData
import kotlinx.parcelize.Parcelize

sealed class PayScamType : Parcelable {

    @Parcelize
    data class AddContact(
        val detailsData: AddAccountDetailsData,
        val currencyConfiguration: CurrencyConfiguration?,
    ) : PayScamType()

    /**
     * reference defaults to null, so contactAccountId is the only required value.
     */
    @Parcelize
    data class PayContactCalculator(
        val contactAccountId: Long,
        val reference: String? = null,
    ) : PayScamType()

    /**
     * recurringPaymentData and requestId default to null; paymentData is always required.
     */
    @Parcelize
    data class PayContactConfirmation(
        val contactAccountId: Long,
        val paymentData: PaymentData,
        val recurringPaymentData: RecurringPaymentData? = null,
        val requestId: String? = null,
    ) : PayScamType()
}
