/*
 * Runs the machine readable zone flow. begin() shows an MRZ capture fragment, and this object, as
 * its listener, receives the zone metadata directly without involving DocumentScannerService. A
 * capture becomes a started event followed by a successful finished event that carries the
 * metadata. An error becomes a finished event with code 1, and both outcomes close the host
 * activity. Help opens a back-stacked screen that cancel() pops.
 */
package com.torbedor.idsmart.scanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import com.torbedor.idsmart.R;
import com.torbedor.idsmart.core.MrzReader;
import com.torbedor.idsmart.ui.camera.CameraHelpFragment;
import com.torbedor.idsmart.ui.camera.MrzCaptureFragment;

import java.util.ArrayList;

class MrzScannerStory implements ScannerStory, MrzCaptureFragment.MrzCaptureListener {
    private final FragmentActivity mParentActivity;

    public MrzScannerStory(FragmentActivity activity) {
        mParentActivity = activity;
    }

    @Override
    public void begin() {
        // The capture fragment is added without a back stack entry, so a back press on the capture
        // screen lets DocumentScannerActivity close.
        MrzCaptureFragment fragment = MrzCaptureFragment.createInstance(new Bundle());
        fragment.setMrzCaptureListener(this);

        FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.root, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Pops the help screen when one is stacked and reports the back press as handled; otherwise
     * returns false.
     */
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

    @Override
    public void onMrzCepture(MrzReader.MachineReadableZoneMetadata metadata) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mParentActivity);
        Intent intent = new Intent(DocumentScannerService.EVENT_READING_STARTED);
        manager.sendBroadcast(intent);

        // Error code 0 makes DocumentScannerEventReceiver call onProcessingCompleted with this
        // metadata.
        intent = new Intent(DocumentScannerService.EVENT_READING_FINISHED);
        intent.putExtra(DocumentScannerService.EXTRA_RESULT, metadata);
        intent.putExtra(DocumentScannerService.EXTRA_ERROR, new ScannerError(0, "Success"));
        manager.sendBroadcast(intent);

        mParentActivity.finish();
    }

    @Override
    public void onMrzHelp() {
        // Builds two help items. The second uses the shorter constructor, which takes only an
        // image and a description.
        ArrayList<CameraHelpFragment.HelpItem> helpContent = new ArrayList<>(5);
        helpContent.add(new CameraHelpFragment.HelpItem(R.string.tip_see_the_code_title, R.drawable.icon_eye, R.drawable.image_eye_1, R.string.tip_see_description1));
        helpContent.add(new CameraHelpFragment.HelpItem(R.drawable.image_eye_2, R.string.tip_see_description2));


        CameraHelpFragment helpCamera = CameraHelpFragment.createInstance(helpContent);
        FragmentManager fragmentManager = mParentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit);
        fragmentTransaction.replace(R.id.root, helpCamera, CameraHelpFragment.TAG);
        fragmentTransaction.addToBackStack(CameraHelpFragment.TAG);
        fragmentTransaction.commit();
    }

    /**
     * Only the error is sent, so the receiver calls onProcessingFailed with a null scanId.
     */
    @Override
    public void onMrzError(String message) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(mParentActivity);
        Intent intent = new Intent(DocumentScannerService.EVENT_READING_FINISHED);
        intent.putExtra(DocumentScannerService.EXTRA_ERROR, new ScannerError(1, message));
        manager.sendBroadcast(intent);

        mParentActivity.finish();
    }
}
