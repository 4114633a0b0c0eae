/*
 * Wraps a ViewModelStoreOwner as a function that reads its store on every call.
 */
package io.xyb.features.account.accounthome

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the [ViewModelStore] of [owner]. */
internal class ViewModelStoreGetter(private val owner: ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = owner.viewModelStore
}
