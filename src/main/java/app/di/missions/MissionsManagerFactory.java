/*
 * Supplies the MissionManager binding, where most other mission types in this package meet. Its
 * providers yield the MissionProvider, MissionLogger, MissionListener, MissionPreferences and
 * MissionEventBus types that sibling factories here also produce, plus the start-conditions
 * checker, game settings and achievement manager. create() stores nine references. Each get()
 * resolves the eight providers in argument order and passes them through the static method to
 * MissionsModule.provideMissionsManager, which must not return null. MissionsInteractorFactory
 * takes a MissionManager provider, so resolving a MissionPuzzleFactory can also reach this
 * factory.
 */
package app.di.missions;

import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.missions.MissionListener;
import com.rentania.mpuzzle.android.missions.MissionProvider;
import com.rentania.mpuzzle.android.missions.MissionLogger;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.missions.MissionPreferences;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsManagerFactory implements Factory<MissionManager> {
  private final MissionsModule module;

  private final Provider<StartConditionsChecker> startConditions;

  private final Provider<MissionProvider> missionsProvider;

  private final Provider<MissionLogger> missionsLogger;

  /**
   * Carries the MissionListener type, which MissionsAnalyticsManagerFactory also produces.
   */
  private final Provider<MissionListener> analyticsManager;

  private final Provider<GameSettings> constants;

  private final Provider<MissionPreferences> missionsStore;

  private final Provider<AchievementManager> achievementsLogic;

  /**
   * Carries the MissionEventBus type, which MissionsNotifierFactory builds without any
   * dependencies.
   */
  private final Provider<MissionEventBus> notifier;

  private MissionsManagerFactory(MissionsModule module,
      Provider<StartConditionsChecker> startConditions,
      Provider<MissionProvider> missionsProvider, Provider<MissionLogger> missionsLogger,
      Provider<MissionListener> analyticsManager, Provider<GameSettings> constants,
      Provider<MissionPreferences> missionsStore, Provider<AchievementManager> achievementsLogic,
      Provider<MissionEventBus> notifier) {
    this.module = module;
    this.startConditions = startConditions;
    this.missionsProvider = missionsProvider;
    this.missionsLogger = missionsLogger;
    this.analyticsManager = analyticsManager;
    this.constants = constants;
    this.missionsStore = missionsStore;
    this.achievementsLogic = achievementsLogic;
    this.notifier = notifier;
  }

  @Override
  public MissionManager get() {
    // Resolution runs from startConditions first to notifier last. A provider that throws stops
    // the later providers from being resolved and keeps the module method from running.
    return provideMissionsManager(module,
        startConditions.get(),
        missionsProvider.get(),
        missionsLogger.get(),
        analyticsManager.get(),
        constants.get(),
        missionsStore.get(),
        achievementsLogic.get(),
        notifier.get());
  }

  public static MissionsManagerFactory create(
      MissionsModule module,
      Provider<StartConditionsChecker> startConditions,
      Provider<MissionProvider> missionsProvider,
      Provider<MissionLogger> missionsLogger,
      Provider<MissionListener> analyticsManager,
      Provider<GameSettings> constants,
      Provider<MissionPreferences> missionsStore, Provider<AchievementManager> achievementsLogic, Provider<MissionEventBus> notifier) {
    return new MissionsManagerFactory(module, startConditions, missionsProvider, missionsLogger, analyticsManager, constants, missionsStore, achievementsLogic, notifier);
  }

  public static MissionManager provideMissionsManager(
      MissionsModule instance,
      StartConditionsChecker startConditions,
      MissionProvider missionsProvider,
      MissionLogger missionsLogger,
      MissionListener analyticsManager,
      GameSettings constants,
      MissionPreferences missionsStore, AchievementManager achievementsLogic, MissionEventBus notifier) {
    // The eight values are forwarded in the order they arrive, and a null return from the module
    // becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsManager(startConditions, missionsProvider, missionsLogger, analyticsManager, constants, missionsStore, achievementsLogic, notifier));
  }
}
