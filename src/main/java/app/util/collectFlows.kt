/*
 * Flow collection helpers launched in the owner's lifecycle scope, so all stop when the owner is
 * destroyed; collectIn keeps collecting while the owner is stopped, unlike collectWithLifecycle.
 */
package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/** Collects while [owner] is at least [state]. */
fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, action: (T) -> Unit): Job =
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { collect { action(it) } } }

/** Collects for the whole life of [owner]. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, action: (T) -> Unit): Job =
    owner.lifecycleScope.launch { collect { action(it) } }

/**
 * Nulls are skipped, so action sees only set values, and only while the owner is at least started.
 */
fun <T : Any> Flow<T?>.observeNonNullState(owner: LifecycleOwner, action: (T) -> Unit): Job =
    filterNotNull().collectWithLifecycle(owner, Lifecycle.State.STARTED, action)
