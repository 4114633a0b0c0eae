package io.xyb.features.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import backend.BankBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import session.Inquiry

/** The backend stand-in with a signed-in user, and what the Compose screens of an activity show. */
open class HomeTestSupport {
    val backend = BankBackend()

    /** The signed-in user's session token. */
    lateinit var token: String

    /** Starts the backend and signs its user in. */
    fun signIn() {
        backend.start()
        token = backend.state.newToken()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, token)
    }

    /** Runs the main looper until [done] holds; fails with [what] after ten seconds. */
    fun waitUntil(what: () -> String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end, what)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs the main looper until [activity]'s Compose screens show [text]. */
    fun waitForText(activity: Activity, text: String) =
        waitUntil({ "No \"$text\" in ${texts(activity.window.decorView)}" }) { text in texts(activity.window.decorView) }

    /** Clicks the Compose element of [activity] that holds [text]. */
    fun click(activity: Activity, text: String) {
        val node = nodes(activity).last { SemanticsActions.OnClick in it.config && text in all(it).flatMap(::textOf) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks the Compose button that reads [text] in the dialog shown last. */
    fun clickInDialog(text: String) {
        val button = roots(ShadowDialog.getLatestDialog().window!!.decorView).first().semanticsOwner.getAllSemanticsNodes(true)
            .last { node -> SemanticsActions.OnClick in node.config && node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The semantics nodes of [activity]'s Compose screens ([merged]: each control with its texts and states). */
    fun nodes(activity: Activity, merged: Boolean = false): List<SemanticsNode> = roots(activity.window.decorView)
        .flatMap { all(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(view: View): List<String> = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap(::textOf)
}
