/*
 * Dagger factory that assembles a RecipeView from a RecipeEventMainComponent and eight dependency
 * providers. get resolves each provider once per call, in field order, and passes the values to
 * provideInstance. provideInstance calls module.provide and rejects a null result. create wraps
 * the private constructor, and provideInstance is static, so it can also be called with
 * dependencies that are already resolved.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InteractorFactory implements Factory<RecipeView> {
   private final RecipeEventMainComponent module;
   private final Provider<RecipeEventManager> getRecipeEventManagerProvider;
   private final Provider<RecipeEventNavigator> getRecipeEventNavigatorProvider;
   /**
    * Despite its name, this field supplies a GameInteractor, which becomes provide's third
    * argument.
    */
   private final Provider<GameInteractor> getGameRouterProvider;
   private final Provider<GameModelFactory> getGameModelCreatorProvider;
   /**
    * This field supplies DifficultyPrefs, whatever its name says, and it fills provide's fifth
    * argument.
    */
   private final Provider<DifficultyPrefs> getPuzzleGameModelCreatorProvider;
   private final Provider<BillingSystem2> getBillingManagerProvider;
   private final Provider<AnalyticsManager> getAnalyticsManagerProvider;
   private final Provider<DeviceHelper> getDeviceSettingHelperProvider;

   private InteractorFactory(RecipeEventMainComponent module, Provider<RecipeEventManager> getRecipeEventManagerProvider, Provider<RecipeEventNavigator> getRecipeEventNavigatorProvider, Provider<GameInteractor> getGameRouterProvider, Provider<GameModelFactory> getGameModelCreatorProvider, Provider<DifficultyPrefs> getPuzzleGameModelCreatorProvider, Provider<BillingSystem2> getBillingManagerProvider, Provider<AnalyticsManager> getAnalyticsManagerProvider, Provider<DeviceHelper> getDeviceSettingHelperProvider) {
      super();
      this.module = module;
      this.getRecipeEventManagerProvider = getRecipeEventManagerProvider;
      this.getRecipeEventNavigatorProvider = getRecipeEventNavigatorProvider;
      this.getGameRouterProvider = getGameRouterProvider;
      this.getGameModelCreatorProvider = getGameModelCreatorProvider;
      this.getPuzzleGameModelCreatorProvider = getPuzzleGameModelCreatorProvider;
      this.getBillingManagerProvider = getBillingManagerProvider;
      this.getAnalyticsManagerProvider = getAnalyticsManagerProvider;
      this.getDeviceSettingHelperProvider = getDeviceSettingHelperProvider;
   }

   public static InteractorFactory create(RecipeEventMainComponent module, Provider<RecipeEventManager> getRecipeEventManagerProvider, Provider<RecipeEventNavigator> getRecipeEventNavigatorProvider, Provider<GameInteractor> getGameRouterProvider, Provider<GameModelFactory> getGameModelCreatorProvider, Provider<DifficultyPrefs> getPuzzleGameModelCreatorProvider, Provider<BillingSystem2> getBillingManagerProvider, Provider<AnalyticsManager> getAnalyticsManagerProvider, Provider<DeviceHelper> getDeviceSettingHelperProvider) {
      return new InteractorFactory(module, getRecipeEventManagerProvider, getRecipeEventNavigatorProvider, getGameRouterProvider, getGameModelCreatorProvider, getPuzzleGameModelCreatorProvider, getBillingManagerProvider, getAnalyticsManagerProvider, getDeviceSettingHelperProvider);
   }

   public static RecipeView provideInstance(RecipeEventMainComponent module, RecipeEventManager recipeEventManager, RecipeEventNavigator recipeEventNavigator, GameInteractor gameInteractor, GameModelFactory gameModelFactory, DifficultyPrefs difficultyPrefs, BillingSystem2 billingSystem, AnalyticsManager analyticsManager, DeviceHelper deviceHelper) {
      // The argument order must match module.provide's parameter order. checkNotNull turns a null
      // result into a NullPointerException.
      return Preconditions.checkNotNull(module.provide(recipeEventManager, recipeEventNavigator, gameInteractor, gameModelFactory, difficultyPrefs, billingSystem, analyticsManager, deviceHelper));
   }

   @Override
   public RecipeView get() {
      // Java evaluates the arguments left to right, so if one provider throws, the later providers
      // are never asked. Each call repeats all eight lookups.
      return provideInstance(this.module, getRecipeEventManagerProvider.get(), getRecipeEventNavigatorProvider.get(), getGameRouterProvider.get(), getGameModelCreatorProvider.get(), getPuzzleGameModelCreatorProvider.get(), getBillingManagerProvider.get(), getAnalyticsManagerProvider.get(), getDeviceSettingHelperProvider.get());
   }
}
