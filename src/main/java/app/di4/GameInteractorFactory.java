/*
 * Supplies the GameInteractor by giving a SocialPuzzleStore and a SubscribeManager to
 * AppModule.provideGameInteractor. Both inputs stay behind providers until get() is called, and
 * the result must be non-null.
 */
package app.di4;

import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameInteractorFactory implements Factory<GameInteractor> {

  private final AppModule component;
  private final Provider<SocialPuzzleStore> packagesRepository;
  private final Provider<SubscribeManager> userManager;

  private GameInteractorFactory(AppModule component,
      Provider<SocialPuzzleStore> packagesRepository,
      Provider<SubscribeManager> userManager) {
    this.component = component;
    this.packagesRepository = packagesRepository;
    this.userManager = userManager;
  }

  /**
   * The puzzle store is resolved before the subscription manager. Both are fetched again on each
   * call, because this class holds no built interactor.
   */
  @Override
  public GameInteractor get() {
    return provideGameInteractor(component, packagesRepository.get(), userManager.get());
  }

  public static GameInteractorFactory create(AppModule component,
      Provider<SocialPuzzleStore> packagesRepository,
      Provider<SubscribeManager> userManager) {
    return new GameInteractorFactory(component, packagesRepository, userManager);
  }

  /**
   * Static form for callers that already own both dependencies. The module's return value goes
   * through the same null check as in get().
   */
  public static GameInteractor provideGameInteractor(AppModule component,
      SocialPuzzleStore packagesRepository, SubscribeManager userManager) {
    return Preconditions.checkNotNullFromProvides(component
        .provideGameInteractor(packagesRepository, userManager));
  }
}
