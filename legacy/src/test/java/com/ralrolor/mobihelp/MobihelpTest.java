package com.ralrolor.mobihelp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.activities.VerifyAccountActivity;
import com.quaritec.standin.routes.VerificationRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class MobihelpTest extends SignedInTestBase {

    @Test
    public void theAppsHelpButtonOpensTheSupportScreenWhereAMessageWaitsAsPending() {
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity host = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(host, R.id.secondary_button).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), started.getComponent().getClassName());

        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.mobihelp_conversation_reply)).setText("My card does not work");
        screen.findViewById(R.id.mobihelp_conversation_send).performClick();

        ListView list = screen.findViewById(R.id.mobihelp_conversation_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView message = list.getChildAt(0).findViewById(R.id.mobihelp_conversion_listitem_message);
        TextView status = list.getChildAt(0).findViewById(R.id.mobihelp_conversion_listitem_status_text);
        assertEquals("My card does not work", message.getText().toString());
        assertEquals(screen.getString(R.string.mobihelp_message_pending), status.getText().toString());
    }
}
