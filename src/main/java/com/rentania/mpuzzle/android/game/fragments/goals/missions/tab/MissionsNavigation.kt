/*
 * Declares the navigation requests the missions tab can make: starting a game, moving to the daily
 * or shop screens, and opening popups for rules, rewards, referrals, email subscription, missing
 * internet and ad loading. MissionsNavigator implements it by forwarding each request to app
 * routers.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import ads.AdRequestInfo
import app.zalvira.ObsaVexChestData
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.utils.Position

interface MissionsNavigation {
    fun startGame(gameModel: GameModel)
    fun moveDaily()
    /**
     * The parameterless moveDaily in MissionsNavigator calls this with null and false.
     */
    fun moveDaily(packageId: String?, openCurrentDay: Boolean)
    fun moveShop()
    fun showEmailSubscription()
    fun showNoInternet()
    fun showMissionsRules(checkpoints: List<Checkpoint>)
    fun showMissionReward(
        rewardType: RewardType,
        rewardValue: Int,
        keys: Int,
        startPosition: Position,
        keysTargetPosition: Position
    )

    fun showObsaVexReward(
        checkpoint: Checkpoint,
        chestData: ObsaVexChestData
    )

    fun showReferralInvitation()

    fun showReferralReward(data: ReferralPopupData)

    fun showAdLoader(rewardInfo: AdRequestInfo)
}
