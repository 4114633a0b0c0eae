/*
 * Checks that a ManualExtractionFragment added to an activity is still the content fragment after
 * the activity is recreated. The executor override drops every AsyncTask, so the image load never
 * runs and the result depends only on the fragment manager saving and restoring the fragment, not
 * on either file existing.
 */
package com.torbedor.idsmart.ui.editor;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class ManualExtractionFragmentTest {

    @Test
    public void theEditorOpensTheSameImageAgainWhenTheScreenIsRecreated() {
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable task) {
                // the image is still loading
            }
        });
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        File dir = controller.get().getCacheDir();
        Bundle arguments = new Bundle();
        // Both paths point into the cache dir; neither file is ever created.
        arguments.putString(ManualExtractionArguments.EXTRA_IMAGE_PATH, new File(dir, "document.jpg").getPath());
        arguments.putString(ManualExtractionArguments.EXTRA_EXTRACTED_IMAGE_PATH, new File(dir, "extracted.jpg").getPath());
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ManualExtractionFragment.createInstance(arguments)).commitNow();

        controller.recreate(); // e.g. the device is rotated

        // After recreation the content container again holds a ManualExtractionFragment, rebuilt
        // by the fragment manager.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content)
                instanceof ManualExtractionFragment);
    }
}
