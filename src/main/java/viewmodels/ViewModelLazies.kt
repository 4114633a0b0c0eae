/*
 * The keyed view-model lazy of package viewmodel, under the names these callers use.
 */
package viewmodels

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import viewmodel.KeyedViewModelLazy
import viewmodel.viewModel

typealias ProvidedViewModelLazy<VM> = KeyedViewModelLazy<VM>

inline fun <reified VM : ViewModel> Fragment.assistedViewModel(noinline factory: () -> VM): Lazy<VM> = viewModel(factory)
