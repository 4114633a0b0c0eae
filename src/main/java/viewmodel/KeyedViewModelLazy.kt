/*
 * A view model kept in a ViewModelStore under a name: the factory runs only when the store holds none.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.receive
import androidx.lifecycle.store

class KeyedViewModelLazy<VM : ViewModel>(
    private val storeProducer: () -> ViewModelStore,
    private val key: String?,
    private val factory: () -> VM,
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: storeProducer().let { store ->
            val name = requireNotNull(key) { "A keyed view model needs a name" }
            store.receive<VM>(name) ?: store.store(name, factory())
        }.also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
