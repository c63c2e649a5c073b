package com.jaldavo.sdk.internal

/**
 * Every create call builds a new tracker that shares this scope and checkpoint list.
 */
internal class CheckpointTrackerFactory(
    private val coroutineScope: CoroutineScope2,
    private val checkpoints: List<Checkpoint2>
) {
    fun create(): CloseClickListener {
        return CheckpointTrackerImpl(coroutineScope, checkpoints)
    }
}
