/*
 * Builds the Validator objects for the payee form's bank fields. Sort code, account number and
 * BIC/SWIFT share one regular-expression validator with a fixed error message. IBAN is checked by
 * its shape and its mod-97 checksum. Error strings are read from the context once, when each
 * validator is made.
 */
package com.quaritec.quaritec.validators;

import android.content.Context;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.interfaces.Validator;

import java.math.BigInteger;
import java.util.Locale;

/**
 * Validators of the payee's bank details: UK sort code and account number, IBAN and BIC/SWIFT.
 */
public class PaymentValidator {

    public static Validator getSortCodeValidator(final Context context) {
        // Accepts six digits with optional dashes, so "12-34-56" and "123456" both pass.
        return new PatternValidator("\\d{2}-?\\d{2}-?\\d{2}", context.getString(R.string.a20_invalid_sort_code));
    }

    public static Validator getAccountNumberValidator(final Context context) {
        return new PatternValidator("\\d{8}", context.getString(R.string.a20_invalid_account_number));
    }

    public static Validator getBicSwiftValidator(final Context context) {
        // Requires six letters and two alphanumerics, with an optional three-character branch,
        // giving 8 or 11 characters.
        return new PatternValidator("[A-Za-z]{6}[A-Za-z0-9]{2}([A-Za-z0-9]{3})?", context.getString(R.string.a20_invalid_bic_swift));
    }

    public static Validator getIBANValidator(final Context context) {
        final String error = context.getString(R.string.a20_invalid_iban);
        return new Validator() {
            @Override
            public boolean isValid(String fieldValue) {
                return isValidIban(fieldValue);
            }

            @Override
            public String getErrorMessage(String fieldValue) {
                return error;
            }
        };
    }

    /** ISO 13616: country code, check digits and account; the rearranged number mod 97 is 1. */
    static boolean isValidIban(String value) {
        if (value == null) {
            return false;
        }
        // Spaces are removed and letters uppercased before any check, so grouped and lowercase
        // input is accepted.
        String iban = value.replace(" ", "").toUpperCase(Locale.US);
        // Requires two letters, two digits and 11 to 30 alphanumerics, which gives a length of 15
        // to 34.
        if (!iban.matches("[A-Z]{2}\\d{2}[A-Z0-9]{11,30}")) {
            return false;
        }
        StringBuilder digits = new StringBuilder();
        // The four leading characters move to the end, and each letter becomes two digits: A is 10
        // through Z at 35, so "GB" becomes "1611".
        for (char c : (iban.substring(4) + iban.substring(0, 4)).toCharArray()) {
            digits.append(Character.getNumericValue(c));
        }
        // BigInteger is needed because the digit string is far longer than a long can hold.
        return new BigInteger(digits.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    private static class PatternValidator implements Validator {
        private final String pattern;
        private final String error;

        PatternValidator(String pattern, String error) {
            this.pattern = pattern;
            this.error = error;
        }

        @Override
        public boolean isValid(String fieldValue) {
            // Surrounding whitespace is ignored, and the pattern must match the whole value.
            return fieldValue != null && fieldValue.trim().matches(pattern);
        }

        @Override
        public String getErrorMessage(String fieldValue) {
            return error;
        }
    }
}
