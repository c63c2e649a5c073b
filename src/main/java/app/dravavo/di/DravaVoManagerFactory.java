/*
 * Turns a DravaVoModule plus providers of start-condition checking and settings into a
 * RewardStateStore. create() is the only way in, since the constructor is private. get() asks both
 * providers and passes the results to the static provideDravaVoManager, which can also be called
 * without a factory.
 */
package app.dravavo.di;

import app.reward.RewardStateStore;

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.evrito.feature.dravavo.domain.DravaVoSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the RewardStateStore through DravaVoModule. Nothing is cached here, so each
 * get() asks the module again.
 */
public final class DravaVoManagerFactory implements Factory<RewardStateStore> {
  private final DravaVoModule module;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<DravaVoSettings> settingsProvider;

  private DravaVoManagerFactory(DravaVoModule module,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<DravaVoSettings> settingsProvider) {
    this.module = module;
    this.startConditionsProvider = startConditionsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RewardStateStore get() {
    // Java evaluates arguments left to right, so startConditionsProvider is asked before
    // settingsProvider on every call.
    return provideDravaVoManager(module, startConditionsProvider.get(), settingsProvider.get());
  }

  public static DravaVoManagerFactory create(DravaVoModule module,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<DravaVoSettings> settingsProvider) {
    return new DravaVoManagerFactory(module, startConditionsProvider, settingsProvider);
  }

  public static RewardStateStore provideDravaVoManager(DravaVoModule module,
      StartConditionsChecker startConditions, DravaVoSettings settings) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideDravaVoManager(startConditions, settings));
  }
}
