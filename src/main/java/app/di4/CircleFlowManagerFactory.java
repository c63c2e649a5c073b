/*
 * Supplies CircleFlowManager for dependency injection by combining AsyncSettings and
 * GamePreferences in AppModule2.provideCircleFlowManager. get() pulls both values from their
 * providers, AsyncSettings first, and the static method throws NullPointerException if the module
 * hands back null.
 */
package app.di4;

import com.rentania.mpuzzle.android.circle.CircleFlowManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.utils.GamePreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CircleFlowManagerFactory implements Factory<CircleFlowManager> {
  private final AppModule2 appModule;

  private final Provider<AsyncSettings> appDataStore;

  private final Provider<GamePreferences> utils;

  /**
   * Private, so create is the only way to build this factory.
   */
  private CircleFlowManagerFactory(AppModule2 appModule, Provider<AsyncSettings> appDataStore,
      Provider<GamePreferences> utils) {
    this.appModule = appModule;
    this.appDataStore = appDataStore;
    this.utils = utils;
  }

  @Override
  public CircleFlowManager get() {
    // Nothing is cached here, so each call asks both providers and the module again.
    return provideCircleFlowManager(appModule, appDataStore.get(), utils.get());
  }

  public static CircleFlowManagerFactory create(AppModule2 appModule,
      Provider<AsyncSettings> appDataStore, Provider<GamePreferences> utils) {
    return new CircleFlowManagerFactory(appModule, appDataStore, utils);
  }

  public static CircleFlowManager provideCircleFlowManager(AppModule2 appModule,
      AsyncSettings appDataStore, GamePreferences utils) {
    return Preconditions.checkNotNullFromProvides(appModule.provideCircleFlowManager(appDataStore, utils));
  }
}
