/*
 * The Compose theme the add-money screen names: the app's theme.
 */
package theme

import androidx.compose.runtime.Composable

@Composable
fun Material3Theme(content: @Composable () -> Unit) = AppTheme(content)
