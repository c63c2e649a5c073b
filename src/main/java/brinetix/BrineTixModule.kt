package brinetix

import ads.RewardLocation
import androidx.fragment.app.Fragment
import app.device.DeviceInfo
import audio.GameSounds
import audio.MusicManager2
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.domain.AddBonusBrineTix
import com.rentania.mpuzzle.android.domain.AddBonusBrineTixImpl
import com.rentania.mpuzzle.android.domain.brilalor.BrilaLorManager
import com.rentania.mpuzzle.android.domain.brilalor.ShowcaseItemProvider
import com.rentania.mpuzzle.android.game.fragments.CoinsCounter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixCardSoundPlayer
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixCardSounds
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixData
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixMedalsListener
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixState
import com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals.MedalData
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.CoinsRewardTopBar
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardGenerator
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.RewardProvider
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import app.puzzle.mode.GameMode

/**
 * Holds the reward cards dialog's scope, whether the summary shows on start, the restored state,
 * the rewards and medals to show, the puzzle type and reward location, the listener of the hosting
 * fragment and the dialog itself; the dialog constructs the module.
 */
@Module
class BrineTixModule(
    private val coroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private val state: BrineTixState,
    private val rewards: List<BrineTixData>,
    private val medalsData: List<MedalData>,
    private val puzzleType: GameMode,
    private val location: RewardLocation,
    private val brineTixListener: BrineTixMedalsListener,
    private val fragment: Fragment
) {

    /**
     * Rewards still being granted when the dialog goes away finish in the app's scope.
     */
    @Provides
    fun provideBrineTixPresenter(
        appCoroutineScope: CoroutineScope,
        brineTixRouter: BrineTixRouter,
        bonusRewardProvider: RewardProvider,
        addBonusBrineTix: AddBonusBrineTix,
        collectEventManager: CollectEventManager,
        topBarHelper: CoinsCounter,
        brineTixSoundProvider: BrineTixCardSounds,
        rewardSoundProvider: GameSounds,
        deviceHelper: DeviceInfo,
        adSettings: AdSettings,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        startConditionsInteractor: StartConditionsChecker,
        tournament: TournamentManager,
        beldaVexManager: BeldaVexManager,
        brilaLorManager: BrilaLorManager
    ): BrineTixPresenter = BrineTixPresenterImpl(
        coroutineScope,
        appCoroutineScope,
        isFirstLaunch,
        state,
        rewards,
        medalsData,
        puzzleType,
        location,
        brineTixListener,
        brineTixRouter,
        bonusRewardProvider,
        addBonusBrineTix,
        collectEventManager,
        topBarHelper,
        brineTixSoundProvider,
        rewardSoundProvider,
        deviceHelper,
        adSettings,
        evritoAnalyticsManager,
        startConditionsInteractor,
        tournament,
        beldaVexManager,
        brilaLorManager
    )

    @Provides
    fun provideBrineTixRouter(
        navigationListener: AppNavigator,
        showAdLoaderPopupNavigator: RewardCallback
    ): BrineTixRouter = BrineTixRouterImpl(fragment, navigationListener, showAdLoaderPopupNavigator)

    /**
     * The coin counter starts from the balance at the time the dialog opens.
     */
    @Provides
    fun provideTopBarHelper(mainActivity: MainActivity, coinsManager: CoinsManager): CoinsCounter =
        CoinsRewardTopBar(mainActivity, 0, coinsManager.coinsCount)

    @Provides
    fun provideAddBonusBrineTix(
        appCoroutineScope: CoroutineScope,
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        talmeTroManager: TalmeTroManager,
        rewardBrilaLorImage: ShowcaseItemProvider,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics
    ): AddBonusBrineTix = AddBonusBrineTixImpl(
        appCoroutineScope,
        coinsManager,
        boostsManager,
        talmeTroManager,
        rewardBrilaLorImage,
        loadSingleImagePuzzle
    )

    @Provides
    fun provideBrineTixSoundProvider(musicManager: MusicManager2): BrineTixCardSounds =
        BrineTixCardSoundPlayer(musicManager)

    /**
     * Bonus amounts come from the given calculator.
     */
    @Provides
    fun provideBonusRewardProvider(rewardCalculator: RewardCalculator): RewardProvider =
        RewardGenerator(rewardCalculator)
}
