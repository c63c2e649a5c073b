/*
 * Each create() call returns a new CheckpointTrackerImpl that holds the same scope and checkpoint
 * list.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

internal class CheckpointTrackerFactory(
    private val coroutineScope: CoroutineScope,
    private val checkpoints: List<Checkpoint2>
) {
    fun create(): CloseClickListener {
        return CheckpointTrackerImpl(coroutineScope, checkpoints)
    }
}
