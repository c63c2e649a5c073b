/*
 * Dagger factory for the sell-all-ingredients presenter. Each get reads the recipe event service
 * and the router from their providers and passes both to the module's provider method. Because the
 * providers are read only in get, creating the factory resolves nothing. Each presenter receives
 * whatever the providers supply at that moment. The static provide method can be called directly
 * with instances the caller already holds.
 */
package app.recipeevent.di2;

import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;

import presenter.SellAllIngredientsPresenter;
import presenter.SellAllIngredientsRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventSellAllIngredientsPresenterFactory
    implements Factory<SellAllIngredientsPresenter> {
  private final RecipeEventModule module;

  private final Provider<RecipeEventService> recipeEvent;

  private final Provider<SellAllIngredientsRouter> router;

  private RecipeEventSellAllIngredientsPresenterFactory(
      RecipeEventModule module,
      Provider<RecipeEventService> recipeEvent,
      Provider<SellAllIngredientsRouter> router) {
    this.module = module;
    this.recipeEvent = recipeEvent;
    this.router = router;
  }

  @Override
  public SellAllIngredientsPresenter get() {
    // The service is resolved before the router, in argument order.
    return provideRecipeEventSellAllIngredientsPresenter(module, recipeEvent.get(), router.get());
  }

  public static RecipeEventSellAllIngredientsPresenterFactory create(
      RecipeEventModule module,
      Provider<RecipeEventService> recipeEvent,
      Provider<SellAllIngredientsRouter> router) {
    return new RecipeEventSellAllIngredientsPresenterFactory(module, recipeEvent, router);
  }

  public static SellAllIngredientsPresenter provideRecipeEventSellAllIngredientsPresenter(
      RecipeEventModule instance,
      RecipeEventService recipeEvent,
      SellAllIngredientsRouter router) {
    // A null presenter from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventSellAllIngredientsPresenter(recipeEvent, router));
  }
}
