package com.quaritec.quaritec.fragments.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdPhotoTest {

    @Test
    public void theIdPhotoStepStopsAtTheSdksKeyCheck() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            activity.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, A8TakeDocumentPhotoFragment.createInstance()).commitNow();
            fail("the ID-scanning SDK started without its key");
        } catch (RuntimeException e) {
            assertEquals("IDSmart SDK key is not provided", e.getMessage());
        }
    }
}
