/*
 * Supplies ConversionRewardAnimations by handing an AppNavigator from its provider to
 * BraneDorNewPresentationModule.provideBraneDorNewRouter. BraneDorNewPresenterFactory consumes the
 * result through its router field.
 */
package app.di.conversionnew;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.evrito.feature.offerssystem.presentation.conversionnew.ConversionRewardAnimations;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BraneDorNewRouterFactory implements Factory<ConversionRewardAnimations> {
  private final BraneDorNewPresentationModule offersModule;

  private final Provider<AppNavigator> navigator;

  private BraneDorNewRouterFactory(BraneDorNewPresentationModule offersModule,
      Provider<AppNavigator> navigator) {
    this.offersModule = offersModule;
    this.navigator = navigator;
  }

  @Override
  public ConversionRewardAnimations get() {
    // The navigator is fetched again on each call, and a fresh module result is requested every
    // time get() runs.
    return provideBraneDorNewRouter(offersModule, navigator.get());
  }

  public static BraneDorNewRouterFactory create(
      BraneDorNewPresentationModule offersModule, Provider<AppNavigator> navigator) {
    return new BraneDorNewRouterFactory(offersModule, navigator);
  }

  public static ConversionRewardAnimations provideBraneDorNewRouter(
      BraneDorNewPresentationModule offersModule, AppNavigator navigator) {
    // checkNotNullFromProvides rejects a null from the module by throwing NullPointerException.
    return Preconditions.checkNotNullFromProvides(offersModule.provideBraneDorNewRouter(navigator));
  }
}
