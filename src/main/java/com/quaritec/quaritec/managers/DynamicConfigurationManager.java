/*
 * Fetches the dynamic configuration through the shared QuaritecAPIManager and keeps it in a static
 * field, so any caller can read it later without a context. fetchRemoteConfiguration stores the
 * result only on success and then notifies the listener, and getCurrentConfiguration returns null
 * until a successful fetch has set it.
 */
package com.quaritec.quaritec.managers;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecAPIManager;
import com.quaritec.quaritec.managers.QuaritecAPIManager.QuaritecApiCall;
import com.quaritec.quaritec.models.DynamicConfiguration;

/**
 * Class for handling Dynamic Android Configuration. Contacts the QuaritecAPIManager and keeps the fetched configuration.
 */

public class DynamicConfigurationManager {

    private static String TAG = DynamicConfigurationManager.class.getSimpleName();

    /**
     * Shared by all callers and overwritten by each successful fetch, so the latest response wins.
     */
    private static DynamicConfiguration currentConfiguration;

    public static DynamicConfiguration getCurrentConfiguration() {
        return currentConfiguration;
    }

    public static void fetchRemoteConfiguration(Context context, @NonNull final DynamicConfigurationListener listener) {
        QuaritecAPIManager.getStaticManager().getDynamicConfiguration(new QuaritecAPIManager.Callback<QuaritecAPIManager.DynamicConfigurationRequestResponse>() {
            @Override
            public void onSuccess(@NonNull QuaritecAPIManager.DynamicConfigurationRequestResponse object) {
                // Stored before the listener runs, so an onSuccess handler can read
                // getCurrentConfiguration straight away.
                currentConfiguration = object.getConfiguration();
                listener.onSuccess();
            }

            @Override
            public void onError(@NonNull QuaritecAPIManager.DynamicConfigurationRequestResponse object) {
                // The error response itself goes to onApiError, while exceptions from the
                // onFailure path go to onUnknownError.
                listener.onApiError(object);
            }

            @Override
            public void onFailure(@NonNull Exception e) {
                listener.onUnknownError(e);
            }
        });
    }

    public interface DynamicConfigurationListener {
        void onSuccess();
        void onApiError(QuaritecApiCall.BaseResponse response);
        void onUnknownError(Exception e);
    }
}
