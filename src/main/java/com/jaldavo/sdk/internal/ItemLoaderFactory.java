/*
 * Dagger Factory that builds an ItemLoader through AppServicesModule.provideConfigManager, feeding
 * it a GameConfigsManager and an EventRepository taken from providers. create only stores the
 * module and both providers, and nothing is resolved until get() runs.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ItemLoaderFactory implements Factory<ItemLoader> {
   private final AppServicesModule module;
   private final Provider<GameConfigsManager> gameConfigsManagerProvider;
   /**
    * Resolved together with the GameConfigsManager provider on each get(); this factory caches
    * neither result.
    */
   private final Provider<EventRepository> eventRepositoryProvider;

   private ItemLoaderFactory(AppServicesModule module, Provider<GameConfigsManager> gameConfigsManagerProvider, Provider<EventRepository> eventRepositoryProvider) {
      this.module = module;
      this.gameConfigsManagerProvider = gameConfigsManagerProvider;
      this.eventRepositoryProvider = eventRepositoryProvider;
   }

   public static ItemLoaderFactory create(AppServicesModule module, Provider<GameConfigsManager> gameConfigsManagerProvider, Provider<EventRepository> eventRepositoryProvider) {
      return new ItemLoaderFactory(module, gameConfigsManagerProvider, eventRepositoryProvider);
   }

   /**
    * Works without a factory instance once the dependencies are resolved. The module's result
    * still passes through Preconditions.checkNotNull.
    */
   public static ItemLoader provide(AppServicesModule module, GameConfigsManager gameConfigsManager, EventRepository eventRepository) {
      return Preconditions.checkNotNull(module.provideConfigManager(gameConfigsManager, eventRepository));
   }

   @Override
   public ItemLoader get() {
      // Each call asks both providers again and delegates to provide, so whether the same
      // ItemLoader comes back depends on the module and the providers, not on this factory.
      return provide(this.module, this.gameConfigsManagerProvider.get(), this.eventRepositoryProvider.get());
   }
}
