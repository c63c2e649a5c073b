/*
 * Supplies a QualaVanSkinProvider for Dagger from a QualaVanDataStore: get resolves the data store
 * provider on every call and passes the result through the static provideQualaVanSkinProvider to
 * the module.
 */
package qualavan.di;

import com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider;

public final class QualaVanSkinProviderFactory implements dagger.internal.Factory<com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider> {
  private final QualaVanModule module;

  /**
   * Read on each get rather than once here, so the data store is resolved only when a skin
   * provider is requested.
   */
  private final dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider;

  private QualaVanSkinProviderFactory(QualaVanModule module,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider get() {
    return provideQualaVanSkinProvider(module, dataStoreProvider.get());
  }

  public static QualaVanSkinProviderFactory create(QualaVanModule module,
      dagger.internal.Provider<com.evrito.feature.qualavan.data.QualaVanDataStore> dataStoreProvider) {
    return new QualaVanSkinProviderFactory(module, dataStoreProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null.
   */
  public static com.evrito.feature.qualavan.data.skin.QualaVanSkinProvider provideQualaVanSkinProvider(QualaVanModule instance, com.evrito.feature.qualavan.data.QualaVanDataStore dataStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideQualaVanSkinProvider(dataStore));
  }
}
