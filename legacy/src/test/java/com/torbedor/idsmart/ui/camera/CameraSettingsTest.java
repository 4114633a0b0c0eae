/*
 * Checks that CameraSettings' auto-capture flag follows the default given to its constructor:
 * saving settings built with false leaves a true-default instance on, and toggling, resetToDefault
 * and save bring a true-default instance back to on.
 */
package com.torbedor.idsmart.ui.camera;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {

    @Test
    public void autoCaptureFollowsEachScreensDefaultUntilTheUserChangesItAndAgainAfterAReset() {
        Context context = RuntimeEnvironment.getApplication();
        new CameraSettings(context, false).save(); // a screen that takes its photos by hand
        assertTrue(new CameraSettings(context, true).isAutoTakePictureOn());

        CameraSettings settings = new CameraSettings(context, true);
        settings.toggleAutoTakePicture();
        settings.resetToDefault();
        settings.save();
        assertTrue(new CameraSettings(context, true).isAutoTakePictureOn());
    }
}
