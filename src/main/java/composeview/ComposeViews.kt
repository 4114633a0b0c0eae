/*
 * A fragment's view made of Compose content (ui.composeView), under the name these callers use.
 */
package composeview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import ui.composeView

object ComposeViews {
    fun create(fragment: Fragment, content: @Composable () -> Unit): ComposeView = fragment.composeView(content)
}
