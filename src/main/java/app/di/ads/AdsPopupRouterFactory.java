/*
 * Supplies an AdsPopupRouter to Dagger by taking an AppNavigator from its provider and passing it
 * to the module's provideAdsPopupRouter method. Nothing is cached: every get() call reads the
 * navigator provider and calls the module again, and a null router from the module throws a
 * NullPointerException.
 */
package app.di.ads;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdsPopupRouterFactory implements Factory<AdsPopupRouter> {
  private final AdsPopupModule module;

  private final Provider<AppNavigator> navigatorProvider;

  private AdsPopupRouterFactory(AdsPopupModule module, Provider<AppNavigator> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  public static AdsPopupRouterFactory create(AdsPopupModule module, Provider<AppNavigator> navigatorProvider) {
    return new AdsPopupRouterFactory(module, navigatorProvider);
  }

  public static AdsPopupRouter provideAdsPopupRouter(AdsPopupModule module, AppNavigator navigator) {
    return Preconditions.checkNotNullFromProvides(module.provideAdsPopupRouter(navigator));
  }

  @Override
  public AdsPopupRouter get() {
    return provideAdsPopupRouter(this.module, this.navigatorProvider.get());
  }
}
