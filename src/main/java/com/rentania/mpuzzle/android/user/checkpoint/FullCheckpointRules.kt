/*
 * Passes the configured reward, checkpoint count and rotation multiplier through unchanged, so the
 * manager applies the configuration as is.
 */
package com.rentania.mpuzzle.android.user.checkpoint

import app.config.CheckpointConfig

internal class FullCheckpointRules(private val config: CheckpointConfig) : CheckpointRules {

    override val checkpointRewardCoins: Int
        get() = config.checkpointRewardCoins

    override val checkpoints: Int
        get() = config.checkpoints

    override val rotateMultiplier: Int
        get() = config.rotateMultiplier
}
