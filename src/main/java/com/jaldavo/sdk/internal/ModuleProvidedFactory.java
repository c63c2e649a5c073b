package com.jaldavo.sdk.internal;

public final class ModuleProvidedFactory implements W51<ResultCallback6> {
   private final ProviderModule2 moduleProvider;
   private final xl3<ProductRepository2> contextProvider;

   private ModuleProvidedFactory(ProviderModule2 module, xl3<ProductRepository2> repositoryProvider) {
      this.moduleProvider = module;
      this.contextProvider = repositoryProvider;
   }

   public static ModuleProvidedFactory create(ProviderModule2 module, xl3<ProductRepository2> repositoryProvider) {
      return new ModuleProvidedFactory(module, repositoryProvider);
   }

   public static ResultCallback6 provideEntity(ProviderModule2 module, ProductRepository2 repository) {
      return ue3.e(module.provideCallback(repository));
   }

   @Override
   public ResultCallback6 get() {
      return provideEntity(this.moduleProvider, this.contextProvider.get());
   }
}
