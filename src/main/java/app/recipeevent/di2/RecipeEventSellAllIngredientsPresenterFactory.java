package app.recipeevent.di2;

import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;

import presenter.SellAllIngredientsPresenter;
import presenter.SellAllIngredientsRouter;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Builds the sell-all-ingredients presenter from the recipe event service and its router.
 */
public final class RecipeEventSellAllIngredientsPresenterFactory
    implements b_2<SellAllIngredientsPresenter> {
  private final RecipeEventModule module;

  private final e_2<RecipeEventService> recipeEvent;

  private final e_2<SellAllIngredientsRouter> router;

  private RecipeEventSellAllIngredientsPresenterFactory(
      RecipeEventModule module,
      e_2<RecipeEventService> recipeEvent,
      e_2<SellAllIngredientsRouter> router) {
    this.module = module;
    this.recipeEvent = recipeEvent;
    this.router = router;
  }

  @Override
  public SellAllIngredientsPresenter get() {
    // Both dependencies are resolved on every call, the service first and then the router. Any
    // sharing of instances comes from the holders, not from this factory.
    return provideRecipeEventSellAllIngredientsPresenter(module, recipeEvent.get(), router.get());
  }

  public static RecipeEventSellAllIngredientsPresenterFactory create(
      RecipeEventModule module,
      e_2<RecipeEventService> recipeEvent,
      e_2<SellAllIngredientsRouter> router) {
    return new RecipeEventSellAllIngredientsPresenterFactory(module, recipeEvent, router);
  }

  /**
   * Static entry point for callers that already hold the module and both dependencies.
   */
  public static SellAllIngredientsPresenter provideRecipeEventSellAllIngredientsPresenter(
      RecipeEventModule instance,
      RecipeEventService recipeEvent,
      SellAllIngredientsRouter router) {
    return d_2.checkNotNullFromProvides(instance.provideRecipeEventSellAllIngredientsPresenter(recipeEvent, router));
  }
}
