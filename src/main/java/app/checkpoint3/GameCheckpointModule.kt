/*
 * Builds the objects behind a game checkpoint dialog from values fixed when the module is created.
 * The top bar counter and the navigator are made by their own methods and then passed into the
 * presenter factory, so both must exist before provideGameCheckpointPresenter is called. The
 * module keeps no state besides its constructor values, and each call builds a new object.
 */
package app.checkpoint3

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.CheckpointNavigation
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointNavigator
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointState
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinsRewardTopBar
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.ad.settings.AdSettings
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import ads.InterstitialReason
import ads.RewardLocation
import app.device.DeviceInfo

/**
 * Holds the per-dialog inputs: the scope, the checkpoint state and index, the reward, the drop
 * coordinates, the recreation flag, the reward location, the interstitial reason and the owning
 * fragment; each is passed on unchanged.
 */
class GameCheckpointModule(
    private val coroutineScope: CoroutineScope,
    private val state: GameCheckpointState,
    private val checkpointIndex: Int,
    private val coinsReward: RewardValue,
    private val dropX: Float,
    private val dropY: Float,
    private val wasRecreated: Boolean,
    private val rewardLocation: RewardLocation,
    private val interReason: InterstitialReason,
    private val fragment: Fragment
) {

    fun provideTopBarHelper(
        activity: MainActivity,
        coinsManager: CoinsManager
    ): CoinsCounter {
        // The counter starts from the reward's count and the coin balance the manager reports at
        // the moment of this call, so a later balance change does not alter these starting values.
        return CoinsRewardTopBar(activity, coinsReward.count, coinsManager.coinsCount)
    }

    fun provideGameCheckpointRouter(
        navigationListener: AppNavigator,
        showAdLoaderPopupNavigator: RewardCallback
    ): CheckpointNavigation {
        // The navigator is tied to the module's fragment, so the returned router belongs to that
        // one fragment.
        return GameCheckpointNavigator(
            fragment,
            navigationListener,
            showAdLoaderPopupNavigator
        )
    }

    fun provideGameCheckpointPresenter(
        router: CheckpointNavigation,
        adsMediation: AdProvider,
        behaviourManager: BehaviourConfig,
        vipAccountStorage: VipAccountChecker,
        deviceHelper: DeviceInfo,
        adSettings: AdSettings,
        startConditionsInteractor: StartConditionsChecker,
        boostsManager: BoostsManager,
        topBarHelper: CoinsCounter,
        coinsManager: CoinsManager,
        offersManager: OffersManager
    ): GameCheckpointPresenter {
        // Arguments are positional, and their order differs from this method's parameter order
        // (adsMediation goes after startConditionsInteractor, and dropX, dropY and wasRecreated
        // come near the end), so it must follow the presenter constructor whenever either changes.
        return GameCheckpointPresenterImpl(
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

}
