/*
 * Three outcome callbacks: plain success, an API error carrying a Response, or unknown error text.
 */
package com.quaritec.quaritec.interfaces;

import com.quaritec.quaritec.models.Response;

public interface ResponseListener {
    void onSuccess();

    void onApiError(Response response);

    void onUnknownError(String errorText);
}
