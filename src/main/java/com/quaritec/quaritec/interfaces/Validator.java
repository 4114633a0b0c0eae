/*
 * Checks a field value as a boolean and supplies an error message for that value.
 */
package com.quaritec.quaritec.interfaces;

public interface Validator {
    boolean isValid(String fieldValue);

    String getErrorMessage(String fieldValue);
}
