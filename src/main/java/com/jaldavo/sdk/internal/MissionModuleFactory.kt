/*
 * Declares how a reward callback is built from a RewardFactory2 module.
 */
package com.jaldavo.sdk.internal

internal interface MissionModuleFactory {
    fun createRewardCallback(module: RewardFactory2): FragmentCallback14
}
