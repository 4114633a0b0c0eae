/*
 * Runs the support chat end to end under Robolectric, against a local ChatServer and the backend
 * that HomeTestSupport provides. It checks how the host activity for Destination.Support starts
 * the messenger, fails without a session, asks before closing, survives recreation, and reacts
 * when the chat service is down or a conversation is unknown. setUp publishes the chat server's
 * URL in a system property before the backend starts, so the URL is in place before any app is
 * launched. tearDown clears the property and the static Messenger.koinApp, so that the next test's
 * startApp waits for a new one. Server replies arrive off the main thread, so the helpers poll
 * while idling the main looper.
 */
package io.xyb.libraries.customersupport

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bottomsheet.InfoBottomSheet
import chatserver.ChatServer
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import core.Messenger
import destinations.Destination
import io.xyb.R
import io.xyb.features.home.HomeActivity
import io.xyb.features.home.HomeTestSupport
import io.xyb.features.launcher.LauncherActivity
import io.xyb.libraries.core.navigation.NavHostActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The support chat as the app opens it: the launcher sets up the chat SDK, explore's support widget or the Navigator opens Destination.Support. */
@RunWith(RobolectricTestRunner::class)
class DixaChatFragmentTest : HomeTestSupport() {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * server, started in setUp and stopped in tearDown.
     */
    private val chat = ChatServer()

    @Before
    fun setUp() {
        // chat.start() yields the URL string that setProperty stores under URL_PROPERTY, and it
        // runs before any activity is built.
        System.setProperty(URL_PROPERTY, chat.start())
        backend.start()
    }

    @After
    fun tearDown() {
        // startApp waits for koinApp to become non-null. If a previous test's value were left
        // here, that wait would pass at once without this test's launcher having set anything.
        Messenger.koinApp?.close()
        Messenger.koinApp = null
        System.clearProperty(URL_PROPERTY)
        backend.shutdown()
        chat.stop()
    }

    /**
     * Polls on the test thread. Each round checks done first, then runs every due main-looper
     * task, then sleeps 10 ms of real time, so results posted from other threads get delivered. If
     * done is already true on entry, the looper is not idled at all. After 10 s of wall time the
     * check throws IllegalStateException("Timed out").
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the app, which turns the chat SDK on from the backend's configuration, then opens the support chat. */
    private fun openSupportChat(): Activity {
        val launcher = startApp()
        // The navigator builds the intent for Destination.Support. setup() then takes
        // NavHostActivity through create, start and resume before it is returned.
        val intent = launcher.navigator.get().create(launcher, Destination.Support)
        return Robolectric.buildActivity(NavHostActivity::class.java, intent).setup().get()
    }

    private fun startApp(): LauncherActivity {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // A non-null Messenger.koinApp is taken as the sign that the launcher has finished turning
        // the chat SDK on.
        waitUntil { Messenger.koinApp != null }
        return launcher
    }

    private fun send(messenger: Activity, text: String) {
        // The !! makes a layout without these ids fail immediately, instead of leaving the send
        // silently skipped.
        messenger.findViewById<EditText>(R.id.dixa_input)!!.setText(text)
        messenger.findViewById<View>(R.id.dixa_send)!!.performClick()
    }

    private fun messengerStarted(host: Activity): Intent {
        var started: Intent? = null
        // The host starts the messenger for a result, so the intent is read from
        // nextStartedActivityForResult. The lambda stores each read in the captured var and stops
        // once it is non-null.
        waitUntil { started = shadowOf(host).nextStartedActivityForResult?.intent; started != null }
        return started!!
    }

    private fun messages(activity: Activity): List<String> {
        val list = activity.findViewById<LinearLayout>(R.id.dixa_messages)!!
        // Only TextView children are kept, in layout order. Any other child view is dropped by the
        // as? cast and mapNotNull.
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
    }

    private fun clickSheetButton(host: Activity, id: Int) {
        // single() throws if no InfoBottomSheet is attached or if more than one is, so it also
        // proves that no leftover sheet sits beside the current one. The title check confirms that
        // it is the close confirmation sheet.
        val sheet = (host as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<InfoBottomSheet>().single()
        assertEquals(host.getString(R.string.chat_close_title), sheet.requireView().findViewById<TextView>(R.id.tvTitle)!!.text)
        sheet.requireView().findViewById<View>(id)!!.performClick()
        // Idling after the click lets the button's effect, such as dismissing or finishing, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `from explore a signed-in user opens support, and each message and reply shows once with a slow conversation list`() {
        val app = RuntimeEnvironment.getApplication()
        // Starts a session with the backend's user and a fresh token. Without one, the host shows
        // chat_failed, as the second test relies on.
        Inquiry(app).start(backend.state.username, backend.state.newToken())
        // The server holds back the conversation list for 600 ms, so it arrives after both
        // messages have been sent and answered. This is the case in which history could repeat
        // messages already on screen.
        chat.conversationsDelayMillis = 600
        startApp()
        val explore = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, R.id.explore_graph)).setup().get()
        waitForText(explore, "Chat with us")
        click(explore, "Chat with us")
        clickInDialog(app.getString(R.string.explore_open))
        // Opening from explore can start more than one activity. The sequence drains
        // nextStartedActivity until it finds the NavHostActivity intent, and it ends at null, so
        // first() throws if there is none.
        val hostIntent = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == NavHostActivity::class.java.name }
        val host = Robolectric.buildActivity(NavHostActivity::class.java, hostIntent).setup().get()
        val intent = messengerStarted(host)
        assertEquals(DixaMessengerHomeActivity::class.java.name, intent.component!!.className)

        val messenger = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, intent).setup().get()
        send(messenger, "Where is my card")
        // Awaiting the first agent reply before sending again fixes the order of the four rows
        // that the assertion below expects.
        waitUntil { messages(messenger).any { it.startsWith("Agent:") } }
        send(messenger, "And my PIN")
        waitUntil { messages(messenger).count { it.startsWith("Agent:") } == 2 }
        // The conversation list answers after both replies; its history holds the same four messages.
        val end = System.currentTimeMillis() + 1_500
        // Waits 1.5 s of real time while idling the looper, which is well past the 600 ms delay,
        // so the late conversation list has surely been delivered. The replies quote each message
        // with its word count: "Where is my card" gives 4, "And my PIN" gives 3.
        waitUntil { System.currentTimeMillis() > end }
        assertEquals(
            listOf(
                "You: Where is my card", "Agent: Thanks, I have your message \"Where is my card\" (4 words).",
                "You: And my PIN", "Agent: Thanks, I have your message \"And my PIN\" (3 words).",
            ),
            messages(messenger),
        )

        // Leaving the messenger closes the support chat.
        shadowOf(host).receiveResult(intent, Activity.RESULT_CANCELED, null)
        // Handing the host a RESULT_CANCELED for the messenger's intent is what leads it to
        // finish.
        waitUntil { host.isFinishing }
    }

    @Test
    fun `without a session the chat fails, offers a retry, and closing it asks first`() {
        val host = openSupportChat()
        // No Inquiry has been started in this test, so the host reaches the failure state.
        waitForText(host, host.getString(R.string.chat_failed))

        click(host, host.getString(R.string.chat_close))
        // The positive button on the close sheet keeps the chat open, while the negative one below
        // closes it.
        clickSheetButton(host, R.id.btnPositive)
        assertFalse(host.isFinishing)

        // The session is created only after the failure, so retry has to read the session again
        // for the messenger to start.
        Inquiry(RuntimeEnvironment.getApplication()).start("user-1", backend.state.newToken())
        click(host, host.getString(R.string.chat_retry))
        messengerStarted(host)

        click(host, host.getString(R.string.chat_close))
        clickSheetButton(host, R.id.btnNegative)
        assertTrue(host.isFinishing)
    }

    @Test
    fun `a close sheet open when the chat is recreated goes away, and close brings a working one`() {
        val launcher = startApp()
        // The controller is kept, unlike in openSupportChat, so the activity can be recreated
        // below.
        val controller = Robolectric.buildActivity(NavHostActivity::class.java, launcher.navigator.get().create(launcher, Destination.Support)).setup()
        waitForText(controller.get(), controller.get().getString(R.string.chat_failed))
        click(controller.get(), controller.get().getString(R.string.chat_close))
        // Recreates the activity while the first close sheet is still showing. The single() inside
        // clickSheetButton then proves the new activity holds only one sheet.
        val host = controller.recreate().get()
        waitForText(host, host.getString(R.string.chat_failed))
        click(host, host.getString(R.string.chat_close))
        clickSheetButton(host, R.id.btnNegative)
        assertTrue(host.isFinishing)
    }

    @Test
    fun `with the chat service down the messenger says it can't reach support and shows nothing as sent`() {
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        // Stopped after the session exists but before the app starts, so the messenger's calls to
        // the published URL fail.
        chat.stop()
        val messenger = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, messengerStarted(openSupportChat())).setup().get()
        waitUntil { messenger.findViewById<View>(R.id.dixa_error)!!.visibility == View.VISIBLE }
        send(messenger, "Is anyone there")
        // A send that cannot reach the service adds no row and leaves the typed text in the input.
        assertEquals(emptyList<String>(), messages(messenger))
        assertEquals("Is anyone there", messenger.findViewById<EditText>(R.id.dixa_input)!!.text.toString())
    }

    @Test
    fun `opening a conversation the service doesn't know shows the failure notice`() {
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val controller = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, messengerStarted(openSupportChat())).setup()
        val error = controller.get().findViewById<View>(R.id.dixa_error)!!
        // After a normal open the error view starts hidden, so its later visibility comes from the
        // new intent alone.
        assertEquals(View.GONE, error.visibility)

        // newIntent delivers a conversationId the server does not know to the running messenger,
        // and waiting for the error to appear confirms it was handled.
        controller.newIntent(Intent().putExtra("conversationId", "no-such-conversation"))
        waitUntil { error.visibility == View.VISIBLE }
    }

    private companion object {
        /**
         * The system property that setUp fills with the chat server's URL and tearDown clears.
         */
        const val URL_PROPERTY = "xyb.messenger.url.production"
    }
}
