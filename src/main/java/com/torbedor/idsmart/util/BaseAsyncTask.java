/*
 * Wraps AsyncTask so that a listener hears on the UI thread when the task starts and when it
 * finishes. The result is stored first, so the listener can read it through getResult.
 */
package com.torbedor.idsmart.util;

import android.os.AsyncTask;

/**
 * AsyncTask that keeps its result and tells a listener when it starts and finishes.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public interface AsyncTaskListener {
        void onTaskStarted(AsyncTask<?, ?, ?> task);

        void onTaskFinished(AsyncTask<?, ?, ?> task);
    }

    private AsyncTaskListener mListener;
    private Result mResult;

    public void setTaskListener(AsyncTaskListener listener) {
        mListener = listener;
    }

    public Result getResult() {
        return mResult;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.onTaskStarted(this);
        }
    }

    @Override
    protected void onPostExecute(Result result) {
        // The result is stored before the listener is called, so getResult already returns it
        // inside onTaskFinished. Until then it is null.
        mResult = result;
        if (mListener != null) {
            mListener.onTaskFinished(this);
        }
    }
}
