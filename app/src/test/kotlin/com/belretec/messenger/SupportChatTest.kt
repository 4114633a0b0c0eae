/*
 * Drives the support chat end to end under Robolectric against a local ChatServer. setUp starts
 * the server and initialises the messenger with a user token. tearDown closes the Koin app and
 * clears it, so every test starts uninitialised. The tests type and send a message, attach a file
 * through a faked picker, and play the download service by hand. Helpers poll the main looper
 * until the UI shows the expected rows.
 */
package com.belretec.messenger

import android.app.Activity
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import chatserver.ChatServer
import com.belretec.messenger.chat.ui.view.FileAttachmentView
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import core.Messenger
import io.xyb.R
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ye.a_2
import ye.b_2

@RunWith(RobolectricTestRunner::class)
class SupportChatTest {

    private val server = ChatServer()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // start returns the server's base URL, which is the only per-run value fed into the setup
        // chain below. The server must therefore be running before that chain is built.
        val baseUrl = server.start()
        a_2.h(a_2.a_3.a_4().b("test-key").d(baseUrl).c(b_2.ERROR).a(), app)
        a_2.s("user-token-1")
    }

    @After
    fun tearDown() {
        // Clearing the static koinApp after closing it matters because the uninitialised-messenger
        // test treats a null value as "never initialised".
        Messenger.koinApp?.close()
        Messenger.koinApp = null
        server.stop()
    }

    /**
     * Builds the home activity through its full setup lifecycle, so views exist and startup work
     * has been posted to the main looper.
     */
    private fun openChat() = Robolectric.buildActivity(DixaMessengerHomeActivity::class.java).setup().get()

    /**
     * Collects the text of each message row. Children that are not TextViews, or whose text is
     * null, are skipped, so the list can be shorter than childCount.
     */
    private fun messageTexts(activity: Activity): List<String> {
        val messages = activity.findViewById<LinearLayout>(R.id.dixa_messages)!!
        return (0 until messages.childCount).mapNotNull { (messages.getChildAt(it) as? TextView)?.text?.toString() }
    }

    /**
     * Polls the condition before each wait, so a condition that already holds returns at once
     * without idling the looper. Otherwise it sleeps 20 ms per pass to let server threads
     * progress. It then idles the main looper to run posted UI work, and fails with "timed out"
     * after 10 s.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * The text must be set before the click, since the send button acts on the input field's
     * current contents.
     */
    private fun send(activity: Activity, text: String) {
        activity.findViewById<EditText>(R.id.dixa_input)!!.setText(text)
        activity.findViewById<View>(R.id.dixa_send)!!.performClick()
    }

    @Test
    fun `a message goes to the service and the agent's reply shows`() {
        val activity = openChat()
        waitFor { true }
        send(activity, "Where is my card")

        // Waits for the agent row, then checks the exact order. The server's reply quotes the
        // message and counts its words: "Where is my card" splits into 4.
        waitFor { messageTexts(activity).any { it.startsWith("Agent:") } }
        assertEquals(
            listOf("You: Where is my card", "Agent: Thanks, I have your message \"Where is my card\" (4 words)."),
            messageTexts(activity),
        )

        // Reopened, the conversation comes back from its history.
        val reopened = openChat()
        // A second activity rebuilds its rows from history, so exactly two rows are expected: the
        // user's message and the agent's reply.
        waitFor { messageTexts(reopened).size == 2 }
        assertEquals(messageTexts(activity), messageTexts(reopened))
    }

    @Test
    fun `an attached file is uploaded and downloads again`() {
        // "statement notes" is 15 characters of ASCII, which is the 15 bytes the agent reply
        // reports.
        val source = File(app.cacheDir, "notes.txt").apply { writeText("statement notes") }
        val activity = openChat()
        activity.findViewById<View>(R.id.dixa_attach)!!.performClick()
        // Clicking attach starts a picker for a result. Feeding RESULT_OK with a file URI back to
        // that same intent stands in for the user choosing a file.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))

        waitFor { messageTexts(activity).any { it.startsWith("Agent:") } }
        assertEquals("Agent: I received notes.txt (15 bytes).", messageTexts(activity).last())

        // The attachment row is the first child of the message list, ahead of the agent's text
        // reply.
        val attachment = activity.findViewById<LinearLayout>(R.id.dixa_messages)!!.getChildAt(0) as FileAttachmentView
        // Clicking the view button enqueues a download with DownloadManager. Idling the looper
        // lets that enqueue run before the shadow is inspected.
        attachment.findViewById<View>(R.id.viewButtonContainer)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Plays the system's download service: fetches the requested URL into the requested place.
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Takes whichever of request ids 0 or 1 exists. firstNotNullOf throws if neither was
        // enqueued.
        val request = shadowOf((0L..1L).firstNotNullOf { downloads.getRequest(it) })
        val body = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().body!!.bytes()
        // The destination's parent folders may not exist yet, so they are created before the
        // fetched bytes are written.
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
        // Marking the request successful is what the attachment view's progress handling has to
        // observe.
        request.status = DownloadManager.STATUS_SUCCESSFUL

        waitFor {
            // Advancing the clock by 500 ms on each pass lets any delayed status polling on the
            // main looper fire. The loop ends when the size label shows the downloaded string.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
            attachment.findViewById<TextView>(R.id.textViewFileSize)!!.text == app.getString(R.string.dixa_attachment_file_size_downloaded)
        }
        // The downloaded copy must equal the uploaded source byte for byte.
        assertArrayEquals(source.readBytes(), File(request.destination.path!!).readBytes())
    }

    @Test
    fun `the messenger closes when it was never initialised`() {
        // Undoes setUp's initialisation, so the activity must notice a null koinApp and finish
        // itself.
        Messenger.koinApp?.close()
        Messenger.koinApp = null
        assertTrue(openChat().isFinishing)
    }
}
