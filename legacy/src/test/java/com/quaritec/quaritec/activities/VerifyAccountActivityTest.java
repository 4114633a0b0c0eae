/*
 * Drives the account-verification screen through a document upload under Robolectric against the
 * test bank server. It marks the signed-in account unverified and writes a small file into the
 * cache directory. It then clicks through to the file upload and answers the chooser with that
 * file's URI. Finally it polls until the review message appears and checks what the server
 * recorded.
 */
package com.quaritec.quaritec.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.quaritec.quaritec.R;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.standin.routes.VerificationRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class VerifyAccountActivityTest extends SignedInTestBase {

    @Test
    public void aPickedPhotoOfTheDocumentIsUploaded() throws Exception {
        // The status is set before loadAccountsData so that the activity opens on an account the
        // server reports as unverified.
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        File photo = new File(app.getCacheDir(), "passport.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9});
        out.close();

        VerifyAccountActivity activity = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(activity, R.id.primary_button).performClick();
        awaitView(activity, R.id.upload_file_button).performClick();
        settle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // Robolectric never launches the chooser, so receiveResult hands the activity an OK result
        // whose data is the file URI, as a picked file would arrive.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The expected text is the resource filled with "2", so the activity must format the same
        // value for containsText to match.
        String thanks = activity.getString(
                R.string.we_will_review_your_document_as_quickly_as_we_can_let_you_know_whether_your_account_has_been_verified_this_will_take_up_to_x_days, "2");
        // Polls for up to 15 seconds of wall-clock time, running settle between checks. The upload
        // and screen change finish later, and a timeout is reported by the assertion as "no review
        // screen".
        long end = System.currentTimeMillis() + 15000;
        while (!MainActivityTest.containsText(activity.getWindow().getDecorView(), thanks) && System.currentTimeMillis() < end) {
            settle();
        }
        assertTrue("no review screen", MainActivityTest.containsText(activity.getWindow().getDecorView(), thanks));
        // The server's stored size must be strictly greater than the picked file's 8 bytes, not
        // equal to it.
        assertTrue(VerificationRoutes.documentSize(server.bank(), REFERENCE) > photo.length());
        assertEquals("PROCESSING_UPLOAD", VerificationRoutes.status(server.bank(), REFERENCE));
    }
}
