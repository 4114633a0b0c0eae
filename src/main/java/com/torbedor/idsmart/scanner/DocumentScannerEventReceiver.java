package com.torbedor.idsmart.scanner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.idsmart.core.MetadataObject;

/**
 * This class is for listening to reading events in {@link DocumentScannerService} service. Applications can extend this class to implement their own scanner
 * related logic. {@link DocumentScannerService#EXTRA_SCAN_IDENTIFIER} will be same as scanner identifier that was was passed in
 * {@link DocumentScannerActivity#EXTRA_OPERATION_IDENTIFIER}
 */
public abstract class DocumentScannerEventReceiver extends BroadcastReceiver {
    static final String TAG = DocumentScannerEventReceiver.class.getSimpleName();

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(DocumentScannerService.EVENT_READING_STARTED)) {
            String scanId = intent.getStringExtra(DocumentScannerService.EXTRA_SCAN_IDENTIFIER);
            String imagePath = intent.getStringExtra(DocumentScannerService.EXTRA_IMAGE_PATH);
            Bitmap bmp = null;
            if (imagePath != null)
                bmp = BitmapFactory.decodeFile(imagePath);
            this.onProcessingStarted(context, scanId, bmp);
        } else if (action.equals(DocumentScannerService.EVENT_READING_FINISHED)) {
            String scanId = intent.getStringExtra(DocumentScannerService.EXTRA_SCAN_IDENTIFIER);
            MetadataObject result = intent.getParcelableExtra(DocumentScannerService.EXTRA_RESULT);
            ScannerError error = intent.getParcelableExtra(DocumentScannerService.EXTRA_ERROR);
            if (error.code == 0) {
                this.onProcessingCompleted(context, scanId, result);
            } else {
                this.onProcessingFailed(context, scanId, error);
            }
        }
    }

    /**
     * Called when scanning starts
     *
     * @param context  application context
     * @param scanId   scanning identifier. It will be same as scanner identifier that was was passed in
     *                 {@link DocumentScannerActivity#EXTRA_OPERATION_IDENTIFIER}
     * @param document scanned document image
     */
    public void onProcessingStarted(Context context, String scanId, Bitmap document) {
    }

    /**
     * Called after scanning error occurs. Give more detailed info about the error. This method of super class does nothing, can be overridden for different functionality
     *
     * @param context   application context
     * @param scanId    scanning identifier. It will be same as scanner identifier that was was passed in
     *                  {@link DocumentScannerActivity#EXTRA_OPERATION_IDENTIFIER}
     * @param errorCode scanning error code
     */
    public void onProcessingFailed(Context context, String scanId, ScannerError errorCode) {
    }

    /**
     * Called after scanning of the document finishes
     *
     * @param context  application context
     * @param scanId   scanning identifier. It will be same as scanner identifier that was was passed in
     *                 {@link DocumentScannerActivity#EXTRA_OPERATION_IDENTIFIER}
     * @param metadata scanned document metadata object
     */
    public abstract void onProcessingCompleted(Context context, String scanId, MetadataObject metadata);
}
