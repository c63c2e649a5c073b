/*
 * A view of checkpoint progress. showCheckpoints supplies the skin and the full checkpoint list,
 * while updateProgress passes only the counts, the progress and the opened checkpoints.
 */
package com.jaldavo.sdk.internal

interface CheckpointView {
    fun showCheckpoints(
        skin: GameAssetFiles,
        checkpoints: List<Checkpoint>,
        pointsCount: Int,
        nextCheckpoint: Int,
        progress: Int
    )

    fun updateProgress(
        pointsCount: Int,
        nextCheckpoint: Int,
        progress: Int,
        openedCheckpoints: List<Int>
    )

    fun onDismiss()
    fun hide()
}
