/*
 * A fragment's Compose content, disposed with the fragment's view.
 */
package ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment

/**
 * Needs an attached fragment, because requireContext throws otherwise.
 */
fun Fragment.composeView(content: @Composable () -> Unit): ComposeView = ComposeView(requireContext()).apply {
    // Disposes the composition when the view tree's lifecycle owner is destroyed, so the content
    // does not outlive the fragment's view.
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent(content)
}
