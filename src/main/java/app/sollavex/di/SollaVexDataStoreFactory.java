/*
 * Dagger factory that builds SollaVexStorage from an Android Context through the module's
 * provideSollaVexDataStore. Each get() fetches the Context and calls the module again, and a null
 * result makes checkNotNullFromProvides throw.
 */
package app.sollavex.di;

import android.content.Context;

import com.evrito.feature.sollavex.data.SollaVexStorage;

public final class SollaVexDataStoreFactory implements dagger.internal.Factory<SollaVexStorage> {
  private final SollaVexModule module;

  /**
   * SollaVexSkinProviderFactory and SollaVexManagerFactory both take a Provider of the
   * SollaVexStorage type this factory builds.
   */
  private final dagger.internal.Provider<Context> contextProvider;

  private SollaVexDataStoreFactory(SollaVexModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SollaVexStorage get() {
    return provideSollaVexDataStore(module, contextProvider.get());
  }

  public static SollaVexDataStoreFactory create(SollaVexModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new SollaVexDataStoreFactory(module, contextProvider);
  }

  public static SollaVexStorage provideSollaVexDataStore(SollaVexModule instance,
      Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexDataStore(context));
  }
}
