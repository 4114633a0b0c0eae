/*
 * The design system's Compose theme: the app's theme.
 */
package theme

import androidx.compose.runtime.Composable

@Composable
fun DesignSystemTheme(content: @Composable () -> Unit) = AppTheme(content)
