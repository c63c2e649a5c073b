/*
 * Builds the QualaVanDataStore for Dagger: create stores the module and a Context provider, and
 * each get reads a Context from that provider and passes it through the static
 * provideQualaVanDataStore to the module.
 */
package qualavan.di;

import android.content.Context;

public final class QualaVanDataStoreFactory implements dagger.internal.Factory<com.evrito.feature.qualavan.data.QualaVanDataStore> {
  private final QualaVanModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private QualaVanDataStoreFactory(QualaVanModule module,
      dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public com.evrito.feature.qualavan.data.QualaVanDataStore get() {
    return provideQualaVanDataStore(module, contextProvider.get());
  }

  public static QualaVanDataStoreFactory create(QualaVanModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new QualaVanDataStoreFactory(module, contextProvider);
  }

  /**
   * Static, so a store can be built without a factory instance; checkNotNullFromProvides throws a
   * NullPointerException instead of returning a null from the module.
   */
  public static com.evrito.feature.qualavan.data.QualaVanDataStore provideQualaVanDataStore(QualaVanModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQualaVanDataStore(context));
  }
}
