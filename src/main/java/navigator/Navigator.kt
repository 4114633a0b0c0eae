/*
 * Turns any navigation key into the intent of its screen, through the IntentCreator registered for the key's class
 * (Hilt map: @IntoMap @ClassKey(Key::class) in the module of the screen's part), and a sheet destination into its
 * bottom sheet through the SheetCreator registered the same way.
 */
package navigator

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import javax.inject.Singleton
import navigation.IntentCreator

@Singleton
class Navigator @Inject constructor(
    private val creators: Map<Class<*>, @JvmSuppressWildcards IntentCreator<*>>,
    private val sheets: Map<Class<*>, @JvmSuppressWildcards SheetCreator>,
) {
    @Suppress("UNCHECKED_CAST")
    fun createIntent(context: Context, key: Any): Intent =
        (find(creators, key, "screen") as IntentCreator<Any>).createIntent(context, key)

    fun bottomSheetFor(destination: Any): DialogFragment = find(sheets, destination, "sheet").create(destination)

    fun bottomSheet(request: Any): DialogFragment = bottomSheetFor(request)

    private fun <T> find(registry: Map<Class<*>, T>, key: Any, what: String): T = registry[key.javaClass]
        ?: registry.entries.firstOrNull { it.key.isInstance(key) }?.value
        ?: throw IllegalStateException("No $what registered for ${key.javaClass.name}")

    fun intentFor(context: Context, key: Any): Intent = createIntent(context, key)

    fun create(context: Context, key: Any): Intent = createIntent(context, key)
}

/** Makes the bottom sheet of one kind of sheet destination. */
fun interface SheetCreator {
    fun create(destination: Any): DialogFragment
}
