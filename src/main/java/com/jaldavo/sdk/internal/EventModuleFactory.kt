/*
 * Creates the event feature's objects, and each call builds a new instance with no caching. The
 * settings stores take the application context from AppContextHolder, and the other objects get
 * their collaborators as arguments. createEventController gathers the results of the other factory
 * methods, plus outside managers, into one CollectEventManager, so those objects must be created
 * first.
 */
package com.jaldavo.sdk.internal

class EventModuleFactory {

    fun createEventSettings(): EventSettings {
        // The application context is used, not an activity context, so the store's lifetime is not
        // tied to one screen.
        return EventPrefsStore(AppContextHolder.getInstance().getAppContext())
    }

    fun createSkinDownloader(evritoApi: EvritoApi): SkinDownloader {
        return SkinDownloaderImpl(evritoApi)
    }

    fun createSkinRepository(settings: GamePreferences): SkinRepository {
        return SkinRepositoryImpl(settings)
    }

    fun createEventSkinSettings(): EventSkinSettings =
        CollectEventSkinStore(AppContextHolder.getInstance().getAppContext())

    /**
     * The returned StateManager is a MoneyboxOfferPresenter driven by the given event settings.
     */
    fun createStateManager(settings: EventSettings): StateManager {
        return MoneyboxOfferPresenter(settings)
    }

    fun createRemoteCollectEventStore(
        evritoApi: EvritoApi
    ): StatsApi {
        return RemoteCollectEventStoreImpl(evritoApi)
    }

    /**
     * The caller supplies every dependency, including the objects made by the methods above.
     * gameConfigsManager fills two argument positions of CollectEventManager.
     */
    fun createEventController(
        dbPackagesRepository: PackagesRepository,
        eventSettings: EventSettings,
        eventSkinSettings: EventSkinSettings,
        gameConfigsManager: GameConfigsManager,
        remoteCollectEventStore: StatsApi,
        skinDownloader: SkinDownloader,
        evritoApi: EvritoApi,
        skinRepository: SkinRepository,
        dataController: ShopRepository,
        analyticsManager: AnalyticsManager,
        stateManager: StateManager,
        eventsManager: EventStore2,
        achievementsManager: AchievementsManager,
        startConditions: StartConditionsInteractor,
    ): GameBoostController = CollectEventManager(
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
}
