/*
 * The keyed view-model lazy of package viewmodel, under the name these callers use.
 */
package s11

typealias ViewModelLazy<VM> = viewmodel.KeyedViewModelLazy<VM>
