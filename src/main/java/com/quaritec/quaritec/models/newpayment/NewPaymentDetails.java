/*
 * Working model for a payment being prepared: receiver, amount, account details, reference and
 * currencies. It is nested as payment_data in LocalPaymentRequest and read by
 * VerifyPaymentReceiverRequest, and it can start blank or be filled from an existing Payment. The
 * amount is held as a String; getAmount turns a blank amount into "", and isPaymentsDetailsEmpty,
 * formatAmount and getAmountValue all build on that.
 */
package com.quaritec.quaritec.models.newpayment;

import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.torbedor.idsmart.util.StringUtils;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MoneyHelper;
import com.quaritec.quaritec.models.Payment;
import com.quaritec.quaritec.models.phonecontact.Contact;
import com.quaritec.quaritec.utils.Utils;

public class NewPaymentDetails {

    public NewPaymentDetails() {
    }

    /**
     * Copies the other party's name, account, sort code, IBAN and BIC from the Payment, plus
     * amount, reference, currencies and payment id. receiverEmail becomes "", and chosenContact
     * and conversionType stay null. Values are read once, so later changes to the Payment are not
     * seen.
     */
    public NewPaymentDetails(Payment payment) {
        this.receiverName = payment.getOtherPartyName();
        this.receiverEmail = "";
        this.amount = payment.getAmount();
        this.accountNumber = payment.getOtherPartyAccount();
        this.sortCode = payment.getOtherPartySortCode();
        this.reference = payment.getReference();
        this.iban = payment.getOtherPartyIban();
        this.bicSwift = payment.getOtherPartyBic();
        this.currencyTo = payment.getCurrencyTo();
        this.currencyFrom = payment.getCurrencyFrom();
        this.paymentId = payment.getPaymentId();
    }

    @SerializedName("contact")
    Contact chosenContact;
    @SerializedName("receiver_name")
    String receiverName;
    @SerializedName("receiver_email")
    String receiverEmail;
    /**
     * Both currencies default to GBP for a blank instance; the Payment constructor overwrites them
     * with whatever the Payment returns.
     */
    @SerializedName("currency_from")
    String currencyFrom = "GBP";
    @SerializedName("currency_to")
    String currencyTo = "GBP";
    String amount;
    @SerializedName("receiver_account")
    String accountNumber;
    @SerializedName("sort_code")
    String sortCode;
    String reference;
    String iban;
    @SerializedName("bic_swift")
    String bicSwift;
    @SerializedName("conversion_type")
    String conversionType;
    /**
     * Stays -1 until it is set or copied from a Payment.
     */
    long paymentId = -1;

    public String getAmount() {
        // A null, empty or whitespace-only amount such as "  " comes back as "", so callers never
        // receive null here.
        return StringUtils.isNullOrWhiteSpace(amount) ? "" : amount;
    }

    public boolean isPaymentsDetailsEmpty() {
        // True only when name, email, account number, sort code and reference are all null or
        // empty, and the amount is "" or exactly "0.00". An amount of "0" or "0.0" counts as
        // filled, and IBAN, BIC and currencies are not checked.
        return TextUtils.isEmpty(getReceiverName())
                && TextUtils.isEmpty(getReceiverEmail())
                && (TextUtils.isEmpty(getAmount()) || getAmount().equals("0.00"))
                && TextUtils.isEmpty(getAccountNumber())
                && TextUtils.isEmpty(getSortCode())
                && TextUtils.isEmpty(getReference());
    }

    /**
     * Clears both account formats, IBAN/BIC and account number/sort code, while keeping receiver
     * name, amount, reference and currencies.
     */
    public void emptyAccountDetails() {
        setIban(null);
        setBicSwift(null);
        setAccountNumber(null);
        setSortCode(null);
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverEmail() {
        return receiverEmail;
    }

    public String getSortCode() {
        return sortCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getIban() {
        return iban;
    }

    public String getFormattedIban() {
        // Passes a group size of 4 to Utils.addSpacesToString. The raw value, which is null after
        // emptyAccountDetails, is passed on without a check.
        return Utils.addSpacesToString(getIban(), 4);
    }

    public String getBicSwift() {
        return bicSwift;
    }

    public String getFormattedBicSwift() {
        return Utils.addSpacesToString(getBicSwift(), 4);
    }

    public String getReference() {
        return reference;
    }

    public String getConversionType() {
        return conversionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverEmail(String receiverEmail) {
        this.receiverEmail = receiverEmail;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setConversionType(String conversionType) {
        this.conversionType = conversionType;
    }

    public String getCurrencyFrom() {
        return currencyFrom;
    }

    public void setCurrencyFrom(String currencyFrom) {
        this.currencyFrom = currencyFrom;
    }

    public String getCurrencyTo() {
        return currencyTo;
    }

    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    public Contact getChosenContact() {
        return chosenContact;
    }

    public void setChosenContact(Contact chosenContact) {
        this.chosenContact = chosenContact;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public SpannableString formatAmount(String currencySymbol) {
        // getDimension returns pixels, so dividing by density gives dp. For example, 24 px at
        // density 2.0 gives 12, which is truncated to int for MoneyHelper.
        float textDp = (Quaritec.getInstance().getResources().getDimension(R.dimen.text_size_payment_amount_decimal) / Quaritec.getInstance().getResources().getDisplayMetrics().density);
        return MoneyHelper.amountSpannableStringAbsoluteSize(getAmount(), currencySymbol, (int) textDp);
    }

    public double getAmountValue() {
        double amountValue = 0;
        // Returns 0 when the amount cannot be parsed. "" from a blank amount or "abc" throws
        // NumberFormatException, which is printed and swallowed, while "12.50" gives 12.5.
        try {
            amountValue = Double.parseDouble(getAmount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amountValue;
    }
}
