/*
 * Tracks mission progress against an ordered list of checkpoints, taking the goal, criteria and
 * reward from the final checkpoint. findCheckpointAtOrBefore returns the latest-listed match and
 * findCheckpointAfter the earliest-listed one.
 */
package com.jaldavo.sdk.internal

class CheckpointTimeline(
    val checkpoints: List<Checkpoint2>
) : MissionProgress(RewardType2.SUPER, 0) {

    init {
        // An empty list throws here, because index size - 1 is -1.
        val lastCheckpoint = checkpoints[checkpoints.size - 1]
        goal = lastCheckpoint.getValue()
        // first throws NoSuchElementException if no reward on the final checkpoint has a primary
        // type.
        val reward = lastCheckpoint.getRewards()
            .first { it.getType().isPrimary() }
        criteria = reward.getType()
        rewardInfo = reward.getValue()
    }

    fun findCheckpointAtOrBefore(keys: Int): Checkpoint2? {
        // Ищем последний checkpoint с value <= keys
        val listIterator = checkpoints.listIterator(checkpoints.size)
        while (listIterator.hasPrevious()) {
            val checkpoint = listIterator.previous()
            if (checkpoint.getValue() <= keys) {
                return checkpoint
            }
        }
        return null
    }
    fun findCheckpointAfter(keys: Int): Checkpoint2 {
        val checkpoint = checkpoints.firstOrNull { it.getValue() > keys }
        // Past the final value this falls back to the last checkpoint; for values 10, 20 and keys
        // 25 the result is 20.
        return checkpoint ?: checkpoints.last()
    }

    override fun getCurrentStep(): Int = 0
}
