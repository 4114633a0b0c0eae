/*
 * Formats money amounts for display. It builds a text of prefix, currency and amount, then resizes
 * its last two characters through Android text spans; when the amount has two decimals, those are
 * the digits after the point. Separate helpers build DecimalFormat instances for two-decimal
 * amounts and for whole-number account limits, both reading the shared locale field.
 */
package com.quaritec.quaritec.helpers;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MoneyHelper {
    /**
     * Shared, mutable and package-visible; both formatters read it at call time, so reassigning it
     * changes every later format.
     */
    static Locale locale = new Locale("en", "UK");

    public static DecimalFormat getDecimalFormat() {
        //Set amount formatter
        String amountPattern = "#,###.00";
        // applyLocalizedPattern reads the pattern in this locale's own symbols, here comma for
        // grouping and dot for decimals. The integer part is optional, so 1234.5 formats as
        // "1,234.50" and 0.5 as ".50".
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(locale);
        df.applyLocalizedPattern( amountPattern);
        df.setGroupingSize(3);

        return df;
    }

    public static SpannableString amountSpannableStringRelativeSize(String prefix, String amount, String currency) {
        float relativeTextSize = 0.66F;
        SpannableString balance = amountSpannableString(prefix, amount, currency);
        // Styles the final two characters at 0.66 of normal size. The combined text needs at least
        // two characters, otherwise the span start is negative and setSpan throws.
        balance.setSpan(
                new RelativeSizeSpan(relativeTextSize),
                balance.length() - 2,
                balance.length(),
                0);
        return balance;
    }


    public static SpannableString amountSpannableStringRelativeSize(String prefix, String amount, String currency, float relativeTextSize) {
        SpannableString balance = amountSpannableString(prefix, amount, currency);
        balance.setSpan(
                new RelativeSizeSpan(relativeTextSize),
                balance.length() - 2,
                balance.length(),
                0);
        return balance;
    }


    public static SpannableString amountSpannableStringAbsoluteSize(String amount, String currency, int absoluteTextSize) {
        // Double.valueOf throws NumberFormatException for non-numeric text. For a negative amount
        // the sign is moved in front of the currency: "-12.50" with "£" becomes "-£12.50", and its
        // last two characters "50" get the absolute size.
        double amountVal = Double.valueOf(amount);
        if(amountVal<0){
            return amountSpannableStringAbsoluteSize("-", amount.substring(amount.indexOf('-') + 1), currency, absoluteTextSize);
        }else{
            return amountSpannableStringAbsoluteSize("", amount, currency, absoluteTextSize);
        }
    }

    public static SpannableString amountSpannableStringAbsoluteSize(String prefix, String amount, String currency, int absoluteTextSize) {
        SpannableString balance = amountSpannableString(prefix, amount, currency);
        // Passing true makes the size density-independent pixels rather than raw pixels.
        balance.setSpan(
                new AbsoluteSizeSpan(absoluteTextSize, true),
                balance.length() - 2,
                balance.length(),
                0);
        return balance;
    }

    /**
     * Plain concatenation in prefix, currency, amount order with no spans; the sized variants add
     * their span afterwards.
     */
    public static SpannableString amountSpannableString(String prefix, String amount, String currency) {
        String amountString = "";

        amountString += prefix;
        amountString += currency;
        amountString += amount;

        SpannableString balance = new SpannableString(amountString);
        return balance;
    }

    /**
     * used for setting
     * */
    public static String formatAccountLimit(float accountLimit){
        // The pattern has no decimals, so the float is rounded to a whole number before grouping:
        // 12345.6 becomes "12,346".
        DecimalFormat df = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(locale));
        df.setGroupingSize(3);

        return df.format(accountLimit);
    }
}
