/*
 * Supplies a SellIngredientsPresenter by resolving a CreditedPopupListener, the recipe event
 * service and the analytics manager, then passing them to RecipeEventSellModule. The listener
 * comes from presenterProvider, whose type matches what RecipeEventSellRouterFactory produces.
 * Each get call resolves all three providers and calls the module again, and a null from the
 * module raises an exception.
 */
package app.recipe2;

import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import app.di.injectors.CreditedPopupListener;
import app.di.injectors.SellIngredientsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventSellPresenterFactory implements Factory<SellIngredientsPresenter> {
  private final RecipeEventSellModule module;

  private final Provider<CreditedPopupListener> presenterProvider;

  private final Provider<RecipeEventService> eventStoreProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private RecipeEventSellPresenterFactory(RecipeEventSellModule module,
      Provider<CreditedPopupListener> presenterProvider,
      Provider<RecipeEventService> eventStoreProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public SellIngredientsPresenter get() {
    return provideRecipeEventSellRecipeIngredientsPresenter(module, presenterProvider.get(), eventStoreProvider.get(), analyticsProvider.get());
  }

  public static RecipeEventSellPresenterFactory create(RecipeEventSellModule module,
      Provider<CreditedPopupListener> presenterProvider,
      Provider<RecipeEventService> eventStoreProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new RecipeEventSellPresenterFactory(module, presenterProvider, eventStoreProvider, analyticsProvider);
  }

  /**
   * Static entry that forwards already resolved values in the module's parameter order and applies
   * the same null check as get.
   */
  public static SellIngredientsPresenter provideRecipeEventSellRecipeIngredientsPresenter(
      RecipeEventSellModule instance, CreditedPopupListener presenter,
      RecipeEventService eventStore, EvritoAnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecipeEventSellRecipeIngredientsPresenter(presenter, eventStore, analytics));
  }
}
