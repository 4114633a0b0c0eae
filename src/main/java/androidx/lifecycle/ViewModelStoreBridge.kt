/*
 * Stores and fetches ViewModels by name, under the key made of the default key, a colon and that
 * name.
 */
package androidx.lifecycle

private const val DEFAULT_KEY: String =
  "androidx.lifecycle.ViewModelProvider.DefaultKey"

fun <T: ViewModel> ViewModelStore.receive(name: String): T? = this[DEFAULT_KEY + ":" + name] as? T

fun <T: ViewModel> ViewModelStore.store(name: String, viewModel: T) =
  viewModel.also { put(DEFAULT_KEY + ":" + name, it) }
