/*
 * Dagger Factory that keeps an AppDependencyModule and a GameConfigsManager provider so that
 * DiscountsProvider is built lazily; no instance is cached here.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

/**
 * Produces a DiscountsProvider through AppDependencyModule.createGameConfigSource.
 * GameConfigsManager is read from its provider on every get(), and the result passes through
 * Preconditions.checkNotNull.
 */
public final class DiscountsProviderFactory implements Factory<DiscountsProvider> {
   private final AppDependencyModule module;
   /**
    * Queried only inside get(), never in the constructor, so the dependency is not resolved until
    * a DiscountsProvider is requested.
    */
   private final Provider<GameConfigsManager> gameConfigsManagerProvider;

   private DiscountsProviderFactory(AppDependencyModule module, Provider<GameConfigsManager> gameConfigsManagerProvider) {
      this.module = module;
      this.gameConfigsManagerProvider = gameConfigsManagerProvider;
   }

   public static DiscountsProviderFactory create(AppDependencyModule module, Provider<GameConfigsManager> gameConfigsManagerProvider) {
      return new DiscountsProviderFactory(module, gameConfigsManagerProvider);
   }

   /**
    * Static entry point that needs no factory instance; Preconditions.checkNotNull throws
    * NullPointerException when the module returns null, so callers never receive null.
    */
   public static DiscountsProvider provide(AppDependencyModule module, GameConfigsManager gameConfigsManager) {
      return Preconditions.checkNotNull(module.createGameConfigSource(gameConfigsManager));
   }

   @Override
   public DiscountsProvider get() {
      return provide(this.module, this.gameConfigsManagerProvider.get());
   }
}
