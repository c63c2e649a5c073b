package app.recipeevent.di2;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;

import presenter.SellAllIngredientsRouter;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Builds the sell-all-ingredients router around the app navigator.
 */
public final class RecipeEventSellAllIngredientsRouterFactory
    implements b_2<SellAllIngredientsRouter> {
  private final RecipeEventModule module;

  private final e_2<AppNavigator> navigation;

  private RecipeEventSellAllIngredientsRouterFactory(
      RecipeEventModule module, e_2<AppNavigator> navigation) {
    this.module = module;
    this.navigation = navigation;
  }

  @Override
  public SellAllIngredientsRouter get() {
    // The navigator is fetched again on each call, and the module is asked for a new router each
    // time. Nothing is kept here.
    return provideRecipeEventSellAllIngredientsRouter(module, navigation.get());
  }

  public static RecipeEventSellAllIngredientsRouterFactory create(
      RecipeEventModule module, e_2<AppNavigator> navigation) {
    return new RecipeEventSellAllIngredientsRouterFactory(module, navigation);
  }

  public static SellAllIngredientsRouter provideRecipeEventSellAllIngredientsRouter(
      RecipeEventModule instance, AppNavigator navigation) {
    return d_2.checkNotNullFromProvides(instance.provideRecipeEventSellAllIngredientsRouter(navigation));
  }
}
