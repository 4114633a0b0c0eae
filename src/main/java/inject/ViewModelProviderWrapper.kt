/*
 * The view-model provider wrapper of package providers, under the name these callers use.
 */
package inject

typealias ViewModelProviderWrapper<T> = providers.ViewModelProviderWrapper<T>
