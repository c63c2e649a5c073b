package com.rentania.mpuzzle.android.user.checkpoint

/**
 * Описывает правила контрольных точек для конкретной сложности паззла.
 */
internal interface CheckpointRules {
    val checkpointRewardCoins: Int
    val checkpoints: Int
    /**
     * Multiplies the per-checkpoint reward when the puzzle has rotation enabled.
     */
    val rotateMultiplier: Int
}
