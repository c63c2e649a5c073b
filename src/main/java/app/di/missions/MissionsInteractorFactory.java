/*
 * Supplies the MissionPuzzleFactory binding. It collects six dependencies (mission manager, puzzle
 * store, game interactor, puzzle saver, behaviour config and async settings) and passes them to
 * MissionsModule.provideMissionsInteractor. create() only stores the module and providers. Each
 * get() resolves all six in order and delegates to the static method, which can also be used with
 * objects that are already built and which rejects a null result. The MissionManager comes from a
 * provider, so building a MissionPuzzleFactory also runs whatever that provider does to obtain a
 * manager.
 */
package app.di.missions;

import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver;
import com.rentania.mpuzzle.android.missions.MissionPuzzleFactory;
import com.rentania.mpuzzle.android.missions.MissionManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsInteractorFactory implements Factory<MissionPuzzleFactory> {
  private final MissionsModule module;

  private final Provider<MissionManager> missionsManager;

  private final Provider<SocialPuzzleStore> database;

  /**
   * Supplies the GameInteractor, which is passed third to the module method, after the puzzle
   * store.
   */
  private final Provider<GameInteractor> settings;

  private final Provider<PuzzleSaver> gameUtils;

  private final Provider<BehaviourConfig> userBehaviour;

  /**
   * Supplies the AsyncSettings, which is the last argument to the module method.
   */
  private final Provider<AsyncSettings> constants;

  private MissionsInteractorFactory(MissionsModule module, Provider<MissionManager> missionsManager,
      Provider<SocialPuzzleStore> database, Provider<GameInteractor> settings,
      Provider<PuzzleSaver> gameUtils, Provider<BehaviourConfig> userBehaviour,
      Provider<AsyncSettings> constants) {
    this.module = module;
    this.missionsManager = missionsManager;
    this.database = database;
    this.settings = settings;
    this.gameUtils = gameUtils;
    this.userBehaviour = userBehaviour;
    this.constants = constants;
  }

  @Override
  public MissionPuzzleFactory get() {
    // Arguments are evaluated left to right, so missionsManager is resolved first and constants
    // last. An exception from any provider ends the call before the module method runs.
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
      Provider<MissionManager> missionsManager,
      Provider<SocialPuzzleStore> database,
      Provider<GameInteractor> settings,
      Provider<PuzzleSaver> gameUtils,
      Provider<BehaviourConfig> userBehaviour,
      Provider<AsyncSettings> constants) {
    return new MissionsInteractorFactory(module, missionsManager, database, settings, gameUtils, userBehaviour, constants);
  }

  public static MissionPuzzleFactory provideMissionsInteractor(
      MissionsModule instance,
      MissionManager missionsManager,
      SocialPuzzleStore database,
      GameInteractor settings,
      PuzzleSaver gameUtils,
      BehaviourConfig userBehaviour,
      AsyncSettings constants) {
    // The six values are forwarded unchanged, and a null return from the module is turned into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsInteractor(missionsManager, database, settings, gameUtils, userBehaviour, constants));
  }
}
