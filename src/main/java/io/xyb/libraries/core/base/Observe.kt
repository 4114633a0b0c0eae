/*
 * Collects a flow on the main thread while the owner is at least started.
 */
package io.xyb.libraries.core.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, handler: (T) -> Unit): Job =
    owner.lifecycle.coroutineScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { handler(it) }
        }
    }
