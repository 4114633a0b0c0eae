/*
 * Robolectric tests of CameraFragment's shutter button, steering the fragment's background work
 * through the executor that ShadowPausedAsyncTask hands AsyncTasks to. The first test parks every
 * submitted task in a list so the camera never finishes opening, taps the shutter and checks that
 * no image file was written. The second runs tasks inline, asks for the extracted return type and
 * taps twice, expecting the listener's onError once per tap. Both write FocusBeforeCapture=false
 * into the CameraSettings.General preferences before the fragment is added.
 */
package com.torbedor.idsmart.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.idsmart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {

    @Test
    public void theShutterPressedWhileTheCameraIsStillOpeningTakesNoPicture() {
        // Holds the fragment's tasks unrun; the first assertion reads how many arrived.
        final List<Runnable> opening = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                opening.add(task); // the camera has not opened yet
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the user has turned off focusing before each capture in the camera settings
        activity.getSharedPreferences("CameraSettings.General", Context.MODE_PRIVATE).edit()
                .putBoolean("FocusBeforeCapture", false).commit();
        Bundle arguments = new Bundle();
        // The final assertion checks this same path, so the file must not exist after the tap.
        arguments.putString(CameraArguments.EXTRA_OUTPUT_IMAGE_PATH, new File(activity.getCacheDir(), "document.jpg").getPath());
        // commitNow adds the fragment synchronously, so its view and the shutter exist before
        // findViewById.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CameraFragment.createInstance(arguments)).commitNow();

        View shutter = activity.findViewById(R.id.btnTakePhoto);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant, dispatched as one tap.
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));

        // Exactly one task went through the executor in all, so the tap queued no further
        // background work.
        assertEquals(1, opening.size());
        assertEquals(false, new File(activity.getCacheDir(), "document.jpg").exists());
    }

    @Test
    public void theShutterTakesAnotherPictureAfterTheDocumentCouldNotBeExtracted() {
        // Runs each task at once on the submitting thread, so work ends inside the call that
        // started it.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSharedPreferences("CameraSettings.General", Context.MODE_PRIVATE).edit()
                .putBoolean("FocusBeforeCapture", false).commit();
        Bundle arguments = new Bundle();
        arguments.putString(CameraArguments.EXTRA_OUTPUT_IMAGE_PATH, new File(activity.getCacheDir(), "document.jpg").getPath());
        // With this return type the test expects an error report after each shot.
        arguments.putInt(CameraArguments.EXTRA_RETURN_TYPE, CameraArguments.RETURN_TYPE_EXTRACTED);
        CameraFragment fragment = CameraFragment.createInstance(arguments);
        final List<String> errors = new ArrayList<String>();
        // Only error messages are recorded; the other callbacks do nothing.
        fragment.setCameraFragmentListener(new CameraFragment.CameraFragmentListener() {
            @Override
            public void onImageTaken(CameraFragment fragment, String imgPath, Point[] boundaries) {
            }

            @Override
            public void onError(CameraFragment fragment, String message) {
                errors.add(message);
            }

            @Override
            public void onHelpPressed(CameraFragment fragment) {
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle(); // the camera opens

        View shutter = activity.findViewById(R.id.btnTakePhoto);
        for (int i = 0; i < 2; i++) { // the stand-in camera's picture holds no document
            long now = SystemClock.uptimeMillis();
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
            // Drains the main looper so whatever the shot posted reaches the listener before the
            // next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Two errors from two taps shows the shutter still took a picture after the first failure.
        assertEquals(2, errors.size());
    }
}
