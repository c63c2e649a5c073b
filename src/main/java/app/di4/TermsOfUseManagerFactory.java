package app.di4;

import com.rentania.data.TermsOfUseConfigProvider;
import com.rentania.data.TermsOfUseDataStore;
import com.rentania.domain.ConfirmationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tk.e_2;

/**
 * Produces the ConfirmationGate from the config provider and the data store, both fetched on every
 * get().
 */
public final class TermsOfUseManagerFactory implements Factory<ConfirmationGate> {
  private final TermsOfUseModule module;
  private final e_2<TermsOfUseConfigProvider> configProviderProvider;
  private final e_2<TermsOfUseDataStore> dataStoreProvider;

  private TermsOfUseManagerFactory(TermsOfUseModule module, e_2<TermsOfUseConfigProvider> configProviderProvider, e_2<TermsOfUseDataStore> dataStoreProvider) {
    this.module = module;
    this.configProviderProvider = configProviderProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static TermsOfUseManagerFactory create(TermsOfUseModule module, e_2<TermsOfUseConfigProvider> configProviderProvider, e_2<TermsOfUseDataStore> dataStoreProvider) {
    return new TermsOfUseManagerFactory(module, configProviderProvider, dataStoreProvider);
  }

  /**
   * Passes the config provider first and the data store second to the module. A null result throws
   * NullPointerException.
   */
  public static ConfirmationGate provideTermsOfUseManager(TermsOfUseModule module, TermsOfUseConfigProvider configProvider, TermsOfUseDataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseManager(configProvider, dataStore));
  }

  @Override
  public ConfirmationGate get() {
    // If the config provider's get() throws, the data store is never requested.
    return provideTermsOfUseManager(this.module, this.configProviderProvider.get(), this.dataStoreProvider.get());
  }
}
