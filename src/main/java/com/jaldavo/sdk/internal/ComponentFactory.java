package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

public final class ComponentFactory implements DaggerFactory<DialogView> {
   private final ComponentModule module;
   private final InstanceProvider<AdsMediation> getMpConnectionProvider;
   private final InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider;
   private final InstanceProvider<AdDisableOfferProvider> getPackagePreferencesProvider;
   private final InstanceProvider<StartConditionsInteractor> getRunningParamsProvider;

   private ComponentFactory(ComponentModule module, InstanceProvider<AdsMediation> getMpConnectionProvider, InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider, InstanceProvider<AdDisableOfferProvider> getPackagePreferencesProvider, InstanceProvider<StartConditionsInteractor> getRunningParamsProvider) {
      super();
      this.module = module;
      this.getMpConnectionProvider = getMpConnectionProvider;
      this.getAnalyticsManagerProvider = getAnalyticsManagerProvider;
      this.getPackagePreferencesProvider = getPackagePreferencesProvider;
      this.getRunningParamsProvider = getRunningParamsProvider;
   }

   public static ComponentFactory create(ComponentModule module, InstanceProvider<AdsMediation> getMpConnectionProvider, InstanceProvider<AnalyticsManager> getAnalyticsManagerProvider, InstanceProvider<AdDisableOfferProvider> getPackagePreferencesProvider, InstanceProvider<StartConditionsInteractor> getRunningParamsProvider) {
      return new ComponentFactory(module, getMpConnectionProvider, getAnalyticsManagerProvider, getPackagePreferencesProvider, getRunningParamsProvider);
   }

   public static DialogView provideInstance(ComponentModule module, AdsMediation adsMediation, AnalyticsManager analyticsManager, AdDisableOfferProvider adDisableOfferProvider, StartConditionsInteractor startConditionsInteractor) {
      return Preconditions.checkNotNull(module.provide(adsMediation, analyticsManager, adDisableOfferProvider, startConditionsInteractor));
   }

   @Override
   public DialogView get() {
      return provideInstance(this.module, getMpConnectionProvider.get(), getAnalyticsManagerProvider.get(), getPackagePreferencesProvider.get(), getRunningParamsProvider.get());
   }
}
