/*
 * Supplies CheckIsUserOldUseCase for dependency injection from four inputs: AsyncSettings,
 * ApiServers, WebShopPrefs and LoginDataStorage. get() resolves each provider from left to right
 * and forwards the values to AppModule2.provideCheckIsUserOldUseCase through the static method.
 * That method throws NullPointerException on a null result. AsyncSettings is the type
 * AppDataStoreFactory produces, so in a graph wiring the two together this factory depends on that
 * one.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.market.api.WebShopPrefs;
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CheckIsUserOldUseCaseFactory implements Factory<CheckIsUserOldUseCase> {
  private final AppModule2 appModule;

  /**
   * The source of AsyncSettings; get() resolves it first.
   */
  private final Provider<AsyncSettings> appDataStore;

  private final Provider<ApiServers> api;

  private final Provider<WebShopPrefs> marketPreferences;

  private final Provider<LoginDataStorage> legacyApi;

  private CheckIsUserOldUseCaseFactory(AppModule2 appModule, Provider<AsyncSettings> appDataStore,
      Provider<ApiServers> api, Provider<WebShopPrefs> marketPreferences,
      Provider<LoginDataStorage> legacyApi) {
    this.appModule = appModule;
    this.appDataStore = appDataStore;
    this.api = api;
    this.marketPreferences = marketPreferences;
    this.legacyApi = legacyApi;
  }

  @Override
  public CheckIsUserOldUseCase get() {
    return provideCheckIsUserOldUseCase(appModule, appDataStore.get(), api.get(), marketPreferences.get(), legacyApi.get());
  }

  public static CheckIsUserOldUseCaseFactory create(AppModule2 appModule,
      Provider<AsyncSettings> appDataStore, Provider<ApiServers> api,
      Provider<WebShopPrefs> marketPreferences, Provider<LoginDataStorage> legacyApi) {
    return new CheckIsUserOldUseCaseFactory(appModule, appDataStore, api, marketPreferences, legacyApi);
  }

  /**
   * Each parameter type is distinct, so passing the values in the wrong order fails to compile
   * rather than mixing them up.
   */
  public static CheckIsUserOldUseCase provideCheckIsUserOldUseCase(AppModule2 appModule,
      AsyncSettings appDataStore, ApiServers api, WebShopPrefs marketPreferences,
      LoginDataStorage legacyApi) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCheckIsUserOldUseCase(appDataStore, api, marketPreferences, legacyApi));
  }
}
