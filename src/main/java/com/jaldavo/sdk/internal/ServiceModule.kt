/*
 * Builds the recipe-event services behind their interface types. The class holds no state, so
 * nothing is shared or cached between calls. The caller wires the results together:
 * createPreferencesStore comes first, because both createConfigProvider and
 * createResourcesProvider take its SyncStateStore. createRecipeEventLogger must come before
 * createResourcesDownloader. All of these outputs then feed createGameController.
 * createEventSkinSettings takes no context argument and reads the application context from
 * AppContextHolder instead.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.recipeevent.PrefsConfigProvider
import com.rentania.mpuzzle.android.recipeevent.RecipeEventLogger
import com.rentania.mpuzzle.android.recipeevent.RecipeEventManagerImpl
import com.rentania.mpuzzle.android.recipeevent.RecipeEventDownloader
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService

class ServiceModule {

    fun createConfigProvider(
        prefs: SyncStateStore
    ): ConfigProvider4 {
        return PrefsConfigProvider(prefs)
    }

    fun createRecipeEventLogger(): Logger19 {
        return RecipeEventLogger()
    }

    fun createGameController(
        configProvider: ConfigProvider4,
        resourcesProvider: ResourcesProvider,
        evritoApi: ApiServers,
        resourcesDownloader: RecipeEventLoader,
        prefs: SyncStateStore,
        recipeEventLogger: Logger19,
        evritoAnalyticsManager: AnalyticsManager,
        coinsManager: CoinsManager,
        eventSkinSettings: MusicCallbacks,
        eventsManager: EventStore2,
        achievementsManager: AchievementsManager,
        startConditions: StartConditionsInteractor
    ): RecipeEventService {
        // The twelve arguments are passed by position, so reordering createGameController's
        // parameters changes which value lands in which constructor slot.
        return RecipeEventManagerImpl(
            configProvider,
            resourcesProvider,
            evritoApi,
            resourcesDownloader,
            prefs,
            recipeEventLogger,
            evritoAnalyticsManager,
            coinsManager,
            eventSkinSettings,
            eventsManager,
            achievementsManager,
            startConditions
        )
    }

    fun createPreferencesStore(context: Context): SyncStateStore {
        return RecipeEventSettings(context)
    }

    fun createResourcesDownloader(
        recipeEventLogger: Logger19,
        analyticsManager: AnalyticsManager
    ): RecipeEventLoader {
        return RecipeEventDownloader(recipeEventLogger, analyticsManager)
    }

    fun createResourcesProvider(prefs: SyncStateStore): ResourcesProvider {
        return ResourcesRepository(prefs)
    }

    fun createEventSkinSettings(): MusicCallbacks {
        // Depends on AppContextHolder already holding the application context when this method is
        // called.
        val context = AppContextHolder.getInstance().appContext
        return EventSkinSettingsImpl(context)
    }

}
