/*
 * Turns the progress of a chip read into callbacks on one listener, delivered on this handler's
 * looper thread whatever thread calls the send methods. A start event stores the LDS being read
 * and begins a self-rescheduling poll that reports its length and position, first after 100 ms and
 * then every 500 ms. Failed and validating events cancel pending poll messages; a finished event
 * hands the result over.
 */
package com.torbedor.idsmart.mrtd;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.jmrtd.lds.LDS;

public class MrtdReadEventHandler extends Handler  {
    final static String TAG = MrtdReadEventHandler.class.getSimpleName();

    private final static int EVENT_READ_STARTED = 1;
    private final static int EVENT_READ_PROGRESS = 2;
    private final static int EVENT_READ_FAILED = 3;
    private final static int EVENT_VALIDATING = 4;
    private final static int EVENT_READ_FINISHED = 5;

    /**
     * Holds a single listener; setListener replaces it, and with null every callback is skipped
     * while the poll keeps rescheduling.
     */
    private PassportEventListener mListeners = null;

    /**
     * Set only by the start event; the progress case reads it, so progress messages must follow a
     * start.
     */
    private LDS mLds = null;

    public interface PassportEventListener {
        void onPassportReadStarted(int total, int progress);
        void onPassportReadProgressUpdate(int total, int progress);
        void onPassportValidationStarted();
        void onPassportReadFailed(String message);
        void onPassportReadFinished(MrtdDataSet result);
    }

    public void setListener(PassportEventListener listener) {
        mListeners = listener;
    }

    @Override
    public void handleMessage(Message msg) {

        Message progressMsg;

        switch(msg.what) {
            case EVENT_READ_STARTED:

                mLds = (LDS) msg.obj;

                if (mListeners != null) {
                    mListeners.onPassportReadStarted(mLds.getLength(), mLds.getPosition());
                }
                progressMsg = this.obtainMessage(EVENT_READ_PROGRESS);
                this.sendMessageDelayed(progressMsg, 100);
                break;

            case EVENT_READ_PROGRESS:

                if (mListeners != null) {
                    mListeners.onPassportReadProgressUpdate(mLds.getLength(), mLds.getPosition());
                }
                // Each progress message posts the next one, so the poll runs until a failed or
                // validating event removes pending messages.
                progressMsg = this.obtainMessage(EVENT_READ_PROGRESS);
                this.sendMessageDelayed(progressMsg, 500);
                break;

            case EVENT_READ_FAILED:
                // Removing pending progress messages before the callback ends the poll, so no
                // update arrives after the failure.
                this.removeMessages(EVENT_READ_PROGRESS);
                String errorMassage = (String)msg.obj;

                if (mListeners != null) {
                    mListeners.onPassportReadFailed(errorMassage);
                }
                break;

            case EVENT_VALIDATING:
                this.removeMessages(EVENT_READ_PROGRESS);

                if (mListeners != null) {
                    mListeners.onPassportValidationStarted();
                }
                break;

            case EVENT_READ_FINISHED:
                // Progress messages are not removed here; the poll stops only if a validating or
                // failed event came earlier.
                if (mListeners != null) {
                    MrtdDataSet rfidResult = (MrtdDataSet)msg.obj;
                    mListeners.onPassportReadFinished(rfidResult);
                }
                break;

            default:
                Log.e(TAG, "ERROR: undefined event");
        }
    }

    public void sendStartEvent(LDS logicalDataStructure) {
        Message messageStart = this.obtainMessage(EVENT_READ_STARTED, logicalDataStructure);
        this.sendMessage(messageStart);
    }

    public void sendValidationEvent() {
        Message messageStart = this.obtainMessage(EVENT_VALIDATING);
        this.sendMessage(messageStart);
    }

    public void sendFinishEvent(MrtdDataSet result) {
        Message messageFinish = this.obtainMessage(EVENT_READ_FINISHED, result);
        this.sendMessage(messageFinish);
    }

    public void sendFailEvent(String errorMessage) {
        Message message = this.obtainMessage(EVENT_READ_FAILED, errorMessage);
        this.sendMessage(message);
    }
}
