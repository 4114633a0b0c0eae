/*
 * Intent creators of the screens reached through destinations keys: the same registry as navigation.IntentCreator
 * (a Navigator finds them by key class), under the member names these screens implement.
 */
package destinations

import android.content.Context
import android.content.Intent

interface IntentCreator<K> : navigation.IntentCreator<K> {
    fun create(context: Context, key: K): Intent

    override fun createIntent(context: Context, key: K): Intent = create(context, key)
}

typealias DestinationIntentFactory<K> = navigation.IntentCreator<K>
