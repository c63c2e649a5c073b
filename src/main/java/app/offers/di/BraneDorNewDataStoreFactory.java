/*
 * Wraps the module's BraneDorNewDataStore binding: get reads a Context from its provider each time
 * and passes it, with the module, to the static provide method, which calls the module and fails
 * on a null return.
 */
package app.offers.di;

import android.content.Context;

import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewDataStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the BraneDorNewDataStore, whose only input is the Context.
 */
public final class BraneDorNewDataStoreFactory implements Factory<BraneDorNewDataStore> {
  private final OffersSystemModule module;

  private final Provider<Context> contextProvider;

  private BraneDorNewDataStoreFactory(OffersSystemModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BraneDorNewDataStore get() {
    return provideBraneDorNewDataStore(module, contextProvider.get());
  }

  public static BraneDorNewDataStoreFactory create(OffersSystemModule module,
      Provider<Context> contextProvider) {
    return new BraneDorNewDataStoreFactory(module, contextProvider);
  }

  public static BraneDorNewDataStore provideBraneDorNewDataStore(
      OffersSystemModule instance, Context context) {
    // A null from the module becomes a NullPointerException here, rather than a null store
    // reaching whoever asked for it.
    return Preconditions.checkNotNullFromProvides(instance.provideBraneDorNewDataStore(context));
  }
}
