/*
 * Wires the missions feature by binding each mission interface to a single implementation, so
 * consumers depend only on the interfaces. Dagger resolves the chain. MissionConfigSource feeds
 * MissionProvider. MissionProvider, MissionLogger, MissionListener, MissionPreferences and
 * MissionEventBus together feed MissionManager, which in turn feeds MissionPuzzleFactory. None of
 * the providers has a scope annotation, so every request creates a new object.
 */
package app.di.missions

import android.content.Context
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader
import com.rentania.mpuzzle.android.missions.MissionAnalyticsReporter
import com.rentania.mpuzzle.android.missions.MissionConfigRepository
import com.rentania.mpuzzle.android.missions.MissionConfigSource
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.missions.MissionEventBusImpl
import com.rentania.mpuzzle.android.missions.MissionListener
import com.rentania.mpuzzle.android.missions.MissionLogger
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.missions.MissionPreferences
import com.rentania.mpuzzle.android.missions.MissionPreferencesImpl
import com.rentania.mpuzzle.android.missions.MissionProvider
import com.rentania.mpuzzle.android.missions.MissionProviderImpl
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory
import com.rentania.mpuzzle.android.missions.MissionsInteractorImpl
import com.rentania.mpuzzle.android.missions.MissionsLogger
import com.rentania.mpuzzle.android.missions.MissionsManagerImpl
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.lanvitec.LanviTec
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides
import emailsubscription.domain.EmailSubscriptionInteractor

@Module
class MissionsModule {

    /**
     * Builds the manager from the provider, logger, analytics listener, preferences and event bus
     * bound in this module, plus settings, start conditions and achievements from the wider graph.
     * It passes the arguments in parameter order.
     */
    @Provides
    fun provideMissionsManager(
        startConditionsInteractor: StartConditionsChecker,
        missionsProvider: MissionProvider,
        missionsLogger: MissionLogger,
        missionsAnalyticsManager: MissionListener,
        appSettings: GameSettings,
        store: MissionPreferences,
        achievementsManager: AchievementManager,
        missionsNotifier: MissionEventBus,
    ): MissionManager = MissionsManagerImpl(
        startConditionsInteractor,
        missionsProvider,
        missionsLogger,
        missionsAnalyticsManager,
        appSettings,
        store,
        achievementsManager,
        missionsNotifier
    )

    /**
     * Returns MissionsInteractorImpl under the MissionPuzzleFactory type, so injection points must
     * request MissionPuzzleFactory. It depends on the MissionManager built by the method above.
     */
    @Provides
    fun provideMissionsInteractor(
        missionsManager: MissionManager,
        packagesRepository: SocialPuzzleStore,
        gameInteractor: GameInteractor,
        puzzleSaver: PuzzleSaver,
        behaviourManager: BehaviourConfig,
        appDataStore: AsyncSettings,
    ): MissionPuzzleFactory = MissionsInteractorImpl(
        missionsManager,
        packagesRepository,
        gameInteractor,
        puzzleSaver,
        behaviourManager,
        appDataStore
    )

    /**
     * Needs only a Context. MissionProvider and MissionManager both request MissionPreferences,
     * and because the binding is unscoped, each gets its own MissionPreferencesImpl.
     */
    @Provides
    fun provideMissionsStore(context: Context): MissionPreferences =
        MissionPreferencesImpl(context)

    /**
     * Combines the config source, puzzle store, downloader, reward calculator, server API,
     * preferences, email subscription, social, VIP and behaviour inputs. All twelve go to
     * MissionProviderImpl in the declared order.
     */
    @Provides
    fun provideMissionsProvider(
        missionsConfigProvider: MissionConfigSource,
        packagesRepository: SocialPuzzleStore,
        downloadInteractor: PuzzleDownloader,
        rewardCalculator: RewardCalculator,
        evritoApi: ApiServers,
        store: MissionPreferences,
        emailSubscriptionManager: EmailSubscriptionInteractor,
        socialHelper: SocialNetwork,
        lanviTec: LanviTec,
        vipAccountStorage: VipAccountChecker,
        appDataStore: AsyncSettings,
        behaviourManager: BehaviourConfig,
    ): MissionProvider = MissionProviderImpl(
        missionsConfigProvider,
        packagesRepository,
        downloadInteractor,
        rewardCalculator,
        evritoApi,
        store,
        emailSubscriptionManager,
        socialHelper,
        lanviTec,
        vipAccountStorage,
        appDataStore,
        behaviourManager
    )

    /**
     * Takes no dependencies. Each request constructs a new MissionEventBusImpl, so separately
     * injected consumers do not share one bus instance.
     */
    @Provides
    fun provideMissionsNotifier(): MissionEventBus =
        MissionEventBusImpl()

    /**
     * Adapts GameConfigsManager to MissionConfigSource, which MissionProvider consumes.
     */
    @Provides
    fun provideMissionsConfigProvider(
        gameConfigsManager: GameConfigsManager,
    ): MissionConfigSource =
        MissionConfigRepository(gameConfigsManager)

    /**
     * Wraps the FileLogger from the graph as the MissionLogger that MissionManager receives.
     */
    @Provides
    fun provideMissionsLogger(
        fileLogger: FileLogger,
    ): MissionLogger =
        MissionsLogger(fileLogger)

    /**
     * Sends mission events to both Evrito and Firebase analytics through one MissionListener,
     * which is handed to MissionManager.
     */
    @Provides
    fun provideMissionsAnalyticsManager(
        evritoAnalyticsManager: EvritoAnalyticsManager,
        firebaseAnalyticsManager: FirebaseAnalyticsHelper,
    ): MissionListener = MissionAnalyticsReporter(
        evritoAnalyticsManager,
        firebaseAnalyticsManager
    )
}
