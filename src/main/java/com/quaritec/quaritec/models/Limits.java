/*
 * Daily and monthly limits and free amounts as doubles, read from JSON by their snake_case keys
 * and adjustable through setters; a missing key leaves 0.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;

public class Limits {
    @SerializedName("daily_limit") private double dailyLimit;
    @SerializedName("monthly_limit") private double monthlyLimit;
    @SerializedName("daily_free") private double dailyFree;
    @SerializedName("monthly_free") private double monthlyFree;

    /**
     * Every amount starts at 0 until deserialisation or a setter fills it.
     */
    public Limits() { }

    public double getMonthlyLimit() {
        return monthlyLimit;
    }

    public void setMonthlyLimit(double monthlyLimit) {
        this.monthlyLimit = monthlyLimit;
    }

    public double getDailyFree() {
        return dailyFree;
    }

    public void setDailyFree(double dailyFree) {
        this.dailyFree = dailyFree;
    }

    public double getDailyLimit() {
        return dailyLimit;
    }

    public void setDailyLimit(double dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public double getMonthlyFree() {
        return monthlyFree;
    }

    public void setMonthlyFree(double monthlyFree) {
        this.monthlyFree = monthlyFree;
    }

}
