/*
 * Turns an Android Context into an EventStore for the graph: get() resolves the context provider
 * and passes the context to the static provideIngaRepository.
 */
package app.di4;

import android.content.Context;

import com.rentania.mpuzzle.database.EventStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies EventStore by delegating to AppModule.createIngaEventStore. It holds no EventStore of
 * its own.
 */
public final class IngaRepositoryFactory implements Factory<EventStore> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  private IngaRepositoryFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventStore get() {
    // The context is read from its provider on every call, so the Context the graph supplies at
    // that moment is the one handed to the module.
    return provideIngaRepository(appModule, contextProvider.get());
  }

  public static IngaRepositoryFactory create(AppModule appModule,
      Provider<Context> contextProvider) {
    return new IngaRepositoryFactory(appModule, contextProvider);
  }

  public static EventStore provideIngaRepository(AppModule instance, Context context) {
    // A null module result throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createIngaEventStore(context));
  }
}
