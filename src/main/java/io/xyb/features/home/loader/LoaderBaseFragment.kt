/*
 * Base of the home loader: the app's base fragment, under the name the loader uses.
 */
package io.xyb.features.home.loader

typealias LoaderBaseFragment = io.xyb.libraries.core.base.BaseFragment
