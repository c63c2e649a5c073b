/*
 * Dagger factory that builds the sell-all-ingredients router from the app navigator. The navigator
 * is read from its provider on each get and passed to the module. The router type it produces is
 * the one the presenter factory in this package takes as input.
 */
package app.recipeevent.di2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import presenter.SellAllIngredientsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventSellAllIngredientsRouterFactory
    implements Factory<SellAllIngredientsRouter> {
  private final RecipeEventModule module;

  private final Provider<AppNavigator> navigation;

  private RecipeEventSellAllIngredientsRouterFactory(
      RecipeEventModule module, Provider<AppNavigator> navigation) {
    this.module = module;
    this.navigation = navigation;
  }

  @Override
  public SellAllIngredientsRouter get() {
    return provideRecipeEventSellAllIngredientsRouter(module, navigation.get());
  }

  public static RecipeEventSellAllIngredientsRouterFactory create(
      RecipeEventModule module, Provider<AppNavigator> navigation) {
    return new RecipeEventSellAllIngredientsRouterFactory(module, navigation);
  }

  public static SellAllIngredientsRouter provideRecipeEventSellAllIngredientsRouter(
      RecipeEventModule instance, AppNavigator navigation) {
    // A null router from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventSellAllIngredientsRouter(navigation));
  }
}
