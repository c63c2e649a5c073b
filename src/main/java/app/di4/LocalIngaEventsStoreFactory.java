/*
 * Builds a LocalIngaEventsStore on top of an EventStore. get() resolves the EventStore provider
 * and forwards to the static provide method, which asks AppModule for the store and null-checks
 * it. Because the EventStore arrives through a provider, this factory depends only on that type
 * and not on how the store is built.
 */
package app.di4;

import com.rentania.mpuzzle.database.EventStore;
import com.rentania.utils.ad.inga.LocalIngaEventsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LocalIngaEventsStoreFactory implements Factory<LocalIngaEventsStore> {
  private final AppModule appModule;

  private final Provider<EventStore> ingaRepositoryProvider;

  private LocalIngaEventsStoreFactory(AppModule appModule,
      Provider<EventStore> ingaRepositoryProvider) {
    this.appModule = appModule;
    this.ingaRepositoryProvider = ingaRepositoryProvider;
  }

  @Override
  public LocalIngaEventsStore get() {
    // The EventStore is resolved on each get(), not when the factory is created.
    return provideLocalIngaEventsStore(appModule, ingaRepositoryProvider.get());
  }

  public static LocalIngaEventsStoreFactory create(AppModule appModule,
      Provider<EventStore> ingaRepositoryProvider) {
    return new LocalIngaEventsStoreFactory(appModule, ingaRepositoryProvider);
  }

  public static LocalIngaEventsStore provideLocalIngaEventsStore(AppModule instance,
      EventStore database) {
    // This calls createLocalIngaEventsStore, while IngaRepositoryFactory calls createIngaEventStore.
    // They are separate module methods.
    return Preconditions.checkNotNullFromProvides(instance.createLocalIngaEventsStore(database));
  }
}
