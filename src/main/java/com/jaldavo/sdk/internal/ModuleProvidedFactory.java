/*
 * Supplies a ResultCallback6 for dependency injection. Each get takes a ProductRepository2 from
 * the provider and passes it to the module's provideCallback. A null from provideCallback makes
 * get throw instead of returning.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleProvidedFactory implements Factory<ResultCallback6> {
   /**
    * The module object itself, called directly on every get.
    */
   private final ProviderModule2 moduleProvider;
   private final Provider<ProductRepository2> contextProvider;

   private ModuleProvidedFactory(ProviderModule2 module, Provider<ProductRepository2> repositoryProvider) {
      this.moduleProvider = module;
      this.contextProvider = repositoryProvider;
   }

   public static ModuleProvidedFactory create(ProviderModule2 module, Provider<ProductRepository2> repositoryProvider) {
      return new ModuleProvidedFactory(module, repositoryProvider);
   }

   public static ResultCallback6 provideEntity(ProviderModule2 module, ProductRepository2 repository) {
      return Preconditions.checkNotNullFromProvides(module.provideCallback(repository));
   }

   @Override
   public ResultCallback6 get() {
      return provideEntity(this.moduleProvider, this.contextProvider.get());
   }
}
