/*
 * Supplies an AudioAdAdapter built by the module's provideOblatecAudioAdAdapter from a Context, a
 * kotlinx CoroutineScope, the GameConfigsManager, the AudioAdConfigMapper and the
 * AudioAdEventReporter. The providers are fixed at create and read again on every get(), so the
 * adapter receives whatever scope the CoroutineScope binding hands out at that moment. Calls to
 * the static provide method bypass the providers entirely and use the objects exactly as given.
 */
package app.di.audioad;

import android.content.Context;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.utils.audioad.AudioAdAdapter;
import com.rentania.utils.audioad.AudioAdConfigMapper;
import com.rentania.utils.audioad.AudioAdEventReporter;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The other AudioAdAdapter binding. It takes an CoroutineScope value in addition to context, configs manager,
 * mapper and reporter.
 */
public final class OblatecAudioAdAdapterFactory implements Factory<AudioAdAdapter> {
  /**
   * The module is shared with the other audio ad factories only when the same AudioAdModule object
   * is passed to each of their create calls.
   */
  private final AudioAdModule module;

  private final Provider<Context> contextProvider;

  /**
   * Held as a Provider like the rest, so the CoroutineScope value is obtained only when get() runs.
   */
  private final Provider<CoroutineScope> coroutineProvider;

  private final Provider<GameConfigsManager> configsManagerProvider;

  private final Provider<AudioAdConfigMapper> configMapperProvider;

  private final Provider<AudioAdEventReporter> eventReporterProvider;

  /**
   * Private so that instances come only from create; this parameter order is the order create
   * forwards, with the scope in third position.
   */
  private OblatecAudioAdAdapterFactory(AudioAdModule module, Provider<Context> contextProvider, Provider<CoroutineScope> coroutineProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<AudioAdEventReporter> eventReporterProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.coroutineProvider = coroutineProvider;
    this.configsManagerProvider = configsManagerProvider;
    this.configMapperProvider = configMapperProvider;
    this.eventReporterProvider = eventReporterProvider;
  }

  public static OblatecAudioAdAdapterFactory create(AudioAdModule module, Provider<Context> contextProvider, Provider<CoroutineScope> coroutineProvider, Provider<GameConfigsManager> configsManagerProvider, Provider<AudioAdConfigMapper> configMapperProvider, Provider<AudioAdEventReporter> eventReporterProvider) {
    return new OblatecAudioAdAdapterFactory(module, contextProvider, coroutineProvider, configsManagerProvider, configMapperProvider, eventReporterProvider);
  }

  public static AudioAdAdapter provideOblatecAudioAdAdapter(AudioAdModule module, Context context, CoroutineScope coroutine, GameConfigsManager configsManager, AudioAdConfigMapper configMapper, AudioAdEventReporter eventReporter) {
    // The CoroutineScope value goes to the module second, right after the context. A null adapter throws.
    return Preconditions.checkNotNullFromProvides(module.provideOblatecAudioAdAdapter(context, coroutine, configsManager, configMapper, eventReporter));
  }

  @Override
  public AudioAdAdapter get() {
    // The provider order in this call must match the static method's parameters; the context,
    // scope, configs manager, mapper and reporter are all distinct types, so a mix-up would fail
    // to compile.
    return provideOblatecAudioAdAdapter(this.module, this.contextProvider.get(), this.coroutineProvider.get(), this.configsManagerProvider.get(), this.configMapperProvider.get(), this.eventReporterProvider.get());
  }
}
