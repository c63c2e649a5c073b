/*
 * Supplies a CreditedPopupListener by taking an AppNavigator from its provider and passing it to
 * RecipeEventSellModule.provideRecipeEventSellIngredientsRouter. Every get call resolves the
 * navigator and asks the module again. A null result fails in checkNotNullFromProvides.
 */
package app.recipe2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import app.di.injectors.CreditedPopupListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventSellRouterFactory implements Factory<CreditedPopupListener> {
  private final RecipeEventSellModule module;

  private final Provider<AppNavigator> routerProvider;

  private RecipeEventSellRouterFactory(RecipeEventSellModule module,
      Provider<AppNavigator> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public CreditedPopupListener get() {
    return provideRecipeEventSellIngredientsRouter(module, routerProvider.get());
  }

  public static RecipeEventSellRouterFactory create(RecipeEventSellModule module,
      Provider<AppNavigator> routerProvider) {
    return new RecipeEventSellRouterFactory(module, routerProvider);
  }

  public static CreditedPopupListener provideRecipeEventSellIngredientsRouter(
      RecipeEventSellModule instance, AppNavigator router) {
    // Throws instead of returning null, so users of the listener never receive null from this
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventSellIngredientsRouter(router));
  }
}
