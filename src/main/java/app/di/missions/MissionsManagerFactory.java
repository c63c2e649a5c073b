package app.di.missions;

import com.rentania.mpuzzle.android.achievements.logic.AchievementsManager;
import com.rentania.mpuzzle.android.constansts.ConfigConstants;
import com.rentania.mpuzzle.android.missions.MissionListener;
import com.rentania.mpuzzle.android.missions.MissionProvider;
import com.rentania.mpuzzle.android.missions.MissionsLogger;
import com.rentania.mpuzzle.android.missions.MissionsManager;
import com.rentania.mpuzzle.android.missions.MissionsNotifier;
import com.rentania.mpuzzle.android.missions.MissionsStore;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the MissionsManager from eight dependencies. Four of them come from sibling factories:
 * MissionProvider, MissionsLogger, MissionListener and MissionsNotifier.
 */
public final class MissionsManagerFactory implements Factory<MissionsManager> {
  private final MissionsModule module;

  private final Provider<StartConditionsChecker> startConditions;

  private final Provider<MissionProvider> missionsProvider;

  private final Provider<MissionsLogger> missionsLogger;

  private final Provider<MissionListener> analyticsManager;

  private final Provider<ConfigConstants> constants;

  private final Provider<MissionsStore> missionsStore;

  private final Provider<AchievementsManager> achievementsLogic;

  private final Provider<MissionsNotifier> notifier;

  private MissionsManagerFactory(MissionsModule module,
      Provider<StartConditionsChecker> startConditions,
      Provider<MissionProvider> missionsProvider, Provider<MissionsLogger> missionsLogger,
      Provider<MissionListener> analyticsManager, Provider<ConfigConstants> constants,
      Provider<MissionsStore> missionsStore, Provider<AchievementsManager> achievementsLogic,
      Provider<MissionsNotifier> notifier) {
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
  public MissionsManager get() {
    // Every call resolves all eight providers in this order. This includes
    // MissionsProviderFactory, which itself pulls twelve dependencies, so one get() here can fan
    // out widely.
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
      Provider<MissionsLogger> missionsLogger,
      Provider<MissionListener> analyticsManager,
      Provider<ConfigConstants> constants,
      Provider<MissionsStore> missionsStore, Provider<AchievementsManager> achievementsLogic, Provider<MissionsNotifier> notifier) {
    return new MissionsManagerFactory(module, startConditions, missionsProvider, missionsLogger, analyticsManager, constants, missionsStore, achievementsLogic, notifier);
  }

  /**
   * Keep the argument order in step with the module method. ConfigConstants here differs from the
   * AppConstants used by the other mission factories.
   */
  public static MissionsManager provideMissionsManager(
      MissionsModule instance,
      StartConditionsChecker startConditions,
      MissionProvider missionsProvider,
      MissionsLogger missionsLogger,
      MissionListener analyticsManager,
      ConfigConstants constants,
      MissionsStore missionsStore, AchievementsManager achievementsLogic, MissionsNotifier notifier) {
    // The result is null-checked after the module call and before it reaches
    // MissionsInteractorFactory.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsManager(startConditions, missionsProvider, missionsLogger, analyticsManager, constants, missionsStore, achievementsLogic, notifier));
  }
}
