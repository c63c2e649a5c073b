package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class InteractorFactory implements DaggerFactory<RecipeView> {
   private final RecipeEventMainComponent module;
   private final InstanceProvider<RecipeEventManager> getRecipeEventManagerProvider;
   private final InstanceProvider<RecipeEventNavigator> getRecipeEventNavigatorProvider;
   private final InstanceProvider<GameInteractor> getGameRouterProvider;
   private final InstanceProvider<GameModelFactory> getGameModelCreatorProvider;
   private final InstanceProvider<DifficultyPrefs> getPuzzleGameModelCreatorProvider;
   private final InstanceProvider<BillingSystem2> getBillingManagerProvider;
   private final InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider;
   private final InstanceProvider<DeviceHelper> getDeviceSettingHelperProvider;

   private InteractorFactory(RecipeEventMainComponent module, InstanceProvider<RecipeEventManager> getRecipeEventManagerProvider, InstanceProvider<RecipeEventNavigator> getRecipeEventNavigatorProvider, InstanceProvider<GameInteractor> getGameRouterProvider, InstanceProvider<GameModelFactory> getGameModelCreatorProvider, InstanceProvider<DifficultyPrefs> getPuzzleGameModelCreatorProvider, InstanceProvider<BillingSystem2> getBillingManagerProvider, InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider, InstanceProvider<DeviceHelper> getDeviceSettingHelperProvider) {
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

   public static InteractorFactory create(RecipeEventMainComponent module, InstanceProvider<RecipeEventManager> getRecipeEventManagerProvider, InstanceProvider<RecipeEventNavigator> getRecipeEventNavigatorProvider, InstanceProvider<GameInteractor> getGameRouterProvider, InstanceProvider<GameModelFactory> getGameModelCreatorProvider, InstanceProvider<DifficultyPrefs> getPuzzleGameModelCreatorProvider, InstanceProvider<BillingSystem2> getBillingManagerProvider, InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider, InstanceProvider<DeviceHelper> getDeviceSettingHelperProvider) {
      return new InteractorFactory(module, getRecipeEventManagerProvider, getRecipeEventNavigatorProvider, getGameRouterProvider, getGameModelCreatorProvider, getPuzzleGameModelCreatorProvider, getBillingManagerProvider, getAnalyticsManagerProvider, getDeviceSettingHelperProvider);
   }

   public static RecipeView provideInstance(RecipeEventMainComponent module, RecipeEventManager recipeEventManager, RecipeEventNavigator recipeEventNavigator, GameInteractor gameInteractor, GameModelFactory gameModelFactory, DifficultyPrefs difficultyPrefs, BillingSystem2 billingSystem, AnalyticsManager analyticsManager, DeviceHelper deviceHelper) {
      return Preconditions.checkNotNull(module.provide(recipeEventManager, recipeEventNavigator, gameInteractor, gameModelFactory, difficultyPrefs, billingSystem, analyticsManager, deviceHelper));
   }

   @Override
   public RecipeView get() {
      return provideInstance(this.module, getRecipeEventManagerProvider.get(), getRecipeEventNavigatorProvider.get(), getGameRouterProvider.get(), getGameModelCreatorProvider.get(), getPuzzleGameModelCreatorProvider.get(), getBillingManagerProvider.get(), getAnalyticsManagerProvider.get(), getDeviceSettingHelperProvider.get());
   }
}
