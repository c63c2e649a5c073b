/*
 * Builds a PiecesSortingDataFactory from an Android Context and a GameConfigsManager. create
 * captures AppModule2 and both providers. get() resolves the context and then the configs, and
 * hands them to the static provide method, which forwards to the module and null-checks what it
 * returns.
 */
package app.di4;

import android.content.Context;

import com.rentania.mpuzzle.android.PiecesSortingDataFactory;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PiecesSortingDataProviderFactory implements
    Factory<PiecesSortingDataFactory> {
  private final AppModule2 module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies GameConfigsManager, which is passed as the module's legacyConfigs argument.
   */
  private final Provider<GameConfigsManager> legacyConfigsProvider;

  private PiecesSortingDataProviderFactory(AppModule2 module,
      Provider<Context> contextProvider, Provider<GameConfigsManager> legacyConfigsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.legacyConfigsProvider = legacyConfigsProvider;
  }

  @Override
  public PiecesSortingDataFactory get() {
    // Both values are fetched anew on every call, and the factory caches neither them nor the
    // result.
    return providePiecesSortingDataFactory(module, contextProvider.get(), legacyConfigsProvider.get());
  }

  public static PiecesSortingDataProviderFactory create(AppModule2 module,
      Provider<Context> contextProvider, Provider<GameConfigsManager> legacyConfigsProvider) {
    return new PiecesSortingDataProviderFactory(module, contextProvider, legacyConfigsProvider);
  }

  public static PiecesSortingDataFactory providePiecesSortingDataFactory(
      AppModule2 instance, Context context, GameConfigsManager legacyConfigs) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePiecesSortingDataFactory(context, legacyConfigs));
  }
}
