/*
 * Dagger factory for GetPuzzleModelsUseCase. get() resolves the shop repository and two puzzle
 * repository providers and passes them with the AppServicesModule to the static
 * provideGetPuzzleModelsUseCase, which calls the module's provideSinglePuzzleModelsUseCase. Each
 * get() makes a new module call, and nothing is cached here.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryProvider implements Factory<GetPuzzleModelsUseCase> {
   private final AppServicesModule module;
   private final Provider<ShopRepository> shopRepositoryProvider;
   private final Provider<PuzzleRepository3> puzzleRepository3Provider;
   private final Provider<PuzzleRepository2> puzzleRepository2Provider;

   /**
    * Private; only create builds instances, and the providers stay unresolved until get() runs.
    */
   private RepositoryProvider(AppServicesModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<PuzzleRepository3> puzzleRepository3Provider, Provider<PuzzleRepository2> puzzleRepository2Provider) {
      this.module = module;
      this.shopRepositoryProvider = shopRepositoryProvider;
      this.puzzleRepository3Provider = puzzleRepository3Provider;
      this.puzzleRepository2Provider = puzzleRepository2Provider;
   }

   public static RepositoryProvider create(AppServicesModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<PuzzleRepository3> puzzleRepository3Provider, Provider<PuzzleRepository2> puzzleRepository2Provider) {
      return new RepositoryProvider(module, shopRepositoryProvider, puzzleRepository3Provider, puzzleRepository2Provider);
   }

   public static GetPuzzleModelsUseCase provideGetPuzzleModelsUseCase(AppServicesModule module, ShopRepository shopRepository, PuzzleRepository3 puzzleRepository3, PuzzleRepository2 puzzleRepository2) {
      // Whatever provideSinglePuzzleModelsUseCase returns becomes the factory's result, and a null
      // result raises a NullPointerException through checkNotNullFromProvides.
      return Preconditions.checkNotNullFromProvides(module.provideSinglePuzzleModelsUseCase(shopRepository, puzzleRepository3, puzzleRepository2));
   }

   @Override
   public GetPuzzleModelsUseCase get() {
      // Providers resolve in parameter order, starting with the shop repository.
      return provideGetPuzzleModelsUseCase(this.module, this.shopRepositoryProvider.get(), this.puzzleRepository3Provider.get(), this.puzzleRepository2Provider.get());
   }
}
