/*
 * Tests the help SDK's conversation screen, opened from the verification screen's secondary
 * button, against the test server's help desk. openConversations builds the host activity and
 * starts ConversationActivity with the intent the host fired. send types into the reply box and
 * clicks send, and awaitItems polls the conversation list until it holds a count. relay puts a
 * MockWebServer in front of the help desk, records every request body and re-inits Mobihelp to use
 * it. That lets a test inspect what the SDK sends, and shutting the relay down simulates an
 * outage. Each test begins after clearUserData.
 */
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

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobihelpTest extends SignedInTestBase {

    /** The SDK keeps its conversation in static fields, which outlive a test; a sign-out clears them. */
    @Before
    public void forgetEarlierConversations() {
        Mobihelp.clearUserData(app);
    }

    @Test
    public void twoMessagesFromTheHelpButtonReachOneTicketAndTheHelpDesksReplyIsShown() throws Exception {
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity host = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        // The click only records a started intent in the shadow. That intent is replayed to build
        // ConversationActivity, because Robolectric does not launch it.
        awaitView(host, R.id.secondary_button).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, started).setup().get();

        send(screen, "Hello, I have a question");
        send(screen, "How do I activate my new debit card?");
        ListView list = screen.findViewById(R.id.mobihelp_conversation_list);
        long end = System.currentTimeMillis() + 15000;
        // Four items are awaited: the two sent messages and two more, the last of which is checked
        // below as the desk's reply.
        while (list.getAdapter().getCount() < 4 && System.currentTimeMillis() < end) {
            settle();
        }
        Screens.draw(screen, "help-desk");

        List<HelpDeskServer.Ticket> tickets = server.helpDesk().tickets();
        // Both messages must land on one ticket holding 4 notes, so the second message joins the
        // ticket the first opened.
        assertEquals(1, tickets.size());
        assertEquals(4, tickets.get(0).notes.size());
        assertEquals(4, list.getAdapter().getCount());
        Conversation reply = (Conversation) list.getAdapter().getItem(3);
        assertTrue(!reply.isFromUser() && !reply.isPending());
        // The reply body is the failure message, so a mismatch prints it. It must name ticket #1
        // and its 2 messages.
        assertTrue(reply.getBody(), reply.getBody().contains("ticket #1 has your 2 messages"));
        assertEquals("How to activate your debit card", Mobihelp.getArticles().get(0).getTitle());
    }

    @Test
    public void theCustomDataTheAppAddsGoesWithTheUsersMessage() throws Exception {
        ConversationActivity screen = openConversations();
        List<String> bodies = new ArrayList<>();
        // Port 0 lets the relay take any free port. Mobihelp is re-initialised to it, so only
        // requests sent after this point are recorded in bodies.
        MockWebServer relay = relay(0, bodies);
        send(screen, "Hello, I have a question");
        awaitItems(screen, 2);
        relay.shutdown();

        // The last recorded body is the message's note, parsed as JSON. It must carry the text and
        // the signed-in reference under customData.
        JSONObject note = new JSONObject(bodies.get(bodies.size() - 1));
        assertEquals("Hello, I have a question", note.getString("text"));
        assertEquals(REFERENCE, note.getJSONObject("customData").getString("quaritec reference"));
    }

    @Test
    public void aMessageTheHelpDeskCouldNotBeReachedForGoesBeforeTheNextOne() throws Exception {
        ConversationActivity screen = openConversations();
        List<String> bodies = new ArrayList<>();
        // The relay is started only to obtain a free port and is then shut down while Mobihelp
        // still points at it, so the first send fails to connect.
        MockWebServer down = relay(0, bodies); // the help desk is down for the first message, then up again
        int port = down.getPort();
        down.shutdown();
        send(screen, "Hello, I have a question");
        long end = System.currentTimeMillis() + 15000;
        // A log line under the Mobihelp tag is taken as the sign that the first send has failed;
        // the wait is capped at 15 seconds.
        while (ShadowLog.getLogsForTag("Mobihelp").isEmpty() && System.currentTimeMillis() < end) {
            settle();
        }
        // A new relay on the same port brings the desk back at the address the SDK already holds.
        // relay also calls init again.
        MockWebServer relay = relay(port, bodies);
        send(screen, "How do I activate my new debit card?");
        ListView list = awaitItems(screen, 4);
        relay.shutdown();

        // The first note must be the message that failed, so it was resent ahead of the second one
        // rather than dropped or reordered.
        List<HelpDeskServer.Note> notes = server.helpDesk().tickets().get(0).notes;
        assertEquals(4, notes.size());
        assertEquals("Hello, I have a question", notes.get(0).body);
        assertEquals(4, list.getAdapter().getCount());
    }

    private ConversationActivity openConversations() {
        VerificationRoutes.setStatus(server.bank(), REFERENCE, "UNVERIFIED");
        loadAccountsData();
        VerifyAccountActivity host = Robolectric.buildActivity(VerifyAccountActivity.class).setup().get();
        awaitView(host, R.id.secondary_button).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ConversationActivity.class, started).setup().get();
    }

    /** Points the SDK at a help desk on this port (0: any) that keeps each request's body and passes it to the stand-in's. */
    private MockWebServer relay(int port, final List<String> bodies) throws IOException {
        MockWebServer relay = new MockWebServer();
        relay.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is cloned before reading, so the buffer the help desk reads next is not
                // consumed.
                bodies.add(request.getBody().clone().readUtf8());
                return server.helpDesk().dispatch(request);
            }
        });
        relay.start(InetAddress.getByName("localhost"), port);
        // The app id and secret are read from the bank server's configuration.
        Mobihelp.init(app, "http://localhost:" + relay.getPort(), server.bank().configuration.get("fresh_desk_app_id")
                .getAsString(), server.bank().configuration.get("fresh_desk_app_secret").getAsString());
        return relay;
    }

    /**
     * Returns the list even if the count is not reached within 15 seconds; callers assert the
     * count themselves.
     */
    private static ListView awaitItems(ConversationActivity screen, int count) {
        ListView list = screen.findViewById(R.id.mobihelp_conversation_list);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getCount() < count && System.currentTimeMillis() < end) {
            settle();
        }
        return list;
    }

    /**
     * Fills the reply box and clicks send without waiting for the message to go out.
     */
    private static void send(ConversationActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.mobihelp_conversation_reply)).setText(text);
        screen.findViewById(R.id.mobihelp_conversation_send).performClick();
    }
}
