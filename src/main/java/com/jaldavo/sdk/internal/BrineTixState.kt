package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Java serialization fails at runtime unless any non-null bonusReward is itself serializable.
 */
data class BrineTixState(
    val isFirstRewardRound: Boolean,
    val bonusReward: SerializableBase2?
) : Serializable
