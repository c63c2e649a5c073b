/*
 * A Dagger factory for TermsOfUseConfigProvider, which TermsOfUseModule builds from a
 * GameConfigsManager. Unlike the AppModule factories here, it holds a TermsOfUseModule. get()
 * resolves the configs manager provider and calls provideTermsOfUseConfigProvider, which throws
 * NullPointerException on a null result.
 */
package app.di4;

import com.rentania.data.TermsOfUseConfigProvider;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TermsOfUseConfigProviderFactory implements Factory<TermsOfUseConfigProvider> {
  private final TermsOfUseModule module;
  private final Provider<GameConfigsManager> configsManagerProvider;

  private TermsOfUseConfigProviderFactory(TermsOfUseModule module, Provider<GameConfigsManager> configsManagerProvider) {
    this.module = module;
    this.configsManagerProvider = configsManagerProvider;
  }

  public static TermsOfUseConfigProviderFactory create(TermsOfUseModule module, Provider<GameConfigsManager> configsManagerProvider) {
    return new TermsOfUseConfigProviderFactory(module, configsManagerProvider);
  }

  public static TermsOfUseConfigProvider provideTermsOfUseConfigProvider(TermsOfUseModule module, GameConfigsManager configsManager) {
    return Preconditions.checkNotNullFromProvides(module.provideTermsOfUseConfigProvider(configsManager));
  }

  @Override
  public TermsOfUseConfigProvider get() {
    // The config provider returned here is one of the two input types that
    // TermsOfUseManagerFactory takes.
    return provideTermsOfUseConfigProvider(this.module, this.configsManagerProvider.get());
  }
}
