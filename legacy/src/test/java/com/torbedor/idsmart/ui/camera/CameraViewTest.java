/*
 * Feeds CameraView identical preview frames holding a bright rectangle on black and checks that
 * the MultiDetectionPerformer result reaches the capture listener not on the first frame but
 * exactly once over four, with corners on the rectangle's edges.
 */
package com.torbedor.idsmart.ui.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.hardware.Camera;

import com.torbedor.idsmart.performer.MultiDetectionPerformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraViewTest {

    @Test
    public void capturesTheDocumentOnceItsBoundsHoldStill() {
        final List<Object> captures = new ArrayList<Object>();
        CameraView view = new CameraView(RuntimeEnvironment.getApplication());
        view.setDetectionPerformer(new MultiDetectionPerformer());
        view.setOnCaptureListener(new CameraView.OnCaptureListener() {
            @Override
            public boolean onObjectCapture(Object result) {
                captures.add(result);
                return true;
            }
        });
        // The view gets the frame's size through the camera's parameters, set here to match the
        // 320x240 buffer.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        // 320*240*3/2 = 115200 bytes: 76800 luma bytes, one per pixel, then 38400 chroma bytes
        // left at zero.
        byte[] frame = new byte[320 * 240 * 3 / 2];
        // Rows 40..199 and columns 30..289 are set at y*320+x in the luma plane, so the expected
        // corners are (30,40) and (289,199).
        for (int y = 40; y < 200; y++) {
            for (int x = 30; x < 290; x++) {
                frame[y * 320 + x] = (byte) 220; // a light card on a dark table
            }
        }

        view.onPreviewFrame(frame, camera);
        assertEquals(0, captures.size());
        view.onPreviewFrame(frame, camera);
        view.onPreviewFrame(frame, camera);
        view.onPreviewFrame(frame, camera);

        // Four identical frames in all produce exactly one capture.
        assertEquals(1, captures.size());
        Point[] corners = ((MultiDetectionPerformer.DetectionResult) captures.get(0)).getPrimaryFeature().getCorners();
        // corners[0] is the top-left and corners[2] the bottom-right, the last lit pixel
        // inclusive.
        assertEquals(new Point(30, 40), corners[0]);
        assertEquals(new Point(289, 199), corners[2]);
    }
}
