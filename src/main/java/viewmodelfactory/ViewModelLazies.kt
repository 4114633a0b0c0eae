/*
 * The keyed view-model lazy of package viewmodel, under the names these callers use.
 */
package viewmodelfactory

import viewmodel.KeyedViewModelLazy

typealias ProvidedViewModelLazy<VM> = KeyedViewModelLazy<VM>

typealias FactoryViewModelLazy<VM> = KeyedViewModelLazy<VM>
