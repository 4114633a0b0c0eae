/*
 * Intent creators of the screens reached through navigationkeys keys: the same registry as navigation.IntentCreator
 * (a Navigator finds them by key class), under the member name these screens implement.
 */
package navigationkeys

import android.content.Context
import android.content.Intent

interface IntentCreator<K> : navigation.IntentCreator<K> {
    fun createIntentForKey(context: Context, key: K): Intent

    override fun createIntent(context: Context, key: K): Intent = createIntentForKey(context, key)
}
