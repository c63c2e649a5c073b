/*
 * Supplies ResetMelriTecInfo from two providers, one for the data store and one for the holder,
 * whose values go to the module's provideResetMelriTecInfoData. create stores the module and both
 * providers. Each get call fetches both values afresh and routes them through the static helper,
 * which throws NullPointerException on a null module result.
 */
package injection.melritec;

import com.evrito.feature.melritec.data.MelriTecDataHolder;
import com.evrito.feature.melritec.data.MelriTecDataStore;
import com.evrito.feature.melritec.domain.ResetMelriTecInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Dagger factory for ResetMelriTecInfo, built from the data store and the holder supplied
 * as infoScheduler.
 */
public final class ResetMelriTecInfoDataFactory implements Factory<ResetMelriTecInfo> {
  private final MelriTecModule module;

  private final Provider<MelriTecDataStore> dataStore;

  private final Provider<MelriTecDataHolder> infoScheduler;

  private ResetMelriTecInfoDataFactory(MelriTecModule module,
      Provider<MelriTecDataStore> dataStore,
      Provider<MelriTecDataHolder> infoScheduler) {
    this.module = module;
    this.dataStore = dataStore;
    this.infoScheduler = infoScheduler;
  }

  public static ResetMelriTecInfoDataFactory create(MelriTecModule module,
      Provider<MelriTecDataStore> dataStore,
      Provider<MelriTecDataHolder> infoScheduler) {
    return new ResetMelriTecInfoDataFactory(module, dataStore, infoScheduler);
  }

  /**
   * Lets callers that already hold both dependencies build the object without a factory; the store
   * comes first and the holder second, matching the module method.
   */
  public static ResetMelriTecInfo provideResetMelriTecInfoData(
      MelriTecModule instance, MelriTecDataStore dataStore,
      MelriTecDataHolder infoScheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideResetMelriTecInfoData(dataStore, infoScheduler));
  }

  @Override
  public ResetMelriTecInfo get() {
    return provideResetMelriTecInfoData(module, dataStore.get(), infoScheduler.get());
  }
}
