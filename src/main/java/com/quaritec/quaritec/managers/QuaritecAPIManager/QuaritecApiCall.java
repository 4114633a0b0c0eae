/*
 * Wraps one HTTP request made through Ion, with results reported to a Callback. The constructor
 * prepares a request builder for the URL with a date-aware Gson, verbose logging, a timeout and
 * headers, and that builder is the state shared by the later steps. A static entry point then adds
 * either a JSON body or a multipart file, and setListener runs last to turn the builder into a
 * typed future. Transport errors and null bodies reach onFailure and parsed objects reach
 * onSuccess. Each QuaritecApiCall instance serves a single request.
 */
package com.quaritec.quaritec.managers.QuaritecAPIManager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.body.FilePart;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.ProgressCallback;
import com.koushikdutta.ion.builder.Builders;
import com.quaritec.quaritec.utils.Utils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QuaritecApiCall {
    public static final String TAG = QuaritecApiCall.class.getSimpleName();
    private String requestUrl;

    private Builders.Any.B builder;

    interface Callback<T> {
        void onSuccess(@NonNull T object);

        void onFailure(@NonNull Exception e);
    }

    /**
     * Headers whose key or value is null are skipped rather than sent, and a null map adds no
     * headers at all.
     */
    private QuaritecApiCall(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> headers, int timeOut) {
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();

        // The instance is looked up by the name "QuaritecApiCall", so the Gson set here also
        // applies to other requests made through the same named instance.
        Ion ion = Ion.getInstance(context, "QuaritecApiCall");
        ion.configure().setGson(gson);

        this.requestUrl = url;
        this.builder = (Builders.Any.B) ion.build(context).load(url);
        this.builder.setLogging(TAG, Log.VERBOSE);
        this.builder.setTimeout(timeOut);

        if (headers != null) { // copy headers
            for (Map.Entry<String, String> set : headers.entrySet()) {
                if (set.getKey() != null && set.getValue() != null) {
                    this.builder.setHeader(set.getKey(), set.getValue());
                }
            }
        }
    }

    /**
     * Builds a new call, serializes params as the JSON body and returns the future from
     * setListener, which callers can use to cancel or wait.
     */
    public static <T extends BaseResponse> Future<T> post(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> headers, @NonNull final Object params, @NonNull final Class<T> clazz, @NonNull Callback<T> listener, int timeOut) {
        QuaritecApiCall call = new QuaritecApiCall(context, url, headers, timeOut);
        return call.postBuilder(params, listener, clazz);
    }

    /**
     * Only the "upload" entry of params is read: its toString is taken as a file path and sent as
     * a multipart part named "upload", and other entries are ignored.
     */
    public static <T extends BaseResponse> Future<T> postMultipart(@NonNull Context context, @NonNull String url, @Nullable Map<String, String> headers, @NonNull final HashMap<String, Object> params, @NonNull final Class<T> clazz, @NonNull Callback<T> listener, int timeOut, @Nullable ProgressCallback uploadProgressCallback) {
        QuaritecApiCall call = new QuaritecApiCall(context, url, headers, timeOut);
        Future<T> future = null;

        if (params.get("upload") != null) {
            String filePath = params.get("upload").toString();
            future = call.filePostBuilder(filePath, listener, clazz, uploadProgressCallback);
        } else {
            // With no upload entry, the failure is reported synchronously before returning, and
            // the method returns null instead of a future, so callers must allow for that.
            listener.onFailure(new RuntimeException("Missing upload parameter."));
        }

        return future;
    }

    private <T extends BaseResponse> Future<T> postBuilder(@NonNull final Object params, @NonNull Callback<T> listener, Class<T> clazz) {
        Log.d(TAG, "POST params: " + params);
        builder.setJsonPojoBody(params);

        return setListener(listener, clazz, null);
    }

    private <T extends BaseResponse> Future<T> filePostBuilder(@NonNull String filePath, @NonNull Callback<T> listener, Class<T> clazz, @Nullable ProgressCallback uploadProgressCallback) {
        this.builder.addMultipartParts(new FilePart("upload", new File(filePath)));

        return setListener(listener, clazz, uploadProgressCallback);
    }

    /**
     * The progress callback is attached only when one is given, and the typed result is produced
     * by Gson from the response body into clazz.
     */
    private <T extends BaseResponse> Future<T> setListener(@NonNull final Callback<T> listener, Class<T> clazz, @Nullable ProgressCallback uploadProgressCallback) {
        if (uploadProgressCallback != null) {
            this.builder.uploadProgress(uploadProgressCallback);
        }

        return this.builder.as(clazz).setCallback(new FutureCallback<T>() {
            @Override
            public void onCompleted(Exception e, T result) {
                // Logging runs before the error check, so on failure result is null and the log
                // shows "null".
                Utils.logLongLine(TAG, "Result for call '" + requestUrl + "' " + new Gson().toJson(result));

                if (e != null) {
                    listener.onFailure(e);
                } else {
                    // A response with no exception but no parsed object is still treated as a
                    // failure.
                    if (result == null) {
                        listener.onFailure(new RuntimeException("API returned null object."));
                    } else {
                        listener.onSuccess(result);
                    }
                }
            }
        });
    }

    /**
     * Base shape of API responses filled by Gson from fields named message and status, where
     * message is read as an int, not text.
     */
    public static class BaseResponse {
        int message;
        String status;

        public int getMessage() {
            return message;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Adds an integer counter field on top of message and status.
     */
    public static class BaseResponseWithCounter extends BaseResponse {
        int counter;

        public int getCounter() {
            return counter;
        }
    }
}
