/*
 * Implements MissionsNavigation for one fragment by handing each request to AppNavigator,
 * GameStarter, DailyRouter or the RewardCallback. The super mission chest, rules and mission
 * reward popups are shown through the fragment's childFragmentManager, so they are attached to
 * this fragment. The other popups and screens are opened through the app navigator without a
 * fragment manager.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import androidx.fragment.app.Fragment
import ads.AdRequestInfo
import app.daily.navigation.DailyRouter
import app.zalvira.ObsaVexChestData
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.missions.Checkpoint
import com.rentania.mpuzzle.android.missions.RewardType
import com.rentania.mpuzzle.android.referral.ReferralLocation
import com.rentania.mpuzzle.android.referral.ReferralPopupData
import com.rentania.utils.Position

class MissionsNavigator(
    private val fragment: Fragment,
    private val navigation: AppNavigator,
    private val startGameRouter: GameStarter,
    private val dailyRouter: DailyRouter,
    private val showAdLoaderPopupNavigator: RewardCallback,
) : MissionsNavigation {

    override fun startGame(gameModel: GameModel) {
        // Always passes false and PromoType.MISSION, so every game started from this tab carries
        // the mission promo type.
        startGameRouter.startGame(gameModel, false, PromoType.MISSION)
    }

    override fun moveDaily() {
        moveDaily(null, false)
    }

    override fun moveDaily(packageId: String?, openCurrentDay: Boolean) {
        // First calls the package selector with a null argument, then asks the daily router to
        // open the given package; a null packageId and false are forwarded unchanged.
        navigation.movePackageSelector(null)
        dailyRouter.moveDaily(packageId, openCurrentDay)
    }

    override fun moveShop() {
        navigation.moveShop()
    }

    override fun showAdLoader(rewardInfo: AdRequestInfo) {
        // RewardCallback is invoked directly as a function with the hosting fragment and the ad
        // request.
        showAdLoaderPopupNavigator(fragment, rewardInfo)
    }

    override fun showEmailSubscription() {
        navigation.showEmailSubscription(null)
    }

    override fun showObsaVexReward(
        checkpoint: Checkpoint,
        chestData: ObsaVexChestData
    ) {
        // childFragmentManager scopes this popup to the missions fragment rather than the
        // activity.
        navigation.showObsaVexReward(checkpoint, chestData, fragment.childFragmentManager)
    }

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }

    override fun showMissionsRules(checkpoints: List<Checkpoint>) {
        navigation.showMissionsRules(checkpoints, fragment.childFragmentManager)
    }

    override fun showMissionReward(
        rewardType: RewardType,
        rewardValue: Int,
        keys: Int,
        startPosition: Position,
        keysTargetPosition: Position
    ) {
        navigation.showMissionReward(
            rewardType,
            rewardValue,
            keys,
            startPosition,
            keysTargetPosition,
            fragment.getChildFragmentManager()
        )
    }

    override fun showReferralInvitation() {
        // The invitation always reports BonusMission as its location.
        navigation.showFriendsInvitation(ReferralLocation.BonusMission)
    }

    override fun showReferralReward(data: ReferralPopupData) {
        // The second argument is always null here.
        navigation.showReferralPopupRewards(data, null)
    }
}
