/*
 * Builds the intent that opens the screen a navigation key stands for.
 */
package navigation

import android.content.Context
import android.content.Intent

interface IntentCreator<K> {
    fun createIntent(context: Context, key: K): Intent
}
