package app.di.missions;

import com.rentania.mpuzzle.android.AppSettings;
import com.rentania.mpuzzle.android.constansts.AppConstants;
import com.rentania.mpuzzle.android.game.utils.GameUtils;
import com.rentania.mpuzzle.android.missions.MissionsInteractor;
import com.rentania.mpuzzle.android.missions.MissionsManager;
import com.rentania.mpuzzle.android.user.behaviour.UserBehaviour;
import com.rentania.mpuzzle.database.Database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the MissionsInteractor. It depends on the MissionsManager that MissionsManagerFactory
 * produces, so every MissionsInteractor get() also triggers the missionsManager provider.
 */
public final class MissionsInteractorFactory implements Factory<MissionsInteractor> {
  private final MissionsModule module;

  private final Provider<MissionsManager> missionsManager;

  private final Provider<Database> database;

  private final Provider<AppSettings> settings;

  private final Provider<GameUtils> gameUtils;

  private final Provider<UserBehaviour> userBehaviour;

  private final Provider<AppConstants> constants;

  private MissionsInteractorFactory(MissionsModule module, Provider<MissionsManager> missionsManager,
      Provider<Database> database, Provider<AppSettings> settings,
      Provider<GameUtils> gameUtils, Provider<UserBehaviour> userBehaviour,
      Provider<AppConstants> constants) {
    this.module = module;
    this.missionsManager = missionsManager;
    this.database = database;
    this.settings = settings;
    this.gameUtils = gameUtils;
    this.userBehaviour = userBehaviour;
    this.constants = constants;
  }

  @Override
  public MissionsInteractor get() {
    // Six providers are resolved left to right on every call. A failure in any one of them stops
    // construction before the module is reached.
    return provideMissionsInteractor(module,
        missionsManager.get(),
        database.get(),
        settings.get(),
        gameUtils.get(),
        userBehaviour.get(),
        constants.get());
  }

  public static MissionsInteractorFactory create(
      MissionsModule module,
      Provider<MissionsManager> missionsManager,
      Provider<Database> database,
      Provider<AppSettings> settings,
      Provider<GameUtils> gameUtils,
      Provider<UserBehaviour> userBehaviour,
      Provider<AppConstants> constants) {
    return new MissionsInteractorFactory(module, missionsManager, database, settings, gameUtils, userBehaviour, constants);
  }

  /**
   * The parameter order mirrors the module method exactly. Reordering one side without the other
   * would still compile only where the adjacent types happen to match.
   */
  public static MissionsInteractor provideMissionsInteractor(
      MissionsModule instance,
      MissionsManager missionsManager,
      Database database,
      AppSettings settings,
      GameUtils gameUtils,
      UserBehaviour userBehaviour,
      AppConstants constants) {
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsInteractor(missionsManager, database, settings, gameUtils, userBehaviour, constants));
  }
}
