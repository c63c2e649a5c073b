/*
 * Dagger factory that builds a DialogView from a ComponentModule and four dependency providers.
 * get pulls one value from each provider in field order and passes them to provideInstance.
 * provideInstance delegates to module.provide and rejects a null result. create is the only way to
 * obtain the factory, because the constructor is private.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ComponentFactory implements Factory<DialogView> {
   private final ComponentModule module;
   private final Provider<AdsMediation> getMpConnectionProvider;
   private final Provider<AnalyticsManager> getAnalyticsManagerProvider;
   private final Provider<AdDisableOfferProvider> getPackagePreferencesProvider;
   private final Provider<StartConditionsInteractor> getRunningParamsProvider;

   private ComponentFactory(ComponentModule module, Provider<AdsMediation> getMpConnectionProvider, Provider<AnalyticsManager> getAnalyticsManagerProvider, Provider<AdDisableOfferProvider> getPackagePreferencesProvider, Provider<StartConditionsInteractor> getRunningParamsProvider) {
      super();
      this.module = module;
      this.getMpConnectionProvider = getMpConnectionProvider;
      this.getAnalyticsManagerProvider = getAnalyticsManagerProvider;
      this.getPackagePreferencesProvider = getPackagePreferencesProvider;
      this.getRunningParamsProvider = getRunningParamsProvider;
   }

   public static ComponentFactory create(ComponentModule module, Provider<AdsMediation> getMpConnectionProvider, Provider<AnalyticsManager> getAnalyticsManagerProvider, Provider<AdDisableOfferProvider> getPackagePreferencesProvider, Provider<StartConditionsInteractor> getRunningParamsProvider) {
      return new ComponentFactory(module, getMpConnectionProvider, getAnalyticsManagerProvider, getPackagePreferencesProvider, getRunningParamsProvider);
   }

   public static DialogView provideInstance(ComponentModule module, AdsMediation adsMediation, AnalyticsManager analyticsManager, AdDisableOfferProvider adDisableOfferProvider, StartConditionsInteractor startConditionsInteractor) {
      // checkNotNull throws NullPointerException if module.provide returns null, so callers never
      // receive a null DialogView.
      return Preconditions.checkNotNull(module.provide(adsMediation, analyticsManager, adDisableOfferProvider, startConditionsInteractor));
   }

   @Override
   public DialogView get() {
      // Every call asks each provider again, so whether instances are shared depends on how the
      // providers themselves are scoped.
      return provideInstance(this.module, getMpConnectionProvider.get(), getAnalyticsManagerProvider.get(), getPackagePreferencesProvider.get(), getRunningParamsProvider.get());
   }
}
