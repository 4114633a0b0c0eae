package io.xyb.features.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BankBackend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The backend stand-in with a signed-in user, and what the Compose screens of an activity show. */
open class HomeTestSupport {
    val backend = BankBackend()

    fun signIn() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start("user-1", backend.state.newToken())
    }

    /** Runs the main looper until [activity]'s Compose screens show [text]. */
    fun waitForText(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (texts(activity.window.decorView).none { it == text }) {
            check(System.currentTimeMillis() < end) { "No \"$text\" in ${texts(activity.window.decorView)}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Clicks the Compose element of [activity] that holds [text]. */
    fun click(activity: Activity, text: String) {
        val node = roots(activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .last { SemanticsActions.OnClick in it.config && text in all(it).flatMap(::textOf) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun roots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)

    private fun textOf(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(view: View): List<String> = roots(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap(::textOf)
}
