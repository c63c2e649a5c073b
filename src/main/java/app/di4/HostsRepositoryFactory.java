/*
 * Wraps AppModule's HostsRepository creation in a Factory so the graph can request it, fetching
 * ApiServers first and then calling the module.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces HostsRepository via module.createHostsRepository, with ApiServers resolved on each get().
 */
public final class HostsRepositoryFactory implements Factory<HostsRepository> {
  private final AppModule module;

  private final Provider<ApiServers> api;

  /**
   * Private; create is the public entry point.
   */
  private HostsRepositoryFactory(AppModule module, Provider<ApiServers> api) {
    this.module = module;
    this.api = api;
  }

  @Override
  public HostsRepository get() {
    // No repository is kept here, so each call asks the module again.
    return provideHostsRepository(module, api.get());
  }

  public static HostsRepositoryFactory create(AppModule module, Provider<ApiServers> api) {
    return new HostsRepositoryFactory(module, api);
  }

  /**
   * Null from createHostsRepository fails fast with NullPointerException.
   */
  public static HostsRepository provideHostsRepository(AppModule module, ApiServers api) {
    return Preconditions.checkNotNullFromProvides(module.createHostsRepository(api));
  }
}
