/*
 * The app's Compose theme.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Wraps content in MaterialTheme with its default colours, typography and shapes.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
