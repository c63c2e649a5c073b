package com.rentania.mpuzzle.android.user.checkpoint

import app.config.CheckpointConfig

/**
 * Правила с одной контрольной точкой.
 * Награда за неё равна сумме наград за все контрольные точки конфигурации.
 */
internal class SingleCheckpointRules(private val config: CheckpointConfig) : CheckpointRules {

    /**
     * Folds all configured checkpoints into one. For example, 3 checkpoints of 5 coins give 15.
     */
    override val checkpointRewardCoins: Int
        get() = config.checkpoints * config.checkpointRewardCoins

    override val checkpoints: Int
        get() = 1

    override val rotateMultiplier: Int
        get() = config.rotateMultiplier
}
