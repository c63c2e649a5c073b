/*
 * Builds a RecipeEventPresenter2 for Dagger from a RecipeEventModule and eight providers. create()
 * stores them. Each get() then takes one fresh value from every provider and passes all eight, in
 * the constructor's order, to the module's provideRecipeEventMainPresenter through the static
 * method of the same name. Nothing is cached, so each get() asks the module again.
 */
package app.di.recipeevent3;

import app.device.DeviceInfo;

import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.utils.GamePreferences;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import recipeevent.RecipeEventPresenter2;
import recipeevent.RecipeEventView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RecipeEventMainPresenterFactory implements Factory<RecipeEventPresenter2> {
  private final RecipeEventModule module;

  private final Provider<RecipeEventService> recipeEventProvider;

  /**
   * The field names here do not match their types: routerProvider yields a RecipeEventView, and
   * trackerProvider yields a DeviceInfo. Each value reaches the module by its position in the
   * call, not by its name.
   */
  private final Provider<RecipeEventView> routerProvider;

  private final Provider<GameInteractor> activityProvider;

  private final Provider<GameModelFactory> fragmentProvider;

  private final Provider<GamePreferences> utilsProvider;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<DeviceInfo> trackerProvider;

  /**
   * The constructor is private, so create() is the only way to obtain a factory.
   */
  private RecipeEventMainPresenterFactory(RecipeEventModule module,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<RecipeEventView> routerProvider, Provider<GameInteractor> activityProvider,
      Provider<GameModelFactory> fragmentProvider, Provider<GamePreferences> utilsProvider,
      Provider<BillingSystem> billingProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<DeviceInfo> trackerProvider) {
    this.module = module;
    this.recipeEventProvider = recipeEventProvider;
    this.routerProvider = routerProvider;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
    this.utilsProvider = utilsProvider;
    this.billingProvider = billingProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static RecipeEventMainPresenterFactory create(RecipeEventModule module,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<RecipeEventView> routerProvider, Provider<GameInteractor> activityProvider,
      Provider<GameModelFactory> fragmentProvider, Provider<GamePreferences> utilsProvider,
      Provider<BillingSystem> billingProvider, Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<DeviceInfo> trackerProvider) {
    return new RecipeEventMainPresenterFactory(module, recipeEventProvider, routerProvider, activityProvider, fragmentProvider, utilsProvider, billingProvider, analyticsProvider, trackerProvider);
  }

  /**
   * Takes already-built values in the order the module method expects, so a caller holding them
   * can build the presenter without any providers.
   */
  public static RecipeEventPresenter2 provideRecipeEventMainPresenter(RecipeEventModule module,
      RecipeEventService recipeEvent, RecipeEventView router, GameInteractor activity,
      GameModelFactory fragment, GamePreferences utils, BillingSystem billing,
      EvritoAnalyticsManager analytics, DeviceInfo tracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideRecipeEventMainPresenter(recipeEvent, router, activity, fragment, utils, billing, analytics, tracker));
  }

  @Override
  public RecipeEventPresenter2 get() {
    // All eight providers are called on every get(), left to right, before the module method runs.
    return provideRecipeEventMainPresenter(module, recipeEventProvider.get(), routerProvider.get(), activityProvider.get(), fragmentProvider.get(), utilsProvider.get(), billingProvider.get(), analyticsProvider.get(), trackerProvider.get());
  }
}
