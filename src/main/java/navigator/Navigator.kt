/*
 * Turns any navigation key into the intent of its screen, through the IntentCreator registered for the key's class
 * (Hilt map: @IntoMap @ClassKey(Key::class) in the module of the screen's part).
 */
package navigator

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import javax.inject.Singleton
import navigation.IntentCreator

@Singleton
class Navigator @Inject constructor(
    private val creators: Map<Class<*>, @JvmSuppressWildcards IntentCreator<*>>,
) {
    @Suppress("UNCHECKED_CAST")
    fun createIntent(context: Context, key: Any): Intent {
        val creator = creators[key.javaClass]
            ?: creators.entries.firstOrNull { it.key.isInstance(key) }?.value
            ?: throw IllegalStateException("No screen registered for ${key.javaClass.name}")
        return (creator as IntentCreator<Any>).createIntent(context, key)
    }

    fun intentFor(context: Context, key: Any): Intent = createIntent(context, key)

    fun create(context: Context, key: Any): Intent = createIntent(context, key)
}
