/*
 * Describes a debit card read from JSON: its status, delivery details, last digits, cardholder
 * name and an optional PIN. The status stays as raw text and is turned into the Status enum on
 * every getStatus call, so any server value maps to a constant rather than being rejected.
 */
package com.quaritec.quaritec.models;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class DebitCard {
    /**
     * Raw status text, exposed only through getStatus.
     */
    private String status;
    @SerializedName("delivery_date") private Date deliveryDate;
    @SerializedName("delivery_address") private String deliveryAddress;
    @SerializedName("last_digits") private String lastDigits;
    @SerializedName("cardholder_name") private String cardholderName;
    private String pin;

    public enum Status {
        ACTIVE("ACTIVE"),
        BLOCKED("BLOCKED"),
        BLOCKED_PIN("BLOCKED_PIN"),
        DISPATCHED("DISPATCHED"),
        EXPIRED("EXPIRED"),
        LOST("LOST"),
        OVERDUE("OVERDUE"),
        REPLACED_CANCELED("REPLACED_CANCELED"),
        REPLACED_OVERDUE("REPLACED_OVERDUE"),
        STOLEN("STOLEN"),
        UNKNOWN("UNKNOWN"),
        REQUESTED("REQUESTED"),
        UNDEFINED("UNDEFINED"),
        ;

        private String name;

        Status(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * Matches while ignoring case, so "active" gives ACTIVE; null, or text that matches no
         * constant, gives UNDEFINED and never null.
         */
        public static Status fromString(String status) {
            if (status != null) {
                for (Status s : Status.values()) {
                    if (status.equalsIgnoreCase(s.name)) {
                        return s;
                    }
                }
            }
            return UNDEFINED;
        }
    }

    public Status getStatus() {
        return Status.fromString(status);
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getLastDigits() {
        return lastDigits;
    }

    public String getCardholderName() {
        return cardholderName;
    }

    /**
     * Returns null whenever no PIN was set, so callers must check it.
     */
    @Nullable
    public String getPin() {
        return pin;
    }
}
