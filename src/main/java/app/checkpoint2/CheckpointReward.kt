package app.checkpoint2

import java.io.Serializable

/**
 * A collect-event checkpoint prize: coins (CheckpointRewardCoins) or packs (CheckpointRewardPack).
 * Serializable, as the prize list travels in a Bundle.
 */
interface CheckpointReward : Serializable
