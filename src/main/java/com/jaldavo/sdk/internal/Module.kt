/*
 * Builds the reward screen's collaborators from screen-level values fixed at construction plus
 * dependencies passed to each call. The constructor holds the view scope, first-launch flag,
 * reward state and lists, puzzle type, location, listener and fragment. Each create method wraps
 * its arguments in a concrete implementation. createRewardPresenter takes the router, top bar
 * helper, bonus adder, card sound provider and bonus provider types that the other methods return,
 * so a caller can build those first and pass them in.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.domain.AddBonusBrineTix
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.BonusRewardProvider
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.BonusRewardProviderImpl
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixRouterImpl
import com.rentania.utils.notifications.TopBarHelper
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixCardSounds
import ads.RewardLocation
import audio.GameSounds

class Module(
    private val coroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private val state: RewardState2,
    private val rewards: List<Reward2>,
    private val medalsData: List<MedalData>,
    private val puzzleType: PuzzleType,
    private val location: RewardLocation,
    private val brineTixListener: BrineTixListener,
    private val fragment: Fragment2
) {

    /**
     * The router is bound to the fragment given at construction, while both navigation handlers
     * come from the caller.
     */
    fun createBrineTixRouter(
        navigationListener: NavigationListener,
        showAdLoaderPopupNavigator: Provider2
    ): BrineTixRouter =
        BrineTixRouterImpl(
            fragment = fragment,
            navigationListener = navigationListener,
            showAdLoaderPopupNavigator = showAdLoaderPopupNavigator
        )

    /**
     * The stored coroutineScope becomes the presenter's viewScope and appCoroutineScope becomes
     * its applicationScope. brineTixListener is passed as listener, and every other stored value
     * is forwarded under its own name.
     */
    fun createRewardPresenter(
        appCoroutineScope: CoroutineScope,
        brineTixRouter: BrineTixRouter,
        bonusRewardProvider: BonusRewardProvider,
        addBonusBrineTix: AddBonusBrineTix,
        collectEventManager: CollectEventManager,
        topBarHelper: TopBarHelper,
        brineTixSoundProvider: BrineTixCardSounds,
        rewardSoundProvider: GameSounds,
        deviceHelper: DeviceHelper,
        adSettings: AdSettings,
        evritoAnalyticsManager: AnalyticsManager,
        startConditionsInteractor: StartConditionsInteractor,
        tournamentManager: TournamentManager,
        beldaVexManager: BeldaVexManager
    ): RewardPresenter =
        RewardPresenterImpl(
            viewScope = coroutineScope,
            applicationScope = appCoroutineScope,
            isFirstLaunch = isFirstLaunch,
            state = state,
            rewards = rewards,
            medalsData = medalsData,
            puzzleType = puzzleType,
            location = location,
            listener = brineTixListener,
            brineTixRouter = brineTixRouter,
            bonusRewardProvider = bonusRewardProvider,
            addBonusBrineTix = addBonusBrineTix,
            collectEventManager = collectEventManager,
            topBarHelper = topBarHelper,
            brineTixSoundProvider = brineTixSoundProvider,
            rewardSoundProvider = rewardSoundProvider,
            deviceHelper = deviceHelper,
            adSettings = adSettings,
            evritoAnalyticsManager = evritoAnalyticsManager,
            startConditionsInteractor = startConditionsInteractor,
            tournamentManager = tournamentManager,
            beldaVexManager = beldaVexManager
        )

    /**
     * fakeCoins is fixed at zero. The demo account id is read from coinsManager once, when the
     * helper is built, not on each later use.
     */
    fun createTopBarHelper(
        mainActivity: MainActivity,
        coinsManager: CoinsManager
    ): TopBarHelper =
        TopBarHelperImpl(
            activity = mainActivity,
            fakeCoins = 0,
            demoAccountId = coinsManager.getDemoAccountId()
        )

    /**
     * The three managers are passed straight through, and no state held by this module is used.
     */
    fun createAddBonusBrineTix(
        coinsManager: CoinsManager,
        boostsManager: BoostsManager,
        talmeTroManager: TalmeTroManager
    ): AddBonusBrineTix =
        AddBonusBrineTixImpl(
            coinsManager = coinsManager,
            boostsManager = boostsManager,
            talmeTroManager = talmeTroManager
        )

    /**
     * Wraps the music manager so that the card sounds are reached through the BrineTixCardSounds
     * interface.
     */
    fun createBrineTixSoundProvider(
        musicManager: MusicManager
    ): BrineTixCardSounds = BrineTixSoundProviderImpl(musicManager)

    /**
     * Bonus amounts come from the given calculator, and this module adds none of its own state.
     */
    fun createBonusRewardProvider(
        rewardCalculator: RewardCalculator
    ): BonusRewardProvider =
        BonusRewardProviderImpl(
            rewardCalculator = rewardCalculator
        )
}
