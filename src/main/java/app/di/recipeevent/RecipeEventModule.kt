/*
 * Builds the recipe event service and the collaborators it needs: prefs, counters, resource store,
 * downloader, config provider and logger. The prefs object is the shared input, since the resource
 * store, config provider and manager all take a RecipeEventPrefs2, so one instance can back all
 * three. The logger has no inputs and feeds both the downloader and the manager. The manager
 * receives twelve dependencies, including outside managers for coins, events, achievements and
 * start conditions.
 */
package app.di.recipeevent

import android.content.Context
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.recipeevent.ConfigProvider
import com.rentania.mpuzzle.android.recipeevent.DefaultRecipeEventDownloader
import com.rentania.mpuzzle.android.recipeevent.DefaultRecipeEventLogger
import com.rentania.mpuzzle.android.recipeevent.EventCounters
import com.rentania.mpuzzle.android.recipeevent.EventCountersPrefs
import com.rentania.mpuzzle.android.recipeevent.PrefsConfigProvider
import com.rentania.mpuzzle.android.recipeevent.PrefsResourcesStore
import com.rentania.mpuzzle.android.recipeevent.RecipeEventDownloader
import com.rentania.mpuzzle.android.recipeevent.RecipeEventLogger
import com.rentania.mpuzzle.android.recipeevent.RecipeEventManagerImpl
import com.rentania.mpuzzle.android.recipeevent.RecipeEventPrefs
import com.rentania.mpuzzle.android.recipeevent.RecipeEventPrefs2
import com.rentania.mpuzzle.android.recipeevent.RecipeEventResourcesStore
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers

class RecipeEventModule {

    fun provideRecipeEventPrefs(
        context: Context
    ): RecipeEventPrefs2 {
        // Returns the concrete RecipeEventPrefs typed as RecipeEventPrefs2, so consumers depend
        // only on that interface.
        return RecipeEventPrefs(context)
    }

    fun provideRecipeEventSkinSettings(): EventCounters {
        // Takes no Context parameter and reads the application context from the AppContext
        // singleton instead, so it relies on AppContext.getInstance() being usable whenever this
        // is called.
        return EventCountersPrefs(AppContext.getInstance().appContext)
    }

    fun provideRecipeEventResourcesProvider(
        prefs: RecipeEventPrefs2
    ): RecipeEventResourcesStore {
        // Wraps the same prefs type that the config provider and manager take, so resource data
        // and config can come from a single prefs instance.
        return PrefsResourcesStore(prefs)
    }

    fun provideRecipeEventResourcesDownloader(
        recipeEventLogger: RecipeEventLogger,
        analyticsManager: EvritoAnalyticsManager,
    ): RecipeEventDownloader {
        // The downloader shares the logger and analytics manager with the service built below.
        return DefaultRecipeEventDownloader(recipeEventLogger, analyticsManager)
    }

    fun provideRecipeEventConfigProvider(
        prefs: RecipeEventPrefs2
    ): ConfigProvider {
        return PrefsConfigProvider(prefs)
    }

    fun provideRecipeEventLogger(
    ): RecipeEventLogger {
        // Has no dependencies, so each call yields an independent logger; sharing one depends on
        // the graph reusing the result.
        return DefaultRecipeEventLogger()
    }

    fun provideRecipeEventManager(
        configProvider: ConfigProvider,
        resourcesProvider: RecipeEventResourcesStore,
        evritoApi: ApiServers,
        resourcesDownloader: RecipeEventDownloader,
        prefs: RecipeEventPrefs2,
        recipeEventLogger: RecipeEventLogger,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        coinsManager: CoinsManager,
        eventSkinSettings: EventCounters,
        eventsManager: EventManager,
        achievementsManager: AchievementManager,
        startConditions: StartConditionsChecker,
    ): RecipeEventService {
        // Arguments are passed by position, so this call's order must line up with the
        // RecipeEventManagerImpl constructor's parameter order.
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
            startConditions,
        )
    }
}
