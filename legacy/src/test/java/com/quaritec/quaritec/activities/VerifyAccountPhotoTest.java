/*
 * Checks that choosing to photograph a document on the verification screen starts the ID-scanning
 * SDK, and that the SDK throws because no key is configured. Native graphics mode and the fixed
 * 360x640dp xhdpi qualifiers let Screens.draw render the upload choices at a known size before the
 * second click.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.Screens;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.standin.routes.VerificationRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VerifyAccountPhotoTest extends SignedInTestBase {

    @Test
    public void takePhotoStartsTheIdScanningSdkWhichStopsAtItsKeyCheck() throws Exception {
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(activity, R.id.primary_button).performClick();
        awaitView(activity, R.id.upload_file_button);
        settle();
        Screens.draw(activity, "verify-account");

        // After the first click the same primary_button id belongs to the photo option on the new
        // screen.
        awaitView(activity, R.id.primary_button).performClick();
        // The SDK's exception surfaces from settle when the queued work runs, so reaching fail
        // means the SDK started without its key check. The message is matched exactly.
        try {
            settle();
            fail("the ID-scanning SDK started without its key");
        } catch (RuntimeException e) {
            assertEquals("IDSmart SDK key is not provided", e.getMessage());
        }
    }
}
