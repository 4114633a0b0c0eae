/*
 * String constants for two currency codes and the buy and sell directions.
 */
package com.quaritec.quaritec.helpers;

public class CurrencyHelper {
    public static final String EUR = "EUR";
    public static final String GBP = "GBP";

    public static final String BUY = "buy";
    public static final String SELL = "sell";
}
