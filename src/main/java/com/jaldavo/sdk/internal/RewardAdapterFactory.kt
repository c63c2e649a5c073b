/*
 * Holds a scope, placement info, request code, ad state and listener, and combines them with the
 * mediation and configs passed to create into a new RewardAdapterImpl; mediation may be null.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope

class RewardAdapterFactory(
    private val coroutineScope: CoroutineScope,
    private val mRewardInfo: PlacementInfo,
    private val mRequestCode: Int,
    private val mState: RewardAdState,
    private val mListener: MessageListener,
) {
    fun create(
        mediation: AdsMediation?,
        gameConfigsManager: GameConfigsManager,
    ): RewardAdapter =
        RewardAdapterImpl(
            coroutineScope,
            mediation,
            gameConfigsManager,
            mListener,
            mRewardInfo,
            mRequestCode,
            mState,
        )
}
