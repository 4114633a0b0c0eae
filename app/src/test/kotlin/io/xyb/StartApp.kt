/*
 * Launches the app under Robolectric with the bank backend and chat server running locally. It
 * points the production chat URL property at the chat server, then builds LauncherActivity from an
 * explicit intent. It waits until the backend has seen two requests, or until 10 s pass. It then
 * renders the decor view into a PNG and writes an indented view tree beside it.
 */
package io.xyb

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BankBackend
import chatserver.ChatServer
import io.xyb.features.launcher.LauncherActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the app's Application and LauncherActivity with the backend and chat stand-ins
 * running (the chat SDK's environment "production" pointed at the chat stand-in),
 * and writes the screen it shows to target/start/screen.png and its view tree to target/start/screen.txt.
 * Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val backend = BankBackend()
        backend.start()
        val chat = ChatServer()
        // The property is set before the activity is built, so anything reading it during startup
        // sees the local chat URL.
        System.setProperty("xyb.messenger.url.production", chat.start())
        val intent = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
        val activity = Robolectric.buildActivity(LauncherActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        // Stops at two backend requests or at the 10 s deadline. Reaching the deadline is not an
        // error: the screen is captured either way.
        while (backend.requestCount < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle runs UI work posted in reply to the last request.
        shadowOf(Looper.getMainLooper()).idle()

        val root = activity.window.decorView
        // Under the configured w360dp-h640dp-xhdpi qualifiers (density factor 2), the decor view
        // is expected to measure 720 by 1280 pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(tree(root, ""))
        println("StartApp: ${activity.javaClass.name} -> ${File(out, "screen.png").absolutePath}")
        backend.shutdown()
        chat.stop()
    }

    /**
     * Renders one line per view: class name, then "#entry" when the id resolves, then the quoted
     * text for a non-empty TextView, then "(hidden)" when not VISIBLE. Children follow
     * depth-first, each level indented two more spaces.
     */
    private fun tree(view: View, indent: String): String {
        // runCatching covers ids that have no resource entry, such as generated ids, which would
        // throw on lookup.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" }.orEmpty()
        val line = "$indent${view.javaClass.name}${id?.let { " #$it" }.orEmpty()}$text" +
            (if (view.visibility != View.VISIBLE) " (hidden)" else "") + "\n"
        return line + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { tree(group.getChildAt(it), "$indent  ") } } ?: "")
    }
}
