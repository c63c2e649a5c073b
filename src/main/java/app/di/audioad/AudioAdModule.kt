/*
 * Builds the audio-ad objects from their dependencies: an analytics reporter, a logger, a config
 * mapper, two ad adapters, the player that uses them and a difficulty check. Each function only
 * calls one constructor and returns the result under its interface type, so every call yields a
 * new instance. The reporter, mapper and logger made here are also parameters of the later
 * functions, so whatever wires these functions together decides whether those instances are
 * shared. The player receives its two adapters wrapped in dagger's Lazy, so neither adapter is
 * built until the player first calls get on it.
 */
package app.di.audioad

import android.content.Context
import audio.MusicManager
import com.rentania.mpuzzle.android.activities.GdprConsentManager
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.audioad.AudioAdAdapter
import com.rentania.utils.audioad.AudioAdAnalyticsReporter
import com.rentania.utils.audioad.AudioAdConfigMapper
import com.rentania.utils.audioad.AudioAdConfigMapper2
import com.rentania.utils.audioad.AudioAdEventReporter
import com.rentania.utils.audioad.AudioAdLogger
import com.rentania.utils.audioad.AudioAdLoggerImpl
import com.rentania.utils.audioad.AudioAdManagerImpl
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.audioad.EvtaVioAudioAdAdapter
import com.rentania.utils.audioad.DifficultyCheck
import com.rentania.utils.audioad.DifficultyCheckImpl
import com.rentania.utils.audioad.OblatecAudioAdAdapter
import kotlinx.coroutines.CoroutineScope
import dagger.Lazy

class AudioAdModule {

    /**
     * Merges the two analytics backends into one AudioAdEventReporter, the type that the player,
     * both adapters and the difficulty check all take.
     */
    fun provideAudioAdAnalyticsManager(
        ingaAnalytics: IngaAnalytics,
        evritoAnalyticsManager: EvritoAnalyticsManager
    ): AudioAdEventReporter {
        return AudioAdAnalyticsReporter(ingaAnalytics, evritoAnalyticsManager)
    }

    /**
     * Takes no dependencies, so each call returns a separate logger with nothing shared between
     * instances.
     */
    fun provideAudioAdLogger(): AudioAdLogger {
        return AudioAdLoggerImpl()
    }

    /**
     * Both adapter parameters have the same type, so they are matched only by position: Oblatec
     * first, then EvtaVio. Swapping them compiles but swaps the adapters.
     */
    fun provideAudioAdManager(
        musicManager: MusicManager,
        audioAdAnalyticsManager: AudioAdEventReporter,
        oblatecAudioAdAdapter: Lazy<AudioAdAdapter>,
        evtaVioAudioAdAdapter: Lazy<AudioAdAdapter>,
        audioAdLogger: AudioAdLogger,
        appDataStore: AsyncSettings
    ): AudioAdPlayer {
        // All six dependencies go to AudioAdManagerImpl positionally, in the order the parameters
        // are declared.
        return AudioAdManagerImpl(
            musicManager,
            audioAdAnalyticsManager,
            oblatecAudioAdAdapter,
            evtaVioAudioAdAdapter,
            audioAdLogger,
            appDataStore
        )
    }

    /**
     * Callers see only AudioAdConfigMapper, so the concrete AudioAdConfigMapper2 can be changed
     * here without touching the adapters or the difficulty check that take the mapper.
     */
    fun provideAudioAdMapper(): AudioAdConfigMapper {
        return AudioAdConfigMapper2()
    }

    /**
     * The eight inputs have distinct types but are still passed to DifficultyCheckImpl by
     * position, so the constructor's order must match the order written here.
     */
    fun provideAudioAdStartManager(
        behaviourManager: BehaviourConfig,
        gameConfigsManager: GameConfigsManager,
        appDataStore: AsyncSettings,
        audioAdMapper: AudioAdConfigMapper,
        startConditionsInteractor: StartConditionsChecker,
        adSettings: AdSettings,
        audioAdLogger: AudioAdLogger,
        audioAdAnalyticsManager: AudioAdEventReporter
    ): DifficultyCheck {
        return DifficultyCheckImpl(
            behaviourManager,
            gameConfigsManager,
            appDataStore,
            audioAdMapper,
            startConditionsInteractor,
            adSettings,
            audioAdLogger,
            audioAdAnalyticsManager
        )
    }

    /**
     * The result is typed only as AudioAdAdapter, the same type the Oblatec adapter returns, so
     * the two can be told apart only by where they are passed to the player.
     */
    fun provideEvtaVioAudioAdAdapter(
        appContext: Context,
        gameConfigsManager: GameConfigsManager,
        audioAdMapper: AudioAdConfigMapper,
        audioAdAnalyticsManager: AudioAdEventReporter,
        gDPRManager: GdprConsentManager
    ): AudioAdAdapter {
        return EvtaVioAudioAdAdapter(
            appContext,
            gameConfigsManager,
            audioAdMapper,
            audioAdAnalyticsManager
        )
    }

    /**
     * Only the Oblatec adapter receives the application coroutine scope; the EvtaVio adapter is
     * built without one.
     */
    fun provideOblatecAudioAdAdapter(
        appContext: Context,
        applicationScope: CoroutineScope,
        gameConfigsManager: GameConfigsManager,
        audioAdMapper: AudioAdConfigMapper,
        audioAdAnalyticsManager: AudioAdEventReporter
    ): AudioAdAdapter {
        // Gets the same game configs, mapper and reporter as the EvtaVio adapter, with the scope
        // placed second in the constructor call.
        return OblatecAudioAdAdapter(
            appContext,
            applicationScope,
            gameConfigsManager,
            audioAdMapper,
            audioAdAnalyticsManager
        )
    }
}
