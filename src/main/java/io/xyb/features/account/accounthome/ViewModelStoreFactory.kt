/*
 * Delegates to a supplied store function and calls it again on every invoke.
 */
package io.xyb.features.account.accounthome

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreFactory(private val getter: () -> ViewModelStore) :
    () -> ViewModelStore {
    override fun invoke() = getter()
}
