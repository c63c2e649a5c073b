package app.dravavo.di;

import app.reward.RewardStateStore;

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.evrito.feature.dravavo.domain.DravaVoSettings;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Builds the RewardStateStore through DravaVoModule. Nothing is cached here, so each
 * get() asks the module again.
 */
public final class DravaVoManagerFactory implements b_2<RewardStateStore> {
  private final DravaVoModule module;

  private final e_2<StartConditionsChecker> startConditionsProvider;

  private final e_2<DravaVoSettings> settingsProvider;

  /**
   * Private, so instances come only from create().
   */
  private DravaVoManagerFactory(DravaVoModule module,
      e_2<StartConditionsChecker> startConditionsProvider,
      e_2<DravaVoSettings> settingsProvider) {
    this.module = module;
    this.startConditionsProvider = startConditionsProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RewardStateStore get() {
    // Both dependencies are fetched anew on every call. They are passed in the order the module
    // method takes them.
    return provideDravaVoManager(module, startConditionsProvider.get(), settingsProvider.get());
  }

  public static DravaVoManagerFactory create(DravaVoModule module,
      e_2<StartConditionsChecker> startConditionsProvider,
      e_2<DravaVoSettings> settingsProvider) {
    return new DravaVoManagerFactory(module, startConditionsProvider, settingsProvider);
  }

  /**
   * Static, so callers that already hold resolved dependencies can skip the factory object.
   */
  public static RewardStateStore provideDravaVoManager(DravaVoModule module,
      StartConditionsChecker startConditions, DravaVoSettings settings) {
    return d_2.checkNotNullFromProvides(module.provideDravaVoManager(startConditions, settings));
  }
}
