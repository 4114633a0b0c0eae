/*
 * Hands out a new view model from its injected provider; the screen keeps it in its store (a view-model lazy).
 */
package providers

import javax.inject.Inject
import javax.inject.Provider

class ViewModelProviderWrapper<T> @Inject constructor(private val provider: Provider<T>) {
    fun get(): T = provider.get()
}
