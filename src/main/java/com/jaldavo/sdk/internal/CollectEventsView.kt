/*
 * Declares the callbacks a collect-events screen must handle: opening a day, collect clicks,
 * opening a chest, animating and receiving rewards, loaded game model and referral data, start and
 * stop, and the checkpoint list.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel

internal interface CollectEventsView {

    fun openDay(packageId : String?, openCurrentDay: Boolean)

    fun onCollectClicked()

    fun openChest(checkpoint: Checkpoint, chestData: ChestBounds)

    fun hideRewards()

    fun animateReward(rewardType: RewardVisual, rewardValue: Int, keys: Int,
                      startPosition: Position, keysTargetPosition: Position)

    fun onRewardReceived(rewardInfo: PlacementInfo)

    fun onGameModelLoaded(gameModel: GameModel)

    fun showData(data: ReferralPopupData)

    fun onStart()

    fun onStop()

    fun showCheckpoints(checkpoints: List<Checkpoint>)
}
