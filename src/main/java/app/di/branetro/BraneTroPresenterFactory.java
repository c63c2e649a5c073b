/*
 * Builds a BraneTroPresenter for Dagger. create() stores the module and four providers, and get()
 * takes one value from each provider and passes them in a fixed order to the module's
 * provideBraneTroPresenter. The static provideBraneTroPresenter also accepts values that are
 * already built, so a caller that holds the dependencies can skip the providers.
 */
package app.di.branetro;

import app.branetro.fragment.BraneTroPresenter;
import app.branetro.fragment.PuzzleRouter;

import com.rentania.mpuzzle.android.game.fragments.social.helpers.PuzzleShareManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies BraneTroPresenter by passing four dependencies to BraneTroModule. Nothing is cached
 * here, so every get() call asks the module again.
 */
public final class BraneTroPresenterFactory implements Factory<BraneTroPresenter> {
  private final BraneTroModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<PuzzleRouter> routerProvider;

  private final Provider<PuzzleShareManager> helperProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private BraneTroPresenterFactory(
      BraneTroModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<PuzzleRouter> routerProvider,
      Provider<PuzzleShareManager> helperProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.routerProvider = routerProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static BraneTroPresenterFactory create(
      BraneTroModule module,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<PuzzleRouter> routerProvider,
      Provider<PuzzleShareManager> helperProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new BraneTroPresenterFactory(module, databaseProvider, routerProvider, helperProvider, analyticsProvider);
  }

  public static BraneTroPresenter provideBraneTroPresenter(BraneTroModule module, SocialPuzzleStore database,
      PuzzleRouter router, PuzzleShareManager helper, EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of this method never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(module.provideBraneTroPresenter(database, router, helper, analytics));
  }

  @Override
  public BraneTroPresenter get() {
    // The providers are called in argument order: store, router, share manager, then analytics. A
    // provider that makes a new object on each get() does so every time this runs.
    return provideBraneTroPresenter(module, databaseProvider.get(), routerProvider.get(), helperProvider.get(), analyticsProvider.get());
  }
}
