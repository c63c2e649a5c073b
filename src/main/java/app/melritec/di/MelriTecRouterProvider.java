/*
 * Dagger factory that yields a PuzzleSelectorNavigator by passing an AppNavigator and an
 * ActivityProvider to the module's providePuzzleSelectorNavigator method. It holds the module and
 * two providers. Each get call asks both providers for a value and builds a new result through the
 * static provide method, so nothing is cached here.
 */
package app.melritec.di;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.evrito.feature.melritec.presentation.info.PuzzleSelectorNavigator;

import dagger.internal.Factory;
import melritec.MelriTecModule;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.rewards.ActivityProvider;

public final class MelriTecRouterProvider implements Factory<PuzzleSelectorNavigator> {
  private final MelriTecModule routerModule;

  private final Provider<AppNavigator> navigatorProvider;

  private final Provider<ActivityProvider> featureProvider;

  private MelriTecRouterProvider(MelriTecModule routerModule,
      Provider<AppNavigator> navigatorProvider, Provider<ActivityProvider> featureProvider) {
    this.routerModule = routerModule;
    this.navigatorProvider = navigatorProvider;
    this.featureProvider = featureProvider;
  }

  @Override
  public PuzzleSelectorNavigator get() {
    // Provider values are fetched at call time, so their own scoping decides whether the same
    // instances come back.
    return provideMelriTecRouter(routerModule, navigatorProvider.get(), featureProvider.get());
  }

  public static MelriTecRouterProvider create(MelriTecModule routerModule,
      Provider<AppNavigator> navigatorProvider, Provider<ActivityProvider> featureProvider) {
    return new MelriTecRouterProvider(routerModule, navigatorProvider, featureProvider);
  }

  public static PuzzleSelectorNavigator provideMelriTecRouter(MelriTecModule routerModule,
      AppNavigator navigator, ActivityProvider featureProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(routerModule.providePuzzleSelectorNavigator(navigator, featureProvider));
  }
}
