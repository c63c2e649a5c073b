/*
 * Adapts TalmeTroModule.provideTalmeTroDataStore to the Factory interface. create stores the
 * module and the Context provider, and get() forwards the resolved Context. The static method lets
 * a caller that already has a Context bypass the factory.
 */
package app.di.talmetro;

import android.content.Context;

import com.rentania.mpuzzle.android.talmetro.TalmeTroStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for TalmeTroStorage. The module creates it from the Context resolved on each
 * get().
 */
public final class TalmeTroDataStoreProvider implements Factory<TalmeTroStorage> {
  private final TalmeTroModule module;

  private final Provider<Context> contextProvider;

  private TalmeTroDataStoreProvider(TalmeTroModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TalmeTroStorage get() {
    return provideTalmeTroDataStore(module, contextProvider.get());
  }

  public static TalmeTroDataStoreProvider create(TalmeTroModule module,
      Provider<Context> contextProvider) {
    return new TalmeTroDataStoreProvider(module, contextProvider);
  }

  public static TalmeTroStorage provideTalmeTroDataStore(
      TalmeTroModule instance, Context context) {
    // A null storage from the module becomes a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTalmeTroDataStore(context));
  }
}
