/*
 * Supplies WebShopPrefs for dependency injection by calling AppModule2.provideMarketPreferences,
 * which takes no inputs, on each get(); a null result becomes a NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.api.WebShopPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MarketPreferencesFactory implements Factory<WebShopPrefs> {
  private final AppModule2 appModule;

  private MarketPreferencesFactory(AppModule2 appModule) {
    this.appModule = appModule;
  }

  @Override
  public WebShopPrefs get() {
    return provideMarketPreferences(appModule);
  }

  public static MarketPreferencesFactory create(AppModule2 appModule) {
    return new MarketPreferencesFactory(appModule);
  }

  /**
   * Static, so it can be called without a factory instance.
   */
  public static WebShopPrefs provideMarketPreferences(AppModule2 appModule) {
    return Preconditions.checkNotNullFromProvides(appModule.provideMarketPreferences());
  }
}
