/*
 * One point of a funds graph: a date, its amount as text, a float percentage and three flags
 * marking the largest point, a future point and today's point, all read from JSON with snake_case
 * keys for the flags.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class FundsGraphItem {
    private Date date;
    private String amount;
    /**
     * Comes from the server as is; nothing here derives it from the amount or checks its range.
     */
    private float percentage;
    @SerializedName("is_biggest") private boolean isBiggest;
    @SerializedName("is_future") private boolean isFuture;
    @SerializedName("is_today") private boolean isToday;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isBiggest() {
        return isBiggest;
    }

    public void setIsBiggest(boolean isBiggest) {
        this.isBiggest = isBiggest;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public boolean isFuture() {
        return isFuture;
    }

    public void setIsFuture(boolean isFuture) {
        this.isFuture = isFuture;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }
}
