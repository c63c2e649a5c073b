/*
 * Holds the checkpoint reward context captured at construction and uses it to build the parts of
 * the reward flow: a navigation callback, a presenter and a top-bar helper. createPresenter takes
 * an AdCallback, such as the one createRouter returns. It combines that callback with the stored
 * checkpoint state, reward values, drop coordinates and recreation flag, and with the managers
 * supplied by the caller. Nothing is cached, so each call returns a new object.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.activities.NavigationListener
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.utils.notifications.TopBarHelper
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointState
import ads.InterstitialReason
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.ad.provider.AdProvider
import ads.RewardLocation
import com.rentania.mpuzzle.billing.VipAccountChecker

class RewardFlowProvider(
    private val coroutineScope: CoroutineScope,
    private val state: GameCheckpointState,
    private val checkpointIndex: Int,
    private val coinsReward: PopupParams,
    private val dropX: Float,
    private val dropY: Float,
    private val wasRecreated: Boolean,
    private val rewardLocation: RewardLocation,
    private val interReason: InterstitialReason,
    private val fragment: Fragment,
) {
    /**
     * Builds a CheckpointNavigationCallbacks bound to the stored fragment; the listener and the ad
     * loader popup navigator are passed straight through.
     */
    fun createRouter(
        navigationListener: NavigationListener,
        showAdLoaderPopupNavigator: Provider2
    ): AdCallback {
        return CheckpointNavigationCallbacks(fragment, navigationListener, showAdLoaderPopupNavigator)
    }

    fun createPresenter(
        router: AdCallback,
        adsMediation: AdProvider,
        behaviourManager: BehaviourManager,
        vipAccountStorage: VipAccountChecker,
        deviceHelper: DeviceHelper,
        adSettings: AdSettings,
        startConditionsInteractor: StartConditionsInteractor,
        boostsManager: BoostsManager,
        topBarHelper: TopBarHelper,
        coinsManager: CoinsManager,
        offersManager: OffersManager
    ): LevelScreenView {
        // The arguments are positional, so their order must match the CheckpointPresenter
        // constructor; adsMediation is passed after startConditionsInteractor, not where it sits
        // in this method's parameter list.
        return CheckpointPresenter(
            coroutineScope,
            state,
            checkpointIndex,
            coinsReward,
            rewardLocation,
            interReason,
            router,
            behaviourManager,
            vipAccountStorage,
            deviceHelper,
            adSettings,
            startConditionsInteractor,
            adsMediation,
            boostsManager,
            topBarHelper,
            coinsManager,
            dropX,
            dropY,
            wasRecreated,
            offersManager
        )
    }

    fun createTopBarHelper(
        activity: MainActivity,
        coinsManager: CoinsManager
    ): TopBarHelper {
        // The top bar starts from the reward's coin count and the manager's coin total, both read
        // once when this is called.
        return TopBarHelperImpl(activity, coinsReward.count, coinsManager.total)
    }
}
