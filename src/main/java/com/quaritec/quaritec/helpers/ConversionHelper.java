/*
 * Does the money arithmetic for a currency conversion. Fees are summed over the currency's
 * transaction fee list, subtracted from the amount, and the remainder is divided by the conversion
 * rate. Each percentage fee is raised to its own minimum, and rounding goes up to two decimal
 * places. String results pass through formatAsString with '.' decimals and ',' grouping. A null
 * currency gives null strings, false or zero, depending on the method.
 */
package com.quaritec.quaritec.helpers;

import com.quaritec.quaritec.models.Currency;
import com.quaritec.quaritec.models.newpayment.Fee;
import com.quaritec.quaritec.models.newpayment.Fees;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class ConversionHelper {
    public static String calculateAmountAsString(BigDecimal amount, Currency currency) {
        if(currency == null) return null;

        BigDecimal bigDecimal = calculateAmount(amount, currency);

        return ConversionHelper.formatAsString(bigDecimal);
    }

    public static String calculateFeesAsString(BigDecimal amount, Currency currency) {
        if(currency == null) return null;

        BigDecimal bigDecimal = ConversionHelper.round(ConversionHelper.calculateFees(amount, currency));

        return ConversionHelper.formatAsString(bigDecimal);
    }

    public static String calculateMinimumFeesAsString(Fees fees) {
        BigDecimal bigDecimal = ConversionHelper.round(ConversionHelper.calculateMinimumFees(fees));
        return ConversionHelper.formatAsString(bigDecimal);
    }

    public static boolean isFeesBiggerThanMinimumFees(BigDecimal amount, Currency currency) {
        if(currency == null) return false;

        BigDecimal fee = calculateFees(amount, currency);
        BigDecimal minimumFee = calculateMinimumFees(currency.getFees());

        // The test is strict, so when every fee equals its minimum the totals are equal and the
        // result is false.
        return fee.compareTo(minimumFee) > 0;
    }

    public static BigDecimal calculateAmount(BigDecimal amount, Currency currency) {
        if(currency == null) return new BigDecimal(0);
        // Round fee to 2 decimal places first
        BigDecimal fees = calculateFees(amount, currency);
        BigDecimal bigDecimal = BigDecimal.valueOf(currency.getConversionRate());

        // Example: amount 100 with one 1.5% fee of minimum 2 gives fee 2, since 1.50 is not above
        // 2. Then 98 divided by rate 0.85 is 115.2941 at four places, which round() then lifts to
        // 115.30.
        BigDecimal result = amount.subtract(fees).divide(bigDecimal, 4, BigDecimal.ROUND_HALF_UP); // TODO: remove hardcoded precision

        // A zero or negative remainder, such as fees at or above the amount, returns zero.
        if(result.compareTo(BigDecimal.ZERO) > 0) {
            return round(result);
        } else return BigDecimal.ZERO;
    }

    /**
     * Any null along currency, fees or list gives zero; per-fee results are summed as calculateFee
     * returns them.
     */
    private static BigDecimal calculateFees(BigDecimal amount, Currency currency) {
        if(currency == null || currency.getFees() == null || currency.getFees().getTransactionFeeList() == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal fees = new BigDecimal(0);

        for(Fee fee: currency.getFees().getTransactionFeeList()) {
            fees = fees.add(calculateFee(amount, fee));
        }

        return fees;
    }

    private static BigDecimal calculateFee(BigDecimal amount, Fee fee) {
        if(fee == null) return new BigDecimal(0);

        // The percentage becomes a fraction through double division, so 1.5 gives 0.015; for
        // example 250 gives 3.750, which exceeds a minimum of 2 and is rounded up to 3.75.
        BigDecimal feeAmount = amount.multiply(BigDecimal.valueOf(fee.getFeePercentage() / 100.0));

        // If feeAmount is bigger than the minimum fee, return the feeAmount, else return the minimum fee
        if(feeAmount.compareTo(BigDecimal.valueOf(fee.getMinimumFee())) > 0) {
            // Only the percentage amount is rounded; the minimum is returned as BigDecimal.valueOf
            // of its double.
            return round(feeAmount);
        } else return BigDecimal.valueOf(fee.getMinimumFee());
    }

    private static BigDecimal calculateMinimumFees(Fees fees) {
        if(fees == null || fees.getTransactionFeeList() == null) {
            return BigDecimal.ZERO;
        }

        BigDecimal minimumFees = BigDecimal.ZERO;

        for(Fee fee: fees.getTransactionFeeList()) {
            minimumFees = minimumFees.add(BigDecimal.valueOf(fee.getMinimumFee()));
        }

        return minimumFees;
    }

    public static String getConversionRate(Currency currency) {
        if(currency == null) return null;

        BigDecimal bigDecimal = BigDecimal.valueOf(currency.getConversionRate());
        return formatAsString(bigDecimal);
    }

    private static BigDecimal round(BigDecimal x) {
        // ROUND_CEILING rounds toward positive infinity, so 3.751 becomes 3.76 and -3.759 becomes
        // -3.75.
        return round(x, 2, BigDecimal.ROUND_CEILING); // TODO: remove hardcoded decimal places
    }

    private static BigDecimal round(BigDecimal x, int decimalPlaces, int roundingMethod) {
        BigDecimal y;
        try {
            y = x.setScale(decimalPlaces, roundingMethod);
        } catch (NumberFormatException ex) {
            // A NumberFormatException from setScale turns the value into zero.
            y = BigDecimal.ZERO;
        }

        return y;
    }

    /**
     * Explicit symbols make the output independent of the device locale. The pattern keeps at
     * least one integer digit and exactly two decimals, with DecimalFormat's default half-even
     * rounding: 1234.5 gives "1,234.50" and 0.8567 gives "0.86".
     */
    public static String formatAsString(BigDecimal bigDecimal) {
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setDecimalSeparator('.');
        dfs.setGroupingSeparator(',');

        // The comma in the format is a place holder for the group separator
        // The period in the format is a place holder for the decimal separator
        DecimalFormat df = new DecimalFormat("###,##0.00");
        df.setDecimalFormatSymbols(dfs);

        return df.format(bigDecimal);
    }
}
