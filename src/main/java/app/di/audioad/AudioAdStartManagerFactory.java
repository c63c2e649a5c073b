/*
 * Builds the DifficultyCheck binding by gathering eight dependencies and handing them to the
 * module's provideAudioAdStartManager; the names call this binding the audio ad start manager. The
 * inputs are configuration sources (BehaviourConfig, GameConfigsManager, AsyncSettings,
 * AdSettings), a StartConditionsChecker, the AudioAdConfigMapper, and the logging and reporting
 * objects AudioAdLogger and AudioAdEventReporter. It takes the mapper, logger, reporter and async
 * settings types that the other audio ad factories in this package also take. Every get() reads
 * all eight providers in order and asks the module again; no result is cached.
 */
package app.di.audioad;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.audioad.AudioAdConfigMapper;
import com.rentania.utils.audioad.AudioAdEventReporter;
import com.rentania.utils.audioad.AudioAdLogger;
import com.rentania.utils.audioad.DifficultyCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The produced type is DifficultyCheck even though the factory and its provide method are named
 * for a start manager, so code that needs this object must request DifficultyCheck.
 */
public final class AudioAdStartManagerFactory implements Factory<DifficultyCheck> {
  private final AudioAdModule module;

  private final Provider<BehaviourConfig> behaviourConfigProvider;

  private final Provider<GameConfigsManager> configsManagerProvider;

  private final Provider<AsyncSettings> asyncSettingsProvider;

  private final Provider<AudioAdConfigMapper> configMapperProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<AdSettings> adSettingsProvider;

  private final Provider<AudioAdLogger> loggerProvider;

  private final Provider<AudioAdEventReporter> eventReporterProvider;

  private AudioAdStartManagerFactory(AudioAdModule module, Provider<BehaviourConfig> behaviourConfigProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AsyncSettings> asyncSettingsProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<StartConditionsChecker> startConditionsProvider, Provider<AdSettings> adSettingsProvider, Provider<AudioAdLogger> loggerProvider, Provider<AudioAdEventReporter> eventReporterProvider) {
    this.module = module;
    this.behaviourConfigProvider = behaviourConfigProvider;
    this.configsManagerProvider = configsManagerProvider;
    this.asyncSettingsProvider = asyncSettingsProvider;
    this.configMapperProvider = configMapperProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.loggerProvider = loggerProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  public static AudioAdStartManagerFactory create(AudioAdModule module, Provider<BehaviourConfig> behaviourConfigProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AsyncSettings> asyncSettingsProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<StartConditionsChecker> startConditionsProvider, Provider<AdSettings> adSettingsProvider, Provider<AudioAdLogger> loggerProvider, Provider<AudioAdEventReporter> eventReporterProvider) {
    return new AudioAdStartManagerFactory(module, behaviourConfigProvider, configsManagerProvider, asyncSettingsProvider, configMapperProvider, startConditionsProvider, adSettingsProvider, loggerProvider, eventReporterProvider);
  }

  public static DifficultyCheck provideAudioAdStartManager(AudioAdModule module, BehaviourConfig behaviourConfig, GameConfigsManager configsManager, AsyncSettings asyncSettings, AudioAdConfigMapper configMapper, StartConditionsChecker startConditions, AdSettings adSettings, AudioAdLogger logger, AudioAdEventReporter eventReporter) {
    // The module receives the dependencies in the same order as the parameters here, and a null
    // DifficultyCheck from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provideAudioAdStartManager(behaviourConfig, configsManager, asyncSettings, configMapper, startConditions, adSettings, logger, eventReporter));
  }

  @Override
  public DifficultyCheck get() {
    // All eight providers are read eagerly on every call, so an exception from any one of them
    // stops the call before the module is reached.
    return provideAudioAdStartManager(this.module, this.behaviourConfigProvider.get(), this.configsManagerProvider.get(), this.asyncSettingsProvider.get(), this.configMapperProvider.get(), this.startConditionsProvider.get(), this.adSettingsProvider.get(), this.loggerProvider.get(), this.eventReporterProvider.get());
  }
}
