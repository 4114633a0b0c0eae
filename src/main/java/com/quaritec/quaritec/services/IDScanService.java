/*
 * Background worker that recognises an identity document from an image file path and reports back.
 * IntentService runs onHandleIntent on a worker thread, one intent at a time. On success the
 * document goes out twice: as raw JSON on the default EventBus, and as DocumentInfo JSON in a
 * local broadcast. The broadcast always carries the caller's SERVICE_UUID and IMAGE_PATH, so
 * receivers can match it to their request.
 */
package com.quaritec.quaritec.services;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.gson.Gson;
import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.Reader;
import com.torbedor.idsmart.scanner.ScannerError;
import com.torbedor.idsmart.service.SoapException;
import com.quaritec.quaritec.models.DocumentInfo;

import de.greenrobot.event.EventBus;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.xmlpull.v1.XmlPullParserException;

public class IDScanService extends IntentService {

    /**
     * Timing fields used only to log how long one intent took; each call overwrites them.
     */
    private long intentStartTime;
    private long intentEndTime;

    /**
     * Intent extra keys shared by callers and receivers of this service.
     */
    public static final String SERVICE_UUID = "service_unique_identifier";
    public static final String IMAGE_PATH = "image_path";
    public static final String DOCUMENT_INFO = "document_info";

    public IDScanService(String name) {
        super(name);
    }

    /**
     * Android creates the service through this public no-argument constructor.
     */
    public IDScanService() {
        super(IDScanService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        intentStartTime = System.currentTimeMillis();

        String imagePath = intent.getStringExtra(IMAGE_PATH);

        DocumentReader.DocumentMetadataObject mDocument = null;

        // Error codes: 0 success, 1 unrecognizable document, 2 timeout,
        // 3 no connection, 4 web service failure, 5 XML parsing failure.
        ScannerError error = new ScannerError(0, "Success");
        // mDocument stays null if recognise throws, and that null is what drops DOCUMENT_INFO from
        // the broadcast below.
        try {
            DocumentReader documentReader = new DocumentReader();
            mDocument = documentReader.recognise(imagePath);
        } catch (Reader.ReaderException e) {
            // The error code is chosen from the wrapped cause. For example, a
            // SocketTimeoutException gives 2, while an UnknownHostException or another
            // SocketException gives 3.
            Throwable cause = e.getCause();

            if (cause instanceof SoapException) {
                error = new ScannerError(4, e.getMessage());
            } else if (cause instanceof SocketTimeoutException) {
                error = new ScannerError(2, e.getMessage());
            } else if (cause instanceof UnknownHostException) {
                error = new ScannerError(3, e.getMessage());
            } else if (cause instanceof SocketException) {
                error = new ScannerError(3, e.getMessage());
            } else if (cause instanceof XmlPullParserException) {
                error = new ScannerError(5, e.getMessage());
            } else if (cause instanceof NullPointerException) {
                error = new ScannerError(1, e.getMessage());
            } else {
                error = new ScannerError(1, e.getMessage());
            }
            // The ScannerError is only logged here; it is not added to the broadcast intent.
            Log.e("IDSCAN_ERROR", error.toString());
        }


        intentEndTime = System.currentTimeMillis();
        // Millisecond difference turned into seconds, so 2500 ms logs as 2.5.
        double elapsedTimeInSec = (intentEndTime - intentStartTime) / 1000.0;
        Log.d("IDScanService", "Processing completed in " + elapsedTimeInSec + " seconds.");


        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.quaritec.intent.action.IDSCAN_RESPONSE");

        // Only a successful recognition adds DOCUMENT_INFO, so receivers can tell a failure by its
        // absence.
        if(mDocument != null) {
            DocumentInfo info = new DocumentInfo(mDocument);
            // The EventBus gets the full metadata object as JSON, while the broadcast gets only
            // the DocumentInfo built from it.
            EventBus.getDefault().post(new Gson().toJson(mDocument));
            broadcastIntent.putExtra(DOCUMENT_INFO, new Gson().toJson(info));
        }

        // Echoes the caller's identifier unchanged; it is null if the caller sent none.
        broadcastIntent.putExtra(SERVICE_UUID, intent.getStringExtra(SERVICE_UUID));

        // Pass the scanned image path back with the result.
        broadcastIntent.putExtra(IMAGE_PATH, intent.getStringExtra(IMAGE_PATH));

        // LocalBroadcastManager delivers only to receivers in this app's process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcastIntent);
    }
}
