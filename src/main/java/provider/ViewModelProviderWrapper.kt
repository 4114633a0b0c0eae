/*
 * The view-model provider wrapper of package providers, under the name these callers use.
 */
package provider

typealias ViewModelProviderWrapper<T> = providers.ViewModelProviderWrapper<T>
