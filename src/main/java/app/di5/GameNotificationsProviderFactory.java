/*
 * Produces the NotificationsDataSource by calling AppModule.provideGameNotificationsProvider with
 * a notification repository, API servers, a config-flow repository and a LanviTecStaticDao. create
 * records the module and four providers. get resolves them in that order and hands them to the
 * static provideGameNotificationsProvider, which also serves direct calls with prebuilt values.
 * The result is the same type GameNotificationManagerFactory takes as its notifications input.
 */
package app.di5;

import com.rentania.mpuzzle.android.market.notification.NotificationRepository;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.notifications.NotificationsDataSource;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the NotificationsDataSource. The LanviTecStaticDao dependency is held under the name
 * databaseProvider.
 */
public final class GameNotificationsProviderFactory implements Factory<NotificationsDataSource> {
  private final AppModule module;

  private final Provider<NotificationRepository> notificationSourceProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  private final Provider<LanviTecStaticDao> databaseProvider;

  /**
   * Private, so create is the only way to build one; the constructor resolves nothing, so
   * construction does not touch any dependency.
   */
  private GameNotificationsProviderFactory(AppModule module,
      Provider<NotificationRepository> notificationSourceProvider,
      Provider<ApiServers> apiProvider, Provider<ConfigFlowRepository> configFlowProvider,
      Provider<LanviTecStaticDao> databaseProvider) {
    this.module = module;
    this.notificationSourceProvider = notificationSourceProvider;
    this.apiProvider = apiProvider;
    this.configFlowProvider = configFlowProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public NotificationsDataSource get() {
    // Each get re-resolves all four providers; this class keeps no result between calls.
    return provideGameNotificationsProvider(module, notificationSourceProvider.get(), apiProvider.get(), configFlowProvider.get(), databaseProvider.get());
  }

  public static GameNotificationsProviderFactory create(AppModule module,
      Provider<NotificationRepository> notificationSourceProvider,
      Provider<ApiServers> apiProvider, Provider<ConfigFlowRepository> configFlowProvider,
      Provider<LanviTecStaticDao> databaseProvider) {
    return new GameNotificationsProviderFactory(module, notificationSourceProvider, apiProvider, configFlowProvider, databaseProvider);
  }

  public static NotificationsDataSource provideGameNotificationsProvider(AppModule instance,
      NotificationRepository notificationSource, ApiServers api,
      ConfigFlowRepository configFlow, LanviTecStaticDao database) {
    // A null from the module aborts with NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameNotificationsProvider(notificationSource, api, configFlow, database));
  }
}
