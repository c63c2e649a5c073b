/*
 * Assembles the AudioAdPlayer binding from a music manager, an event reporter, two AudioAdAdapter
 * providers, a logger and async settings, all passed to the module's provideAudioAdManager. The
 * two adapters share one type and are told apart only by position, so the module's first and
 * second adapter parameters depend on create receiving them in that order. Unlike the other
 * dependencies, the adapters reach the module wrapped as Lazy, so neither adapter is built until
 * the player first calls get() on it.
 */
package app.di.audioad;

import audio.MusicManager;

import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.utils.audioad.AudioAdAdapter;
import com.rentania.utils.audioad.AudioAdEventReporter;
import com.rentania.utils.audioad.AudioAdLogger;
import com.rentania.utils.audioad.AudioAdPlayer;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AudioAdManagerFactory implements Factory<AudioAdPlayer> {
  private final AudioAdModule module;

  private final Provider<MusicManager> musicManagerProvider;

  private final Provider<AudioAdEventReporter> eventReporterProvider;

  /**
   * Both adapter fields have the type Provider<AudioAdAdapter>, so swapping them in a create call
   * would still compile and would exchange the two adapters without any error.
   */
  private final Provider<AudioAdAdapter> firstAdapterProvider;

  private final Provider<AudioAdAdapter> secondAdapterProvider;

  private final Provider<AudioAdLogger> loggerProvider;

  private final Provider<AsyncSettings> asyncSettingsProvider;

  private AudioAdManagerFactory(AudioAdModule module, Provider<MusicManager> musicManagerProvider, Provider<AudioAdEventReporter> eventReporterProvider, Provider<AudioAdAdapter> firstAdapterProvider, Provider<AudioAdAdapter> secondAdapterProvider, Provider<AudioAdLogger> loggerProvider, Provider<AsyncSettings> asyncSettingsProvider) {
    this.module = module;
    this.musicManagerProvider = musicManagerProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.firstAdapterProvider = firstAdapterProvider;
    this.secondAdapterProvider = secondAdapterProvider;
    this.loggerProvider = loggerProvider;
    this.asyncSettingsProvider = asyncSettingsProvider;
  }

  public static AudioAdManagerFactory create(AudioAdModule module, Provider<MusicManager> musicManagerProvider, Provider<AudioAdEventReporter> eventReporterProvider, Provider<AudioAdAdapter> firstAdapterProvider, Provider<AudioAdAdapter> secondAdapterProvider, Provider<AudioAdLogger> loggerProvider, Provider<AsyncSettings> asyncSettingsProvider) {
    return new AudioAdManagerFactory(module, musicManagerProvider, eventReporterProvider, firstAdapterProvider, secondAdapterProvider, loggerProvider, asyncSettingsProvider);
  }

  public static AudioAdPlayer provideAudioAdManager(AudioAdModule module, MusicManager musicManager, AudioAdEventReporter eventReporter, Lazy<AudioAdAdapter> firstAdapter, Lazy<AudioAdAdapter> secondAdapter, AudioAdLogger logger, AsyncSettings asyncSettings) {
    return Preconditions.checkNotNullFromProvides(module.provideAudioAdManager(musicManager, eventReporter, firstAdapter, secondAdapter, logger, asyncSettings));
  }

  @Override
  public AudioAdPlayer get() {
    // DoubleCheck.lazy wraps each adapter provider so that its get() runs at most once per Lazy; a
    // new Lazy is made on every call here, so separately built players do not share a cached
    // adapter through it.
    return provideAudioAdManager(this.module, this.musicManagerProvider.get(), this.eventReporterProvider.get(), DoubleCheck.lazy(this.firstAdapterProvider), DoubleCheck.lazy(this.secondAdapterProvider), this.loggerProvider.get(), this.asyncSettingsProvider.get());
  }
}
