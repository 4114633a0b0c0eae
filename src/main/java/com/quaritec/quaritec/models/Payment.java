/*
 * Models one money movement as Gson fills it from JSON, using the snake_case keys in the
 * annotations, and adds helpers that turn it into display text. Status changes are broadcast
 * through java.util.Observable: setStatus, called directly or through update, notifies observers
 * with a map that describes the change. equals and hashCode rest on paymentId alone, while
 * equalsDeep compares most content fields to detect edits. The formatting methods read resources
 * from the shared app instance or from a passed Context, and use the device's default locale and
 * time zone.
 */
package com.quaritec.quaritec.models;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.Quaritec;
import com.quaritec.quaritec.R;
import com.quaritec.quaritec.helpers.MoneyHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;

public class Payment extends Observable implements Cloneable {

    /**
     * Direction values. amountSpannableString gives a plus sign only for DIRECTION_IN and a minus
     * sign for any other value.
     */
    public static final String DIRECTION_IN = "IN";
    public static final String DIRECTION_OUT = "OUT";
    /**
     * Status values. isVisible accepts FAILED, SUCCEEDED and PENDING, so FAILED_HIDDEN and any
     * other status count as not visible.
     */
    public static final String SUCCEEDED = "SUCCEEDED";
    public static final String FAILED = "FAILED";
    public static final String FAILED_HIDDEN = "FAILED_HIDDEN";
    public static final String PENDING = "PENDING";

    private String direction;
    private String amount;
    private Date date;
    @SerializedName("modified_date")
    private Date modifiedDate;
    private String reference;
    private String status;
    @SerializedName("currency_to")
    private String currencyTo;
    @SerializedName("currency_from")
    private String currencyFrom;
    @SerializedName("failure_reason")
    private String failureReason;
    @SerializedName("other_party_name")
    private String otherPartyName;
    @SerializedName("other_party_account")
    private String otherPartyAccount;
    @SerializedName("other_party_sort_code")
    private String otherPartySortCode;
    @SerializedName("other_party_iban")
    private String otherPartyIban;
    @SerializedName("other_party_bic")
    private String otherPartyBic;
    @SerializedName("payment_id")
    private long paymentId;
    @SerializedName("fees_amount")
    private String feesAmount;
    @SerializedName("amount_without_fees")
    private String amountWithoutFees;

    /**
     * Has no serialized name, so Gson matches it to a JSON key named scale. It is copied by update
     * and compared by equalsDeep.
     */
    private double scale;

    /**
     * Copies fresh data into this existing instance, so code that holds or observes this object
     * keeps the same reference. paymentId, modifiedDate, currencyTo and currencyFrom are not
     * copied and keep their current values.
     */
    public void update(Payment newData) {
        direction = newData.direction;
        amount = newData.amount;
        setDate(newData.date);
        reference = newData.reference;
        scale = newData.scale;
        otherPartyName = newData.otherPartyName;
        failureReason = newData.failureReason;
        otherPartyAccount = newData.otherPartyAccount;
        otherPartySortCode = newData.otherPartySortCode;
        otherPartyIban = newData.otherPartyIban;
        otherPartyBic = newData.otherPartyBic;
        feesAmount = newData.feesAmount;
        amountWithoutFees = newData.amountWithoutFees;
        // Status is set last so that observers called from setStatus already see every other new
        // field. Observers are only notified when the status actually differs.
        setStatus(newData.status);
    }

    /**
     * Compares field by field, unlike equals, which checks only paymentId. direction, date,
     * reference and status are dereferenced directly, so they must be non-null on this object or a
     * NullPointerException is thrown. The other strings go through TextUtils.equals, which treats
     * two nulls as equal. IBAN, BIC, fees, currencies and modifiedDate are not compared.
     */
    public boolean equalsDeep(Payment payment) {
        return direction.equals(payment.direction) &&
                TextUtils.equals(amount, payment.amount) &&
                date.equals(payment.date) &&
                reference.equals(payment.reference) &&
                status.equals(payment.status) &&
                scale == payment.scale &&
                TextUtils.equals(failureReason, payment.failureReason) &&
                TextUtils.equals(otherPartyName, payment.otherPartyName) &&
                TextUtils.equals(otherPartyAccount, payment.otherPartyAccount) &&
                TextUtils.equals(otherPartySortCode, payment.otherPartySortCode) &&
                paymentId == payment.paymentId;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Makes a shallow copy through Object.clone. The Date objects are shared with the
        // original, so mutating one date changes both.
        return super.clone();
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        // Skips the assignment when the new date equals the current one. Unlike setStatus, it
        // notifies no observers in either case.
        if ((this.date != null) && (this.date.equals(date))) {
            return;
        }

        this.date = date;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getStatus() {
        return status;
    }
    public boolean isVisible(){
        try {
            // A null status makes getStatus().equals throw, and the empty catch turns that into
            // false.
            if(getStatus().equals(FAILED) ||  getStatus().equals(SUCCEEDED) || getStatus().equals(PENDING)){
                return true;
            }
        }catch(Exception e){}
        return false;
    }
    public void setStatus(String status) {
        // Returns early when the value is unchanged, so observers see only real transitions.
        // Replacing null with null still notifies, because the guard needs a non-null current
        // status.
        if ((this.status != null) && (this.status.equals(status))) {
            return;
        }

        String oldValue = this.status;
        this.status = status;

        // Observable.notifyObservers does nothing unless the changed flag is set first.
        setChanged();

        // Observers receive a map with "status" under key and the previous value under oldValue,
        // and read the new value from the Payment itself. For a move from PENDING to SUCCEEDED,
        // oldValue is "PENDING".
        HashMap<String, Object> changesObeserveData = new HashMap<String, Object>();
        changesObeserveData.put("key", "status");
        changesObeserveData.put("oldValue", oldValue);
        notifyObservers(changesObeserveData);
    }

    public String getOtherPartyName() {
        return otherPartyName;
    }

    public void setOtherPartyName(String otherPartyName) {
        this.otherPartyName = otherPartyName;
    }

    public String getOtherPartyAccount() {
        return otherPartyAccount;
    }

    public void setOtherPartyAccount(String otherPartyAccount) {
        this.otherPartyAccount = otherPartyAccount;
    }

    public String getOtherPartySortCode() {
        return otherPartySortCode;
    }

    public long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(long paymentId) {
        this.paymentId = paymentId;
    }

    public void setOtherPartySortCode(String otherPartySortCode) {
        this.otherPartySortCode = otherPartySortCode;
    }

    public String getOtherPartyIban() {
        return otherPartyIban;
    }

    public void setOtherPartyIban(String otherPartyIban) {
        this.otherPartyIban = otherPartyIban;
    }

    public String getOtherPartyBic() {
        return otherPartyBic;
    }

    public void setOtherPartyBic(String otherPartyBic) {
        this.otherPartyBic = otherPartyBic;
    }

    public String getFeesAmount() {
        return feesAmount;
    }

    public void setFeesAmount(String feesAmount) {
        this.feesAmount = feesAmount;
    }

    public String getAmountWithoutFees() {
        return amountWithoutFees;
    }

    public void setAmountWithoutFees(String amountWithoutFees) {
        this.amountWithoutFees = amountWithoutFees;
    }

    public String getCurrencyTo() {
        return currencyTo;
    }

    public void setCurrencyTo(String currencyTo) {
        this.currencyTo = currencyTo;
    }

    public String getCurrencyFrom() {
        return currencyFrom;
    }

    public void setCurrencyFrom(String currencyFrom) {
        this.currencyFrom = currencyFrom;
    }

    public SpannableString amountSpannableString(String sign) {
        // Converts the dimension from pixels back to dp, since getDimension returns pixels. A 12dp
        // size on a density-2.0 screen gives 24 / 2 = 12.
        int decimalTextSize = (int) (Quaritec.getInstance().getResources().getDimension(R.dimen.text_size_transaction_decimal) / Quaritec.getInstance().getResources().getDisplayMetrics().density);

        // direction must be non-null here.
        return direction.equals(DIRECTION_IN) ?
            MoneyHelper.amountSpannableStringAbsoluteSize(
                "+",
                getAmount(),
                sign,
                decimalTextSize
            ) : MoneyHelper.amountSpannableStringAbsoluteSize(
            "-",
            getAmount(),
            sign,
            decimalTextSize
        );
    }

    public String formatTimeString() {
        // Uses a 24-hour clock in the default time zone, so 2:05 PM prints as 14:05. date must be
        // set.
        return new SimpleDateFormat("HH:mm").format(this.date);
    }

    public String formatDateString(Context context)
    {
        Calendar paymentsDate = Calendar.getInstance();
        paymentsDate.setTime(this.date);

        Calendar todaysDate = Calendar.getInstance();
        // Yesterday is derived from today by the calendar, so on the first day of a year it rolls
        // back to the last day of the previous year. That is why both the year and the day of year
        // are compared.
        Calendar yesterdaysDate = (Calendar) todaysDate.clone();
        yesterdaysDate.add(Calendar.DAY_OF_YEAR, -1);

        if (paymentsDate.get(Calendar.YEAR) == todaysDate.get(Calendar.YEAR)
                && paymentsDate.get(Calendar.DAY_OF_YEAR) == todaysDate.get(Calendar.DAY_OF_YEAR)) {
            return context.getResources().getString(R.string.day_label_today);
        } else if (paymentsDate.get(Calendar.YEAR) == yesterdaysDate.get(Calendar.YEAR)
                && paymentsDate.get(Calendar.DAY_OF_YEAR) == yesterdaysDate.get(Calendar.DAY_OF_YEAR)) {
            return context.getResources().getString(R.string.day_label_yesterday);
        } else {
            // Older payments show the day of the month and the stand-alone month name in the
            // default locale, for example "5 March".
            return new SimpleDateFormat("d LLLL").format(this.date);
        }
    }

    public String getFailureReason() {
        return failureReason;
    }

    @Override
    public boolean equals(Object object)
    {
        // Two payments are equal whenever their paymentId matches, even if other fields differ.
        // Use equalsDeep to detect content changes.
        return (object != null && object instanceof Payment && paymentId == ((Payment)object).paymentId);
    }

    @Override
    public int hashCode()
    {
        // Hashes paymentId only, which matches equals, so Payments behave consistently as HashMap
        // keys or HashSet members.
        return Long.valueOf(paymentId).hashCode();
    }
}
