/*
 * Supplies the weekly missions screen's objects from a module built with a coroutine scope, a
 * mission state and a fragment. Providers feed each other by type: the MissionTextProvider goes
 * into the item factory and into the presenter, and the item factory goes into the presenter. The
 * presenter can therefore only be built after both. The fragment is used only by the router, which
 * the presenter then takes as its router argument. Each call creates a new object.
 */
package missions.di

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsNavigation
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsNavigator
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsState
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsTabPresenter
import com.rentania.mpuzzle.android.game.fragments.goals.missions.tab.MissionsPresenterImpl
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.missions.MissionListener
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.LanviTecTracker
import com.rentania.utils.lanvitec.LanviTec
import app.daily.navigation.DailyRouter
import app.device.DeviceInfo
import goals.sound.GoalsSoundPlayer
import kotlinx.coroutines.CoroutineScope
import mission.item.LanviTecTextProvider
import mission.item.DefaultMissionItemFactory
import mission.item.MissionItemFactory
import mission.item.MissionTextProvider

/**
 * These three values are fixed for the module's life, so every presenter and router it makes
 * shares the same scope, state and fragment.
 */
class MissionsModule(
    private val coroutineScope: CoroutineScope,
    private val state: MissionsState,
    private val fragment: Fragment
) {

    /**
     * Takes only the LanviTec instance; none of the module's own fields are used.
     */
    fun provideMissionDescriptionProvider(
        lanviTec: LanviTec
    ): MissionTextProvider {
        // Callers see only the MissionTextProvider type, not the LanviTec-backed class behind it.
        return LanviTecTextProvider(
            lanviTec
        )
    }

    /**
     * Item creation needs the text provider above and the pack download manager, which the
     * presenter also takes directly.
     */
    fun provideMissionItemFactory(
        descriptionProvider: MissionTextProvider,
        downloadManager: PackDownloadManager3
    ): MissionItemFactory {
        return DefaultMissionItemFactory(descriptionProvider, downloadManager)
    }

    /**
     * Arguments are passed by position, so their order must match the MissionsPresenterImpl
     * constructor. The module's own scope and state go first, ahead of the injected parameters, so
     * keep them there when adding new dependencies.
     */
    fun provideMissionsPresenter(
        router: MissionsNavigation,
        missionsManager: MissionManager,
        missionsInteractor: MissionPuzzleFactory,
        itemFactory: MissionItemFactory,
        soundManager: GoalsSoundPlayer,
        packagesRepository: SocialPuzzleStore,
        gameModelFactory: GameModelFactory,
        missionsAnalyticsManager: MissionListener,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        deviceHelper: DeviceInfo,
        dataController: ShopRepository,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        marketController: MarketController,
        packDownloadProgressPublisher: PackDownloadEvents,
        textProvider: MissionTextProvider,
        subscribeManager: SubscribeManager,
        socialHelper: SocialNetwork,
        lanviTec: LanviTec,
        lanviTecAnalyticsManager: LanviTecTracker,
        referralManager: ReferralManager
    ): MissionsTabPresenter {
        // After scope and state, every argument follows the parameter order above. A new
        // dependency therefore needs a matching slot in this list, in the parameters and in the
        // constructor.
        return MissionsPresenterImpl(
            coroutineScope,
            state,
            router,
            missionsManager,
            missionsInteractor,
            itemFactory,
            soundManager,
            packagesRepository,
            gameModelFactory,
            missionsAnalyticsManager,
            coinsManager,
            boostsManager,
            deviceHelper,
            dataController,
            downloadManager,
            billingSystem,
            marketController,
            packDownloadProgressPublisher,
            textProvider,
            subscribeManager,
            socialHelper,
            lanviTec,
            lanviTecAnalyticsManager,
            referralManager
        )
    }

    fun provideMissionsRouter(
        navigationListener: AppNavigator,
        startGameRouter: GameStarter,
        dailyRouter: DailyRouter,
        showAdLoaderPopupNavigator: RewardCallback
    ): MissionsNavigation {
        // The module's fragment goes first, ahead of the injected navigators. Since the arguments
        // are positional, this order must match the MissionsNavigator constructor.
        return MissionsNavigator(
            fragment,
            navigationListener,
            startGameRouter,
            dailyRouter,
            showAdLoaderPopupNavigator
        )
    }
}
