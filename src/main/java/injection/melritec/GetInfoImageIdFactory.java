/*
 * Supplies GetMelriTecData by passing the data store from its provider to the module's
 * provideGetInfoImageIdUseCase. get resolves the provider on every call and delegates to the
 * static method, which throws NullPointerException if the module returns null.
 */
package injection.melritec;

import com.evrito.feature.melritec.data.MelriTecDataStore;
import com.evrito.feature.melritec.domain.GetMelriTecData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for GetMelriTecData, which needs only the data store besides the module.
 */
public final class GetInfoImageIdFactory implements Factory<GetMelriTecData> {
  private final MelriTecModule module;

  private final Provider<MelriTecDataStore> dataStore;

  private GetInfoImageIdFactory(MelriTecModule module,
      Provider<MelriTecDataStore> dataStore) {
    this.module = module;
    this.dataStore = dataStore;
  }

  public static GetInfoImageIdFactory create(MelriTecModule module,
      Provider<MelriTecDataStore> dataStore) {
    return new GetInfoImageIdFactory(module, dataStore);
  }

  /**
   * Usable without the factory object when a MelriTecDataStore is already in hand; it performs the
   * same null check as get.
   */
  public static GetMelriTecData provideGetInfoImageIdUseCase(MelriTecModule instance,
      MelriTecDataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetInfoImageIdUseCase(dataStore));
  }

  @Override
  public GetMelriTecData get() {
    return provideGetInfoImageIdUseCase(module, dataStore.get());
  }
}
