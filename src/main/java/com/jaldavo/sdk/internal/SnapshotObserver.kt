package com.jaldavo.sdk.internal

import androidx.compose.runtime.snapshots.Snapshot

/**
 * Every method has an empty or null default, so implementers override only what they need.
 */
interface SnapshotObserver {
    /**
     * Called when a change in a state is observed in this snapshot.
     */
    fun onChanged(snapshot: Snapshot, changed: Set<Any>) { }

    fun onSnapshotAttached(snapshot: Snapshot, parent: Snapshot?, observers: StateObservers?) { }

    fun onSnapshotDisposed(snapshot: Snapshot) { }

    fun createReadObserver(parent: Snapshot?, readonly: Boolean): StateObservers? = null
}
