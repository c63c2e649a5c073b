/*
 * Builds the GameConfigsManager from five inputs: an app CoroutineScope, a Context, IngaAnalytics,
 * a ConfigFlowRepository and ApiServers. These are handed to AppModule.provideGameConfigsManager.
 * The constructor only stores the provider handles, and no input is resolved until get() runs. At
 * that point all five are fetched and the module's return value is null-checked.
 */
package app.di4;

import android.content.Context;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;

public final class GameConfigsManagerFactory implements Factory<GameConfigsManager> {

  /**
   * The module instance whose provideGameConfigsManager method does the real construction; it is
   * stored, not copied.
   */
  private final AppModule component;
  private final Provider<CoroutineScope> appCoroutineScope;
  private final Provider<Context> context;
  private final Provider<IngaAnalytics> adIngaManager;
  private final Provider<ConfigFlowRepository> configFlowManager;
  private final Provider<ApiServers> evritoApi;

  private GameConfigsManagerFactory(AppModule component,
      Provider<CoroutineScope> appCoroutineScope, Provider<Context> context,
      Provider<IngaAnalytics> adIngaManager,
      Provider<ConfigFlowRepository> configFlowManager, Provider<ApiServers> evritoApi) {
    this.component = component;
    this.appCoroutineScope = appCoroutineScope;
    this.context = context;
    this.adIngaManager = adIngaManager;
    this.configFlowManager = configFlowManager;
    this.evritoApi = evritoApi;
  }

  /**
   * Providers are resolved left to right in the module method's parameter order. For example, the
   * CoroutineScope is obtained before the Context, so a failure in an earlier provider stops the
   * later ones from running.
   */
  @Override
  public GameConfigsManager get() {
    return provideGameConfigsManager(component, appCoroutineScope.get(), context.get(),
        adIngaManager.get(), configFlowManager.get(), evritoApi.get());
  }

  /**
   * Static entry point that callers use in place of the private constructor; it only wraps the six
   * arguments without resolving them.
   */
  public static GameConfigsManagerFactory create(AppModule component,
      Provider<CoroutineScope> appCoroutineScope, Provider<Context> context,
      Provider<IngaAnalytics> adIngaManager,
      Provider<ConfigFlowRepository> configFlowManager, Provider<ApiServers> evritoApi) {
    return new GameConfigsManagerFactory(component, appCoroutineScope, context, adIngaManager,
        configFlowManager, evritoApi);
  }

  /**
   * Usable directly when all five values are already at hand. It throws a NullPointerException if
   * the module returns null.
   */
  public static GameConfigsManager provideGameConfigsManager(AppModule component,
      CoroutineScope appCoroutineScope, Context context,
      IngaAnalytics adIngaManager,
      ConfigFlowRepository configFlowManager, ApiServers evritoApi) {
    return Preconditions.checkNotNullFromProvides(component
        .provideGameConfigsManager(appCoroutineScope, context, adIngaManager, configFlowManager,
            evritoApi));
  }
}
