/*
 * Runs the document scanning flow inside a host activity. begin() either takes an image the caller
 * supplied as a file path or content URI, or shows a camera fragment. The image can then go
 * through a manual corner editor, and finally its path is handed to DocumentScannerService and the
 * activity finishes. The camera and editor fragments call back into this object through their
 * listener interfaces, so control moves from camera to onImageTaken, then to the editor and
 * onFeatureExtracted, and ends in send. Failures before the service is started are broadcast
 * directly as a finished event with error code 1. mUUID serves every path as both the scan
 * identifier and the temp image file name.
 */
package com.torbedor.idsmart.scanner;

import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.torbedor.idsmart.R;
import com.torbedor.idsmart.ui.camera.CameraArguments;
import com.torbedor.idsmart.ui.camera.CameraFragment;
import com.torbedor.idsmart.ui.camera.CameraHelpFragment;
import com.torbedor.idsmart.ui.editor.ManualExtractionArguments;
import com.torbedor.idsmart.ui.editor.ManualExtractionFragment;
import com.torbedor.idsmart.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Acts as the listener for the camera and editor fragments it creates. DocumentScannerActivity
 * routes back presses to cancel().
 */
class DocumentScannerStory implements ScannerStory, CameraFragment.CameraFragmentListener, ManualExtractionFragment.BoundsEditorFragmentListener {
    static final String TAG = DocumentScannerStory.class.getSimpleName();
    private static final boolean DEFAULT_DRAW_FEEDBACK_VALUE = true;
    private static final boolean DEFAULT_USE_BOUNDS_EDITOR_VALUE = true;
    private static final boolean DEFAULT_ENABLE_AUTOCAPTURE_VALUE = true;
    private final Bundle mScannerArguments;
    private final FragmentActivity mParentActivity;
    /**
     * Scratch directory under the app's external files directory that holds captured or extracted
     * images. A failure to create it is only logged.
     */
    private final File mOutputDir;
    /**
     * Scan identifier put into every broadcast and service request, and also the file name used
     * for images written into mOutputDir.
     */
    private final String mUUID;
    private String mTemoraryImagePath = null;
    /**
     * Passed to the service as EXTRA_DELETE_AFTER_PROCESSING. It stays false when a caller's own
     * file goes straight to the service, because the service deletes the image by default when
     * this extra is absent.
     */
    private boolean mDeleteSourceImage = false;


    public DocumentScannerStory(FragmentActivity activity, Bundle scannerArguments) {
        mScannerArguments = scannerArguments;
        mParentActivity = activity;
        mOutputDir = new File(activity.getExternalFilesDir(null) + "/IDSmartSDK", "temp");
        if (!mOutputDir.exists()) {
            boolean success = mOutputDir.mkdirs();
            if (!success) {
                Log.e(TAG, "can't create directory structure for document capture activity");
            }
        }

        // Uses the caller's operation identifier when one is given, and otherwise falls back to a
        // random UUID.
        mUUID = mScannerArguments.getString(DocumentScannerActivity.EXTRA_OPERATION_IDENTIFIER, UUID.randomUUID().toString());
    }

    @Override
    public void begin() {
        String extraFilePath = mScannerArguments.getString(DocumentScannerActivity.EXTRA_IMAGE_FILE_PATH, null);
        String extraFileUri = mScannerArguments.getString(DocumentScannerActivity.EXTRA_IMAGE_URI, null);

        String inputImagePath = null;
        // A file path that does not exist ends the scan with an error broadcast and closes the
        // activity.
        if (extraFilePath != null) {
            File imageFile = new File(extraFilePath);
            if (!imageFile.exists()) {
                onReportError(imageFile.getPath() + " file not found");
                return;
            } else {
                inputImagePath = extraFilePath;
            }
        }

        // The URI is checked after the file path. When both are given and the URI resolves, its
        // path replaces the file path; an unresolvable or missing URI ends the scan even if the
        // file path was valid.
        if (extraFileUri != null) {
            Uri uri = Uri.parse(extraFileUri);
            String imagePath = StringUtils.getRealPathFromURI(uri, mParentActivity);
            if (imagePath != null) {
                File imageFile = new File(imagePath);
                if (!imageFile.exists()) {
                    onReportError("EXTRA_IMAGE_URI file not found");
                    return;
                } else {
                    inputImagePath = imagePath;
                }
            } else {
                onReportError("EXTRA_IMAGE_URI file not found");
                return;
            }
        }

        // When an input image is present, the camera is skipped entirely.
        if (inputImagePath != null) {
            if (mScannerArguments.getBoolean(DocumentScannerActivity.EXTRA_USE_MANUAL_EXTRACTION, DEFAULT_USE_BOUNDS_EDITOR_VALUE)) {
                // show document extraction editor
                mDeleteSourceImage = true;
                // The caller's image is only the editor's input, and the extracted output goes to
                // a temp file named by mUUID. That is why deletion after processing is enabled
                // here.
                extraManualExtraction(inputImagePath, new File(mOutputDir, mUUID).getPath(), null);
            } else {
                send(inputImagePath);
            }
        } else {
            Bundle cameraArguments = new Bundle();

            // The captured frame is written to the same temp file name that is used for extracted
            // images.
            File file = new File(mOutputDir, mUUID);
            mTemoraryImagePath = file.getPath();
            cameraArguments.putString(CameraArguments.EXTRA_OUTPUT_IMAGE_PATH, mTemoraryImagePath);

            // Without the editor, the camera is asked for an already extracted image. With the
            // editor, the full frame is returned so the user can adjust the corners.
            if (!mScannerArguments.getBoolean(DocumentScannerActivity.EXTRA_USE_MANUAL_EXTRACTION, DEFAULT_USE_BOUNDS_EDITOR_VALUE)) {
                cameraArguments.putInt(CameraArguments.EXTRA_RETURN_TYPE, CameraArguments.RETURN_TYPE_EXTRACTED);
            } else {
                cameraArguments.putInt(CameraArguments.EXTRA_RETURN_TYPE, CameraArguments.RETURN_TYPE_FULL);
            }

            boolean autoCapture = mScannerArguments.getBoolean(DocumentScannerActivity.EXTRA_ENABLE_AUTO_CAPTURE, DEFAULT_ENABLE_AUTOCAPTURE_VALUE);
            cameraArguments.putBoolean(CameraArguments.EXTRA_AUTOCAPTURE, autoCapture);
            boolean drawFeedback = mScannerArguments.getBoolean(DocumentScannerActivity.EXTRA_DRAW_FEEDBACK, DEFAULT_DRAW_FEEDBACK_VALUE);
            cameraArguments.putBoolean(CameraArguments.EXTRA_DRAW_FEEDBACK, drawFeedback);
            // Document mode never asks the camera to look for a machine readable zone.
            cameraArguments.putBoolean(CameraArguments.EXTRA_DETECT_MRZ, false);

            CameraFragment cameraFragment = CameraFragment.createInstance(cameraArguments);
            cameraFragment.setCameraFragmentListener(this);

            FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The camera is added without a back stack entry, so a back press on the camera finds
            // the stack empty and cancel() lets the activity close.
            fragmentTransaction.add(R.id.root, cameraFragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean cancel() {
        FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
        boolean handled;
        if (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStack();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Reports a camera failure as a finished event with error code 1 and no result, which
     * DocumentScannerEventReceiver routes to onProcessingFailed. The activity is then closed.
     */
    @Override
    public void onError(CameraFragment fragment, String message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mParentActivity);
        Intent intent = new Intent(DocumentScannerService.EVENT_READING_FINISHED);
        intent.putExtra(DocumentScannerService.EXTRA_SCAN_IDENTIFIER, mUUID);
        intent.putExtra(DocumentScannerService.EXTRA_ERROR, new ScannerError(1, message));
        manager.sendBroadcast(intent);
        mParentActivity.finish();
    }

    /**
     * Sends the same broadcast as onError and is used by begin() for unusable input images.
     * Callers return right after it because the activity is already finishing.
     */
    public void onReportError(String message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mParentActivity);
        Intent intent = new Intent(DocumentScannerService.EVENT_READING_FINISHED);
        intent.putExtra(DocumentScannerService.EXTRA_SCAN_IDENTIFIER, mUUID);
        intent.putExtra(DocumentScannerService.EXTRA_ERROR, new ScannerError(1, message));
        manager.sendBroadcast(intent);
        mParentActivity.finish();
    }

    /**
     * Replaces the current screen with the corner editor and records it on the back stack, so a
     * back press returns to the previous fragment instead of closing the activity.
     */
    private void extraManualExtraction(String inputPath, String outputPath, Point[] bounds) {
        Bundle arguments = new Bundle();

        arguments.putString(ManualExtractionArguments.EXTRA_IMAGE_PATH, inputPath);
        arguments.putString(ManualExtractionArguments.EXTRA_EXTRACTED_IMAGE_PATH, outputPath);

        ManualExtractionFragment editorFragment = ManualExtractionFragment.createInstance(arguments);
        editorFragment.setBoundsEditorFragmentListener(this);

        FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
        fragmentTransaction.replace(R.id.root, editorFragment);
        fragmentTransaction.addToBackStack(ManualExtractionFragment.TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onHelpPressed(CameraFragment fragment) {
        // Builds the five tips for the help screen. Because the help screen replaces the camera
        // and is added to the back stack, pressing back returns to the camera.
        ArrayList<CameraHelpFragment.HelpItem> helpContent = new ArrayList<>(5);
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_size_title, R.drawable.icon_size, R.drawable.image_size, R.string.tip_size_description));
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_rotate_title, R.drawable.icon_rotate, R.drawable.image_rotation,
                R.string.tip_rotate_description));
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_focus_title, R.drawable.icon_focus, R.drawable.image_focus, R.string.tip_focus_description));
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_shake_title, R.drawable.icon_shake, R.drawable.image_shake, R.string.tip_shake_description));
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_light_title, R.drawable.icon_light, R.drawable.image_light, R.string.tip_light_description));


        CameraHelpFragment helpCamera = CameraHelpFragment.createInstance(helpContent);
        FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
        fragmentTransaction.replace(R.id.root, helpCamera, CameraHelpFragment.TAG);
        fragmentTransaction.addToBackStack(CameraHelpFragment.TAG);
        fragmentTransaction.commit();
    }

    @Override
    public void onImageTaken(CameraFragment fragment, String path, Point[] bounds) {
        mDeleteSourceImage = true;

        if (mScannerArguments.getBoolean(DocumentScannerActivity.EXTRA_USE_MANUAL_EXTRACTION, DEFAULT_USE_BOUNDS_EDITOR_VALUE)) {
            // The input and output paths are the same, so the editor's result is written over the
            // captured file.
            extraManualExtraction(path, path, bounds);
        } else {
            send(path);
        }
    }

    /**
     * Called by the editor when extraction is done, and the extracted image path is sent on for
     * recognition.
     */
    @Override
    public void onFeatureExtracted(ManualExtractionFragment fragment, String imagePath, int rotation) {
        send(imagePath);
    }

    private void send(String imagePath) {
        // send document image to recognition service and finish this activity. Results are
        // delivered via broadcast receiver.
        Intent intent = new Intent(mParentActivity, DocumentScannerService.class);
        intent.putExtra(DocumentScannerService.EXTRA_SCAN_IDENTIFIER, mUUID);
        intent.putExtra(DocumentScannerService.EXTRA_IMAGE_PATH, imagePath);
        // The started service runs independently of this activity, so finishing the activity on
        // the next lines does not stop recognition.
        intent.putExtra(DocumentScannerService.EXTRA_DELETE_AFTER_PROCESSING, mDeleteSourceImage);
        mParentActivity.startService(intent);
        mParentActivity.finish();
    }
}
