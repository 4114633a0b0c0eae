package com.quaritec.quaritec.fragments.registration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;

import com.quaritec.quaritec.services.ScanFixtures;
import com.quaritec.standin.StandInCamera;
import com.torbedor.idsmart.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class SelfieTest {

    @Test
    public void theShutterTakesTheSelfieWithTheFrontCamera() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScanFixtures.initSdk(activity);
        String face = ScanFixtures.idCardPhoto(activity); // any picture stands in for the user's face
        StandInCamera.setScene(face);
        // the user turned off "focus before capturing" in the camera settings: the shutter takes the picture at once
        activity.getSharedPreferences("CameraSettings.General", Context.MODE_PRIVATE).edit().putBoolean("FocusBeforeCapture", false).commit();
        A10TakeSelfiePhotoFragment selfie = A10TakeSelfiePhotoFragment.createInstance();
        final AtomicReference<String> taken = new AtomicReference<>();
        final AtomicReference<Integer> facing = new AtomicReference<>();
        selfie.setTakeSelfiePhotoFragmentListener(new A10TakeSelfiePhotoFragment.TakeSelfiePhotoFragmentListener() {
            @Override
            public void onImageTaken(String imageUrl, int cameraFacing) {
                taken.set(imageUrl);
                facing.set(cameraFacing);
            }
        });
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, selfie).commitNow();
        idle(500);

        View shutter = selfie.getView().findViewById(R.id.btnTakePhoto);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        long end = System.currentTimeMillis() + 10000;
        while (taken.get() == null && System.currentTimeMillis() < end) {
            idle(50);
        }

        assertEquals(Integer.valueOf(Camera.CameraInfo.CAMERA_FACING_FRONT), facing.get());
        assertArrayEquals(Files.readAllBytes(Paths.get(face)), Files.readAllBytes(Paths.get(taken.get())));
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
