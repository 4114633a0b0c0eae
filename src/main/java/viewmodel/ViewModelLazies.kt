/*
 * View models kept in the fragment's (or activity's) own store under their class name, made by the given factory
 * the first time (an injected provider or an assisted factory).
 */
package viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

typealias ViewModelLazy<VM> = KeyedViewModelLazy<VM>

inline fun <reified VM : ViewModel> Fragment.viewModel(noinline factory: () -> VM): Lazy<VM> =
    KeyedViewModelLazy({ viewModelStore }, VM::class.qualifiedName, factory)

inline fun <reified VM : ViewModel> Fragment.assistedViewModels(noinline factory: () -> VM): Lazy<VM> = viewModel(factory)

inline fun <reified VM : ViewModel> ComponentActivity.viewModel(noinline factory: () -> VM): Lazy<VM> =
    KeyedViewModelLazy({ viewModelStore }, VM::class.qualifiedName, factory)
