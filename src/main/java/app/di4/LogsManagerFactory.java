/*
 * Supplies a LogsManager to the graph from ApiServers. The module and the ApiServers provider are
 * fixed at create. Each get() resolves the provider and routes through the static
 * provideLogsManager, which throws NullPointerException rather than return null.
 */
package app.di4;

import com.evrito.api.ApiServers;
import logs.LogsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LogsManagerFactory implements Factory<LogsManager> {
  private final AppModule appModule;

  private final Provider<ApiServers> apiServersProvider;

  private LogsManagerFactory(AppModule appModule, Provider<ApiServers> apiServersProvider) {
    this.appModule = appModule;
    this.apiServersProvider = apiServersProvider;
  }

  @Override
  public LogsManager get() {
    // ApiServers is looked up on every get(), so the factory holds no server object between calls.
    return provideLogsManager(appModule, apiServersProvider.get());
  }

  public static LogsManagerFactory create(AppModule appModule,
      Provider<ApiServers> apiServersProvider) {
    return new LogsManagerFactory(appModule, apiServersProvider);
  }

  public static LogsManager provideLogsManager(AppModule instance, ApiServers apiServers) {
    // The module method is createLogsManager. Its result is returned as LogsManager, so its
    // return type must stay assignable to LogsManager.
    return Preconditions.checkNotNullFromProvides(instance.createLogsManager(apiServers));
  }
}
