/*
 * Describes one currency the server lists for payments: its code, name, conversion rate and fees,
 * filled from JSON.
 */
package com.quaritec.quaritec.models;

import com.google.gson.annotations.SerializedName;
import com.quaritec.quaritec.models.newpayment.Fees;

public class Currency {

    private String code;
    private String name;
    /**
     * A primitive double, so an answer without conversion_rate leaves it at 0.0 rather than null.
     */
    @SerializedName("conversion_rate")
    private double conversionRate;
    private Fees fees;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public double getConversionRate() {
        return conversionRate;
    }

    public Fees getFees() {
        return fees;
    }
}
