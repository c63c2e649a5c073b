/*
 * Dagger Factory that builds Logger10 through Logger10Module.provideLogger10 from five
 * dependencies, each held as a Provider. create merely stores the module and the providers. get()
 * resolves all five in a fixed order (game settings, start conditions interactor, shop repository,
 * game configs manager, rewards repository) and passes them to provide, which does the null check.
 * No result is cached, so each get() makes a new module call.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class Logger10Factory implements Factory<Logger10> {
   private final Logger10Module module;
   /**
    * Supplies the GameSettings that is passed as the first dependency argument of provideLogger10.
    */
   private final Provider<GameSettings> gamePreferencesProvider;
   private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;
   private final Provider<ShopRepository> shopRepositoryProvider;
   private final Provider<GameConfigsManager> gameConfigsManagerProvider;
   /**
    * Resolved last in get() and passed as the last argument of provideLogger10.
    */
   private final Provider<RewardsRepository2> rewardsRepositoryProvider;

   /**
    * Private, so instances come only through create; all six arguments are stored unchanged and
    * none is checked for null here.
    */
   private Logger10Factory(
      Logger10Module module,
      Provider<GameSettings> gamePreferencesProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<RewardsRepository2> rewardsRepositoryProvider
   ) {
      this.module = module;
      this.gamePreferencesProvider = gamePreferencesProvider;
      this.startConditionsInteractorProvider = startConditionsInteractorProvider;
      this.shopRepositoryProvider = shopRepositoryProvider;
      this.gameConfigsManagerProvider = gameConfigsManagerProvider;
      this.rewardsRepositoryProvider = rewardsRepositoryProvider;
   }

   public static Logger10Factory create(
      Logger10Module module,
      Provider<GameSettings> gamePreferencesProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<RewardsRepository2> rewardsRepositoryProvider
   ) {
      return new Logger10Factory(module, gamePreferencesProvider, startConditionsInteractorProvider, shopRepositoryProvider, gameConfigsManagerProvider, rewardsRepositoryProvider);
   }

   /**
    * Lets callers that already hold the five dependencies build a Logger10 without a factory
    * instance. Whatever the module returns goes through Preconditions.checkNotNull before
    * reaching the caller.
    */
   public static Logger10 provide(
      Logger10Module module,
      GameSettings gamePreferences,
      StartConditionsInteractor startConditionsInteractor,
      ShopRepository shopRepository,
      GameConfigsManager gameConfigsManager,
      RewardsRepository2 rewardsRepository
   ) {
      return Preconditions.checkNotNull(module.provideLogger10(gamePreferences, startConditionsInteractor, shopRepository, gameConfigsManager, rewardsRepository));
   }

   @Override
   public Logger10 get() {
      // Arguments are evaluated left to right, so a provider that throws aborts the build before
      // the module is called, and the providers after it are never queried.
      return provide(this.module, this.gamePreferencesProvider.get(), this.startConditionsInteractorProvider.get(), this.shopRepositoryProvider.get(), this.gameConfigsManagerProvider.get(), this.rewardsRepositoryProvider.get());
   }
}
