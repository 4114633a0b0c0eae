/*
 * Turns a server Response into a user-facing error message, or null when there is nothing to
 * report.
 */
package com.quaritec.quaritec.helpers;

import android.content.Context;

import com.quaritec.quaritec.models.Response;

public class ResponseParser {
    public static String getResponseErrorMessage(Response response, Context context) {
        String errorMessage = null;

        if (response == null) {
            errorMessage = "Did no get response from server.";
        } else {
            if (response.getMessage() != null && response.getStatus() != null && response.getStatus().equals("NOK")) {
                // For a "NOK" status the message must be a numeric error code; a non-numeric
                // message makes Integer.valueOf throw NumberFormatException, which is not caught
                // here.
                int errorCode = Integer.valueOf(response.getMessage());
                errorMessage = ErrorMessageHelper.getErrorMessageByErrorCode(errorCode, context);
            }
        }

        return errorMessage;
    }
}
