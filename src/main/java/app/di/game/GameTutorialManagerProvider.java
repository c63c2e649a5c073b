/*
 * Supplies a TutorialSettingsFactory from GameModule.provideGameTutorialManager, feeding it a
 * GameSettings, a SocialPuzzleStore and a TutorialInteractor. Each get() resolves the three
 * providers and then calls the module. The factory keeps no instance, so a call can yield a new
 * object unless the module or a scoped provider reuses one.
 */
package app.di.game;

import com.rentania.mpuzzle.android.TutorialSettingsFactory;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameTutorialManagerProvider implements Factory<TutorialSettingsFactory> {
  private final GameModule module;

  private final Provider<GameSettings> gameSettings;

  private final Provider<SocialPuzzleStore> socialPuzzleStore;

  private final Provider<TutorialInteractor> tutorialInteractor;

  private GameTutorialManagerProvider(GameModule module, Provider<GameSettings> gameSettings,
      Provider<SocialPuzzleStore> socialPuzzleStore,
      Provider<TutorialInteractor> tutorialInteractor) {
    this.module = module;
    this.gameSettings = gameSettings;
    this.socialPuzzleStore = socialPuzzleStore;
    this.tutorialInteractor = tutorialInteractor;
  }

  @Override
  public TutorialSettingsFactory get() {
    // Java evaluates the arguments left to right, so the GameSettings provider runs before the
    // store and the interactor providers.
    return provideGameTutorialManager(module, gameSettings.get(), socialPuzzleStore.get(), tutorialInteractor.get());
  }

  public static GameTutorialManagerProvider create(GameModule module,
      Provider<GameSettings> gameSettings, Provider<SocialPuzzleStore> socialPuzzleStore,
      Provider<TutorialInteractor> tutorialInteractor) {
    return new GameTutorialManagerProvider(module, gameSettings, socialPuzzleStore, tutorialInteractor);
  }

  /**
   * Static entry point for callers that already hold the three dependencies. A null module result
   * throws NullPointerException.
   */
  public static TutorialSettingsFactory provideGameTutorialManager(GameModule instance,
      GameSettings gameSettings, SocialPuzzleStore socialPuzzleStore,
      TutorialInteractor tutorialInteractor) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameTutorialManager(gameSettings, socialPuzzleStore, tutorialInteractor));
  }
}
