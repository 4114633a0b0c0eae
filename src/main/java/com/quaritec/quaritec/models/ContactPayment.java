/*
 * Holds one payee's contact identity, bank details and a pending payment's amount, reference and
 * currency, with SerializedName giving the snake_case JSON keys Gson uses for the multi-word
 * fields. The currency field steers the derived views: isShowFlag reports whether enough account
 * data exists for GBP or EUR, and getAccountInfoText builds the display line, handing EUR to
 * getFormattedIban. The amount is kept as text and only turned into a number by getAmountValue.
 */
package com.quaritec.quaritec.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ContactPayment {
    @SerializedName("display_name_primary")
    private String displayNamePrimary;
    @SerializedName("lookup_key")
    private String lookupKey;
    @SerializedName("account_number")
    private String accountNumber;
    @SerializedName("sort_code")
    private String sortCode;
    @SerializedName("bic_swift")
    private String bicSwift;
    private String iban;
    private String name;
    private String amount;
    private String reference;
    private String email;
    @SerializedName("mobile_number")
    private String mobileNumber;
    /**
     * Compared with the exact, case-sensitive strings "GBP" and "EUR"; any other value gets no
     * account text and a false flag.
     */
    private String currency;
    @SerializedName("contact_id")
    private long contactId;

    /**
     * True for GBP when a sort code or account number is non-empty, and for EUR when an IBAN or
     * account number is non-empty; a null or other currency yields false. TextUtils.isEmpty treats
     * "" like null, so blank fields count as missing.
     */
    public boolean isShowFlag() {
        boolean res = false;
        if (this.currency != null) {
            if (this.currency.equals("GBP")) {
                res = !TextUtils.isEmpty(this.getSortCode()) || !TextUtils.isEmpty(this.getAccountNumber());
            }
            else if (this.currency.equals("EUR")) {
                res = !TextUtils.isEmpty(this.getIban()) || !TextUtils.isEmpty(this.getAccountNumber());
            }
        }
        return res;
    }

    /**
     * GBP joins sort code and account number with " | " only when both are non-null, e.g.
     * "12-34-56" and "87654321" give "12-34-56 | 87654321", while a lone value appears by itself.
     * EUR returns the spaced IBAN, which is null when no IBAN is set, and other currencies return
     * "". Unlike isShowFlag, these checks test for null only.
     */
    public String getAccountInfoText() {
        String accountInfoText = "";
        if (currency.equals("GBP")) {
            if (sortCode != null) {
                accountInfoText += sortCode;
                if (accountNumber != null) accountInfoText += " | ";
            }
            if (accountNumber != null) accountInfoText += accountNumber;
        } else if(currency.equals("EUR")) {
            accountInfoText = getFormattedIban();
        }
        return accountInfoText;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Parses the text amount, so "12.50" becomes 12.5; a null or non-numeric amount throws inside
     * parseDouble, is caught and logged, and 0 is returned, so a zero result can mean a zero
     * amount or a missing one.
     */
    public double getAmountValue() {
        double amount;
        try {
            amount = Double.parseDouble(getAmount());
        } catch (Exception e) {
            amount = 0;
            e.printStackTrace();
        }
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSortCode() {
        return sortCode;
    }

    public void setSortCode(String sortCode) {
        this.sortCode = sortCode;
    }

    public String getIban() {
        return iban;
    }

    /**
     * Insert space symbol every 4th character
     */
    public String getFormattedIban() {
        String ibanWithSpaces;
        String iban = this.getIban();
        if (iban == null) {
            ibanWithSpaces = null;
        }
        else {
            char[] chars = iban.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i=0; i<chars.length; i++) {
                // A space goes before every index that is a non-zero multiple of 4, so
                // "ABCDEFGHIJ" becomes "ABCD EFGH IJ", with no leading or trailing space.
                if(i > 0 && i%4 == 0) sb.append(" ");
                sb.append(String.valueOf(chars[i]));
            }
            ibanWithSpaces = sb.toString();
        }
        return ibanWithSpaces;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public String getBicSwift() {
        return bicSwift;
    }

    public void setBicSwift(String bicSwift) {
        this.bicSwift = bicSwift;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public String getDisplayNamePrimary() {
        return displayNamePrimary;
    }

    public void setDisplayNamePrimary(String displayName) {
        this.displayNamePrimary = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

}
