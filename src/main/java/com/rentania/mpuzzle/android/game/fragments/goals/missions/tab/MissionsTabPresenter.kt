/*
 * Presenter contract for the missions tab, bound to a MissionsView through MvpView. The view
 * reports play, claim, info and ad clicks, ad display, and checkpoint chest and key reward events,
 * while state exposes a MissionsState.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.missions.Checkpoint
import mission.item.ActiveMissionItem
import mission.item.AdItem
import mission.item.LoadingMissionItem

interface MissionsTabPresenter: MvpView<MissionsView> {
    val state: MissionsState
    fun onPlayClick(item: ActiveMissionItem)
    fun onClaimClick(item: LoadingMissionItem)
    fun onObsaVexRewardOpenChest(checkpoint: Checkpoint)
    fun onMissionRewardFirstKeyIconFlyEnd(keysRewardValue: Int)
    fun onObsaVexRewardInitCheckpointChest(checkpoint: Checkpoint)
    fun onInfoClick()
    fun onAdClick(item: AdItem)
    fun onAdShown()
}
