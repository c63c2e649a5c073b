/*
 * Supplies an AudioAdAdapter built by the module's provideEvtaVioAudioAdAdapter from an Android
 * Context, the GameConfigsManager, the AudioAdConfigMapper, the AudioAdEventReporter and a
 * GdprConsentManager. It produces the same AudioAdAdapter type as the Oblatec factory, and nothing
 * in this class tells its adapter apart from that one. Each get() reads all five providers and
 * calls the module again.
 */
package app.di.audioad;

import android.content.Context;

import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.utils.audioad.AudioAdAdapter;
import com.rentania.utils.audioad.AudioAdConfigMapper;
import com.rentania.utils.audioad.AudioAdEventReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Unlike the Oblatec adapter factory, this one also takes GdprConsentManager and takes no O_2 value.
 */
public final class EvtaVioAudioAdAdapterFactory implements Factory<AudioAdAdapter> {
  private final AudioAdModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GameConfigsManager> configsManagerProvider;

  private final Provider<AudioAdConfigMapper> configMapperProvider;

  private final Provider<AudioAdEventReporter> eventReporterProvider;

  /**
   * The consent manager is fetched on each get() call, not when create is called.
   */
  private final Provider<GdprConsentManager> consentManagerProvider;

  private EvtaVioAudioAdAdapterFactory(AudioAdModule module, Provider<Context> contextProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<AudioAdEventReporter> eventReporterProvider, Provider<GdprConsentManager> consentManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configsManagerProvider = configsManagerProvider;
    this.configMapperProvider = configMapperProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.consentManagerProvider = consentManagerProvider;
  }

  public static EvtaVioAudioAdAdapterFactory create(AudioAdModule module, Provider<Context> contextProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<AudioAdEventReporter> eventReporterProvider, Provider<GdprConsentManager> consentManagerProvider) {
    return new EvtaVioAudioAdAdapterFactory(module, contextProvider, configsManagerProvider, configMapperProvider, eventReporterProvider, consentManagerProvider);
  }

  public static AudioAdAdapter provideEvtaVioAudioAdAdapter(AudioAdModule module, Context context, GameConfigsManager configsManager, AudioAdConfigMapper configMapper, AudioAdEventReporter eventReporter, GdprConsentManager consentManager) {
    // The consent manager is passed last, after the reporter; a null adapter from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideEvtaVioAudioAdAdapter(context, configsManager, configMapper, eventReporter, consentManager));
  }

  @Override
  public AudioAdAdapter get() {
    return provideEvtaVioAudioAdAdapter(this.module, this.contextProvider.get(), this.configsManagerProvider.get(), this.configMapperProvider.get(), this.eventReporterProvider.get(), this.consentManagerProvider.get());
  }
}
