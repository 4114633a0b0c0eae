package com.ralrolor.mobihelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.quaritec.quaritec.Screens;
import com.quaritec.quaritec.SignedInTestBase;
import com.quaritec.quaritec.activities.VerifyAccountActivity;
import com.quaritec.standin.HelpDeskServer;
import com.quaritec.standin.routes.VerificationRoutes;
import com.ralrolor.mobihelp.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobihelpTest extends SignedInTestBase {

    @Test
    public void twoMessagesFromTheHelpButtonReachOneTicketAndTheHelpDesksReplyIsShown() throws Exception {
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity host = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(host, R.id.secondary_button).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();

        send(screen, "Hello, I have a question");
        send(screen, "How do I activate my new debit card?");
        ListView list = screen.findViewById(R.id.mobihelp_conversation_list);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getCount() < 4 && System.currentTimeMillis() < end) {
            settle();
        }
        Screens.draw(screen, "help-desk");

        List<HelpDeskServer.Ticket> tickets = server.helpDesk().tickets();
        assertEquals(1, tickets.size());
        assertEquals(4, tickets.get(0).notes.size());
        assertEquals(4, list.getAdapter().getCount());
        Conversation reply = (Conversation) list.getAdapter().getItem(3);
        assertTrue(!reply.isFromUser() && !reply.isPending());
        assertTrue(reply.getBody(), reply.getBody().contains("ticket #1 has your 2 messages"));
        assertEquals("How to activate your debit card", Mobihelp.getArticles().get(0).getTitle());
    }

    private static void send(ConversationActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.mobihelp_conversation_reply)).setText(text);
        screen.findViewById(R.id.mobihelp_conversation_send).performClick();
    }
}
