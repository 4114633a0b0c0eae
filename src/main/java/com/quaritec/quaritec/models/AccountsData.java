/*
 * Response body listing a client's accounts, possible new accounts, current debit card and
 * verification status. Lookups walk the accounts list and return null when it is absent or nothing
 * matches. The status stays the raw JSON string and becomes a VerificationStatus only when read,
 * so an unknown server value does not break deserialization.
 */
package com.quaritec.quaritec.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountsData extends Response {

    private ArrayList<Account> accounts;
    @SerializedName("possible_new_accounts")
    private ArrayList<PossibleNewAccount> possibleNewAccounts;
    @SerializedName("current_debit_card")
    private DebitCard currentDebitCard;
    @SerializedName("verification_status")
    private String verificationStatus;

    public static final String ACCOUNT_STATUS_APPROVED = "APPROVED";


    public ArrayList<Account> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<Account> accounts) {
        this.accounts = accounts;
    }

    public ArrayList<PossibleNewAccount> getPossibleNewAccounts() {
        return this.possibleNewAccounts;
    }

    public void setPossibleNewAccounts(ArrayList<PossibleNewAccount> possibleNewAccounts) {
        this.possibleNewAccounts = possibleNewAccounts;
    }

    @Nullable
    public Account getFirstAccount() {
        // Null and an empty list both give null.
        return accounts == null || accounts.size() == 0 ? null : accounts.get(0);
    }

    @Nullable
    public Account getAccountWithNumber(String accountNumber) {
        if (accounts == null) {
            return null;
        }
        for (Account account: accounts) {
            if (account.getAccountNumber().equals(accountNumber)) {
                return account;
            }
        }
        return null;
    }

    public DebitCard getCurrentDebitCard() {
        return currentDebitCard;
    }

    public void setCurrentDebitCard(DebitCard card) {
        this.currentDebitCard = card;
    }

    /**
     * Stores the enum's string name, so getVerificationStatus maps it back to the same constant.
     */
    public void setVerificationStatus(VerificationStatus verificationStatus) {
        this.verificationStatus = verificationStatus.getName();
    }

    public VerificationStatus getVerificationStatus() {
        return VerificationStatus.fromString(verificationStatus);
    }

    public enum VerificationStatus {
        UNKNOWN ("UNKNOWN"),
        UNVERIFIED("UNVERIFIED"),
        VERIFIED("VERIFIED"),
        FAILED_UPLOAD("FAILED_UPLOAD"),
        PROCESSING_UPLOAD("PROCESSING_UPLOAD"),
        RECEIVING_UPLOAD("RECEIVING_UPLOAD");

        private String name;

        VerificationStatus(String name) {
            this.name = name;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Case-insensitive match on each constant's name; null or an unlisted text such as PENDING
         * gives UNKNOWN, while verified gives VERIFIED.
         */
        public static VerificationStatus fromString(String text) {
            if (text != null) {
                for (VerificationStatus status : VerificationStatus.values()) {
                    if (text.equalsIgnoreCase(status.name)) {
                        return status;
                    }
                }
            }
            return UNKNOWN;
        }
    }
}
