/*
 * Builds a LanveFenPresenter by pulling a SocialPuzzleStore, a LanveFenRouter and a
 * DailyInteractor from their providers and passing them to
 * LanveFenModule.provideLanveFenPresenter. The constructor is private, so instances come only from
 * create. The static provideLanveFenPresenter lets a caller that already holds the three values
 * skip the providers.
 */
package app.gift;

import com.rentania.mpuzzle.android.interactor.DailyInteractor;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.lanvefen.LanveFenPresenter;
import app.lanvefen.LanveFenRouter;

/**
 * Each get() asks LanveFenModule for a presenter. This class caches nothing, so every call
 * reaches the module again.
 */
public final class LanveFenPresenterFactory implements Factory<LanveFenPresenter> {
  private final LanveFenModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<LanveFenRouter> routerProvider;

  private final Provider<DailyInteractor> interactorProvider;

  private LanveFenPresenterFactory(LanveFenModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<LanveFenRouter> routerProvider,
      Provider<DailyInteractor> interactorProvider) {

    this.module = module;
    this.databaseProvider = databaseProvider;
    this.routerProvider = routerProvider;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LanveFenPresenter get() {
    // The three providers are queried left to right, in argument order, on every call. Whether
    // each one returns a fresh or a shared object is decided by that provider, not by this class.
    return provideLanveFenPresenter(module, databaseProvider.get(), routerProvider.get(), interactorProvider.get());
  }

  public static LanveFenPresenterFactory create(LanveFenModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<LanveFenRouter> routerProvider,
      Provider<DailyInteractor> interactorProvider) {
    return new LanveFenPresenterFactory(module, databaseProvider, routerProvider, interactorProvider);
  }

  public static LanveFenPresenter provideLanveFenPresenter(LanveFenModule instance,
      SocialPuzzleStore database,
      LanveFenRouter router,
      DailyInteractor interactor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
    // never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLanveFenPresenter(database, router, interactor));
  }
}
