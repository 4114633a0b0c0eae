package com.torbedor.idsmart.scanner;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torbedor.idsmart.core.DocumentReader;
import com.torbedor.idsmart.core.Reader;
import com.torbedor.idsmart.service.SoapException;

import java.io.File;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Main SDK class for this library that is responsible for major scanning functionality. This class is a queue based service. Each scan operation is placed on a
 * separate worker thread. Application needs to register a listener using {@link #registerEventReceiver(Context, DocumentScannerEventReceiver)} method to acquire scan result.
 * To launch {@link Intent} explicitly application needs to call {@code startService} method and pass {@link Intent} to it
 * <p>
 * {@code activity.getApplicationContext().startService(i);}
 * </p>
 * <p>
 * {@link #EXTRA_SCAN_IDENTIFIER} argument is same as operation identifier in {@link DocumentScannerActivity#EXTRA_OPERATION_IDENTIFIER}
 * </p>
 */
public class DocumentScannerService extends IntentService {
    static final String EVENT_READING_STARTED = "com.torbedor.idsmart.DocumentRecognitionService.requestStarted";
    static final String EVENT_READING_FINISHED = "com.torbedor.idsmart.DocumentRecognitionService.requestFinished";
    static final String TAG = DocumentScannerService.class.getSimpleName();
    /**
     * Key for passing image file path of the document
     */
    public static final String EXTRA_IMAGE_PATH = TAG + ".IMAGE_PATH";
    /**
     * Key for passing scan identifier
     */
    public static final String EXTRA_SCAN_IDENTIFIER = TAG + ".SCAN_IDENTIFIER";
    public static final String EXTRA_DELETE_AFTER_PROCESSING = TAG + ".DELETE_SOURCE";
    static final String EXTRA_RESULT = TAG + ".RESULT";
    static final String EXTRA_ERROR = TAG + ".ERROR";

    /**
     * Register this class with {@link LocalBroadcastManager}. This is recommended approach to register broadcast receiver
     *
     * @param context  application context
     * @param receiver implementation of {@link DocumentScannerEventReceiver}
     */
    public static void registerEventReceiver(Context context, DocumentScannerEventReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DocumentScannerService.EVENT_READING_STARTED);
        filter.addAction(DocumentScannerService.EVENT_READING_FINISHED);

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(receiver, filter);
    }

    /**
     * Unregister this class with {@link LocalBroadcastManager}. This is recommended approach to unregister broadcast receiver
     *
     * @param context  application context
     * @param receiver implementation of {@link DocumentScannerEventReceiver}
     */
    public static void unregisterEventReceiver(Context context, DocumentScannerEventReceiver receiver) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.unregisterReceiver(receiver);
    }

    public DocumentScannerService() {
        super("DocumentRecognitionServiceTherad");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String identifier = intent.getStringExtra(EXTRA_SCAN_IDENTIFIER);

        String imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        if (imagePath == null) {
            throw new RuntimeException("Missing image path");
        }

        boolean deleteSourceImage = intent.getBooleanExtra(EXTRA_DELETE_AFTER_PROCESSING, true);

        nofityRequestStarted(identifier, imagePath);

        DocumentReader.DocumentMetadataObject result = null;
        ScannerError error = new ScannerError(0, "Success");
        try {
            DocumentReader reader = new DocumentReader();
            result = reader.recognise(imagePath);
        } catch (Reader.ReaderException e) {
            // map the failure cause to a scanner error code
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
        }

        if (deleteSourceImage) {
            File imageFile = new File(imagePath);
            imageFile.delete();
        }
        notifyRequestFinished(identifier, imagePath, result, error);
    }

    private void nofityRequestStarted(String scanId, String imagePath) {
        Intent intent = new Intent(EVENT_READING_STARTED);
        intent.putExtra(EXTRA_SCAN_IDENTIFIER, scanId);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(intent);
    }

    private void notifyRequestFinished(String scanId, String imagePath, DocumentReader.DocumentMetadataObject result, ScannerError error) {
        Intent intent = new Intent(EVENT_READING_FINISHED);
        intent.putExtra(EXTRA_SCAN_IDENTIFIER, scanId);
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        intent.putExtra(EXTRA_RESULT, result);
        intent.putExtra(EXTRA_ERROR, error);

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(this);
        manager.sendBroadcast(intent);
    }
}
