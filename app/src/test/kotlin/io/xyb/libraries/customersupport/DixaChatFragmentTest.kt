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

/** The support chat as the app opens it: the launcher sets up the chat SDK, the Navigator opens Destination.Support. */
@RunWith(RobolectricTestRunner::class)
class DixaChatFragmentTest : HomeTestSupport() {
    private val chat = ChatServer()

    @Before
    fun setUp() {
        System.setProperty(URL_PROPERTY, chat.start())
        backend.start()
    }

    @After
    fun tearDown() {
        Messenger.koinApp?.close()
        Messenger.koinApp = null
        System.clearProperty(URL_PROPERTY)
        backend.shutdown()
        chat.stop()
    }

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
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        waitUntil { Messenger.koinApp != null }
        val intent = launcher.navigator.get().create(launcher, Destination.Support)
        return Robolectric.buildActivity(NavHostActivity::class.java, intent).setup().get()
    }

    private fun messengerStarted(host: Activity): Intent {
        var started: Intent? = null
        waitUntil { started = shadowOf(host).nextStartedActivityForResult?.intent; started != null }
        return started!!
    }

    private fun messages(activity: Activity): List<String> {
        val list = activity.findViewById<LinearLayout>(R.id.dixa_messages)!!
        return (0 until list.childCount).mapNotNull { (list.getChildAt(it) as? TextView)?.text?.toString() }
    }

    private fun clickSheetButton(host: Activity, id: Int) {
        val sheet = (host as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<InfoBottomSheet>().single()
        assertEquals(host.getString(R.string.chat_close_title), sheet.requireView().findViewById<TextView>(R.id.tvTitle)!!.text)
        sheet.requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a signed-in user's message reaches support and the agent's reply shows`() {
        Inquiry(RuntimeEnvironment.getApplication()).start("user-1", backend.state.newToken())
        val host = openSupportChat()
        val intent = messengerStarted(host)
        assertEquals(DixaMessengerHomeActivity::class.java.name, intent.component!!.className)

        val messenger = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java, intent).setup().get()
        messenger.findViewById<EditText>(R.id.dixa_input)!!.setText("Where is my card")
        messenger.findViewById<View>(R.id.dixa_send)!!.performClick()
        waitUntil { messages(messenger).any { it.startsWith("Agent:") } }
        assertEquals(
            listOf("You: Where is my card", "Agent: Thanks, I have your message \"Where is my card\" (4 words)."),
            messages(messenger),
        )

        // Leaving the messenger closes the support chat.
        shadowOf(host).receiveResult(intent, Activity.RESULT_CANCELED, null)
        waitUntil { host.isFinishing }
    }

    @Test
    fun `without a session the chat fails, offers a retry, and closing it asks first`() {
        val host = openSupportChat()
        waitForText(host, host.getString(R.string.chat_failed))

        click(host, host.getString(R.string.chat_close))
        clickSheetButton(host, R.id.btnPositive)
        assertFalse(host.isFinishing)

        Inquiry(RuntimeEnvironment.getApplication()).start("user-1", backend.state.newToken())
        click(host, host.getString(R.string.chat_retry))
        messengerStarted(host)

        click(host, host.getString(R.string.chat_close))
        clickSheetButton(host, R.id.btnNegative)
        assertTrue(host.isFinishing)
    }

    private companion object {
        const val URL_PROPERTY = "xyb.messenger.url.production"
    }
}
