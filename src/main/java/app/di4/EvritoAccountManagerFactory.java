package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the AccountDeleteManager returned by the module's createAccountDeleteManager, which takes a
 * Context, GameSettings and ApiServers.
 */
public final class EvritoAccountManagerFactory implements Factory<AccountDeleteManager> {
  private final AppModule module;

  private final Provider<Context> context;

  private final Provider<GameSettings> gameSettings;

  private final Provider<ApiServers> evritoApi;

  private EvritoAccountManagerFactory(AppModule module, Provider<Context> context,
      Provider<GameSettings> gameSettings, Provider<ApiServers> evritoApi) {
    this.module = module;
    this.context = context;
    this.gameSettings = gameSettings;
    this.evritoApi = evritoApi;
  }

  /**
   * Resolves context, gameSettings and evritoApi in that order on every call. If one provider
   * throws, the later ones are not asked and the module is not called.
   */
  @Override
  public AccountDeleteManager get() {
    return provideEvritoAccountManager(module, context.get(), gameSettings.get(), evritoApi.get());
  }

  public static EvritoAccountManagerFactory create(AppModule module, Provider<Context> context,
      Provider<GameSettings> gameSettings, Provider<ApiServers> evritoApi) {
    return new EvritoAccountManagerFactory(module, context, gameSettings, evritoApi);
  }

  public static AccountDeleteManager provideEvritoAccountManager(AppModule module, Context context,
      GameSettings gameSettings, ApiServers evritoApi) {
    return Preconditions.checkNotNullFromProvides(module.createAccountDeleteManager(context, gameSettings, evritoApi));
  }
}
