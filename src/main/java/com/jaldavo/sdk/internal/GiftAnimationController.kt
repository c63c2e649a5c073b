/*
 * Declares the operations a gift and mission animation driver exposes: enabling it, setting a
 * checkpoint, animating key counts and progress values, queueing, showing, playing and replacing
 * mission item cards, and claiming or showing checkpoints. Several operations take callbacks to
 * run at the end, and the dismiss and reset methods clear what is shown.
 */
package com.jaldavo.sdk.internal

import mission.item.MissionItem

internal interface GiftAnimationController {
    fun setEnabled(value: Boolean)
    fun setCheckpoint(checkpoint: Checkpoint2)
    fun animateKeys(currentKeys: Int, targetKeys: Int)
    fun showMission(mission: CheckpointTimeline)
    fun queueItems(vararg items: MissionItem)
    fun showItem(item: MissionItem)
    fun replaceCard(index: Int, item: MissionItem, onHideOldCard: () -> Unit, onEnd: (() -> Unit)?)
    fun playProgress(item: MissionCardProgress, onProgressStart: () -> Unit, onEnd: () -> Unit)
    fun animateProgress(fromValue: Int, toValue: Int, targetValue: Int, maxValue: Int, onEnd: () -> Unit)
    fun playItem(item: MissionItem, onEnd: (startBounds: Position, endBounds: Position) -> Unit)
    fun claimCheckpoint(checkpoint: Checkpoint2, onEnd: (chestPos: ChestBounds) -> Unit)
    fun showCheckpoint(index: Int, checkpoint: Checkpoint2)
    fun hideCards()
    fun dismiss()
    fun dismissAll()
    fun reset()
    fun pauseFor(seconds: Long)
    fun resetState()
}
