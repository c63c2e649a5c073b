/*
 * Wires the collect event feature for Dagger by binding the event manager, its storage, counter
 * store, asset loader, skin storage, state controller and remote stats API to concrete classes.
 * The manager provider takes most of its arguments from the other providers here. The rest, such
 * as the configs manager, shop repository and analytics, come from elsewhere in the graph. None of
 * the providers is scoped, so every injection point gets newly constructed objects.
 */
package app.collectevent.di

import app.statistics.EventStatsApi
import app.statistics.RemoteEventStatsApi
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManagerImpl
import com.rentania.mpuzzle.android.collectevent.core.CollectEventState2
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage
import com.rentania.mpuzzle.android.collectevent.core.CollectEventStorage2
import com.rentania.mpuzzle.android.collectevent.core.DefaultCollectEventController
import com.rentania.mpuzzle.android.collectevent.core.EventAssetsLoader
import com.rentania.mpuzzle.android.collectevent.core.EventCounterStore
import com.rentania.mpuzzle.android.collectevent.core.EventSkinDownloader
import com.rentania.mpuzzle.android.collectevent.core.PrefsEventCounterStore
import com.rentania.mpuzzle.android.collectevent.core.SettingsSkinStorage
import com.rentania.mpuzzle.android.collectevent.core.SkinStorage
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import dagger.Module
import dagger.Provides

@Module
class CollectEventModule {
	/**
	 * The storage and state controller providers are unscoped, so the CollectEventStorage passed
	 * here and the one wrapped by the CollectEventState2 argument are separate
	 * CollectEventStorage2 objects over the same application context.
	 */
	@Provides
	fun provideCollectEventManager(
		dbPackagesRepository: SocialPuzzleStore,
		eventSettings: CollectEventStorage,
		eventSkinSettings: EventCounterStore,
		gameConfigsManager: GameConfigsManager,
		remoteCollectEventStore: EventStatsApi,
		skinDownloader: EventAssetsLoader,
		evritoApi: ApiServers,
		skinRepository: SkinStorage,
		dataController: ShopRepository,
		analyticsManager: EvritoAnalyticsManager,
		stateManager: CollectEventState2,
		eventsManager: EventManager,
		achievementsManager: AchievementManager,
		startConditions: StartConditionsChecker
	): CollectEventManager = CollectEventManagerImpl(
		dbPackagesRepository,
		eventSettings,
		eventSkinSettings,
		gameConfigsManager,
		remoteCollectEventStore,
		skinDownloader,
		evritoApi,
		gameConfigsManager,
		skinRepository,
		dataController,
		analyticsManager,
		stateManager,
		eventsManager,
		achievementsManager,
		startConditions
	)

	/**
	 * The application context is read from the AppContext singleton when the binding is provided,
	 * so that singleton must already hold a context before anything injects this.
	 */
	@Provides
	fun provideCollectEventSettings(): CollectEventStorage = CollectEventStorage2(AppContext.getInstance().appContext)

	/**
	 * The context comes from the same source as the event storage; only the store class differs.
	 */
	@Provides
	fun provideCollectEventSkinSettings(): EventCounterStore = PrefsEventCounterStore(AppContext.getInstance().appContext)

	@Provides
	fun provideCollectEventSkinDownloader(evritoApi: ApiServers): EventAssetsLoader = EventSkinDownloader(evritoApi)

	/**
	 * Skin storage sits on top of the GameSettings binding from the enclosing graph.
	 */
	@Provides
	fun provideCollectEventSkinRepository(settings: GameSettings): SkinStorage = SettingsSkinStorage(settings)

	@Provides
	fun provideCollectEventStateManager(
		settings: CollectEventStorage,
	): CollectEventState2 = DefaultCollectEventController(settings)

	@Provides
	fun provideRemoteCollectEventStore(evritoApi: ApiServers): EventStatsApi = RemoteEventStatsApi(evritoApi)
}
