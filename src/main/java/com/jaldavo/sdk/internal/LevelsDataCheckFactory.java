/*
 * Produces a LevelsDataCheck for Dagger from an API client and an app data store. create keeps the
 * ServiceModule2 module and both providers. get resolves the providers on every call and passes
 * the results to provide, which obtains the object from the module's provideSessionManager method
 * and throws if that returns null.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class LevelsDataCheckFactory implements Factory<LevelsDataCheck> {
   private final ServiceModule2 module;
   private final Provider<ApiClient> apiClient;
   private final Provider<AppDataStore> appDataStore;

   private LevelsDataCheckFactory(ServiceModule2 module, Provider<ApiClient> apiClient, Provider<AppDataStore> appDataStore) {
      this.module = module;
      this.apiClient = apiClient;
      this.appDataStore = appDataStore;
   }

   public static LevelsDataCheckFactory create(ServiceModule2 module, Provider<ApiClient> apiClient, Provider<AppDataStore> appDataStore) {
      return new LevelsDataCheckFactory(module, apiClient, appDataStore);
   }

   public static LevelsDataCheck provide(ServiceModule2 module, ApiClient apiClient, AppDataStore appDataStore) {
      return Preconditions.checkNotNull(module.provideSessionManager(apiClient, appDataStore));
   }

   @Override
   public LevelsDataCheck get() {
      return provide(this.module, this.apiClient.get(), this.appDataStore.get());
   }
}
