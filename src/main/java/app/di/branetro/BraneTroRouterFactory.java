/*
 * Builds a PuzzleRouter for Dagger by handing the module one AppNavigator from its provider;
 * create() stores both, and get() goes through the static provideBraneTroRouter.
 */
package app.di.branetro;

import app.branetro.fragment.PuzzleRouter;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies PuzzleRouter from BraneTroModule. The navigator is taken fresh from its provider on
 * every get(), and no router is kept here.
 */
public final class BraneTroRouterFactory implements Factory<PuzzleRouter> {
  private final BraneTroModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private BraneTroRouterFactory(BraneTroModule module, Provider<AppNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static BraneTroRouterFactory create(BraneTroModule module,
      Provider<AppNavigator> navigatorProvider) {
    // The constructor is private, so create() is the only way to obtain this factory.
    return new BraneTroRouterFactory(module, navigatorProvider);
  }

  public static PuzzleRouter provideBraneTroRouter(BraneTroModule module, AppNavigator navigator) {
    // A null return from the module becomes a NullPointerException here instead of being passed
    // on.
    return Preconditions.checkNotNullFromProvides(module.provideBraneTroRouter(navigator));
  }

  @Override
  public PuzzleRouter get() {
    return provideBraneTroRouter(module, navigatorProvider.get());
  }
}
