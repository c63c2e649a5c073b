/*
 * Grants a reward through a suspending call, with an optional network name.
 */
package com.jaldavo.sdk.internal

internal interface RewardHandler {
    suspend fun grantReward(reward: SerializableBase2, networkName: String?)
}
