/*
 * A Dagger factory that yields a ConfirmationGate from TermsOfUseModule.provideTermsOfUseManager,
 * which combines a TermsOfUseConfigProvider and a TermsOfUseDataStore. Those two inputs are the
 * types that TermsOfUseConfigProviderFactory and TermsOfUseDataStoreFactory produce in this
 * package. get() resolves the config provider first and then the data store, and the static method
 * throws NullPointerException if the module returns null.
 */
package app.di4;

import com.rentania.data.TermsOfUseConfigProvider;
import com.rentania.data.TermsOfUseDataStore;
import com.rentania.domain.ConfirmationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TermsOfUseManagerFactory implements Factory<ConfirmationGate> {
  private final TermsOfUseModule module;
  private final Provider<TermsOfUseConfigProvider> configProviderProvider;
  /**
   * Both providers stay unresolved until get(), so creating this factory builds neither input.
   */
  private final Provider<TermsOfUseDataStore> dataStoreProvider;

  private TermsOfUseManagerFactory(TermsOfUseModule module, Provider<TermsOfUseConfigProvider> configProviderProvider, Provider<TermsOfUseDataStore> dataStoreProvider) {
    this.module = module;
    this.configProviderProvider = configProviderProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static TermsOfUseManagerFactory create(TermsOfUseModule module, Provider<TermsOfUseConfigProvider> configProviderProvider, Provider<TermsOfUseDataStore> dataStoreProvider) {
    return new TermsOfUseManagerFactory(module, configProviderProvider, dataStoreProvider);
  }

  public static ConfirmationGate provideTermsOfUseManager(TermsOfUseModule module, TermsOfUseConfigProvider configProvider, TermsOfUseDataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseManager(configProvider, dataStore));
  }

  @Override
  public ConfirmationGate get() {
    return provideTermsOfUseManager(this.module, this.configProviderProvider.get(), this.dataStoreProvider.get());
  }
}
