/*
 * Sends a satisfied or not-satisfied rating to the API through the shared QuaritecAPIManager and
 * passes the outcome to a FeedbackListener. On an API error it first checks the error code and, if
 * a SessionListener was set, reports an expired session before passing the error on.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.api.SessionListener;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;

import java.util.HashMap;

public class FeedbackManager {

    /**
     * Values sent in the feedback field: true maps to 1 and false maps to 2.
     */
    private final static int SATISFIED = 1;
    private final static int NOTSATISFIED = 2;
    /**
     * Optional; when it is null, session-expiry codes reach the listener without the extra
     * sessionExpired call.
     */
    SessionListener sessionListener;

    public void setSessionListener(SessionListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public void giveFeedback(boolean isPositive, Context context, @NonNull final FeedbackListener listener) {
        HashMap<String, Object> requestBody = new HashMap<>();
        int isPositiveInInt = isPositive ? SATISFIED : NOTSATISFIED;
        requestBody.put("feedback", isPositiveInInt);

        QuaritecAPIManager.getStaticManager().addFeedback(requestBody, new QuaritecAPIManager.Callback<QuaritecApiCall.BaseResponseWithCounter>() {
            @Override
            public void onSuccess(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecApiCall.BaseResponseWithCounter object) {
                // 18 and 401 mean the session is no longer valid
                if ((object.getMessage() == 18 || object.getMessage() == 401) && sessionListener != null) {
                    sessionListener.sessionExpired();
                }
                // Runs for every error response, including the session-expiry codes, after any
                // sessionExpired call.
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    public interface FeedbackListener {
        void onSuccess();
        void onApiError(@NonNull QuaritecApiCall.BaseResponse response);
        void onUnknownError(@NonNull Exception e);
    }

}
