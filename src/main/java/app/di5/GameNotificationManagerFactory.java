/*
 * Creates the NotificationManager2 by forwarding seven dependencies to the same-named
 * AppModule.provideGameNotificationManager. They are a notifications data source, the puzzle
 * store, a LanviTec repository, API servers, game settings, a start-conditions checker and an
 * ActivationGate. The NotificationsDataSource is the type that GameNotificationsProviderFactory
 * supplies. create stores the module and the seven providers. get resolves them and calls the
 * static method, which null-checks what the module returns.
 */
package app.di5;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.lanvitec.LanviTecRepository;
import com.rentania.utils.notifications.NotificationManager2;
import com.rentania.utils.notifications.NotificationsDataSource;
import com.evrito.api.ApiServers;
import feed.activation.ActivationGate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameNotificationManagerFactory implements Factory<NotificationManager2> {
  private final AppModule module;

  private final Provider<NotificationsDataSource> notificationsProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<LanviTecRepository> lanviTecProvider;

  private final Provider<ApiServers> apiProvider;

  /**
   * The GameSettings provider is kept under the name constantsProvider and passed to the module as
   * constants.
   */
  private final Provider<GameSettings> constantsProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  /**
   * The ActivationGate provider is kept as clockProvider and passed on as the clock argument.
   */
  private final Provider<ActivationGate> clockProvider;

  private GameNotificationManagerFactory(AppModule module,
      Provider<NotificationsDataSource> notificationsProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<LanviTecRepository> lanviTecProvider, Provider<ApiServers> apiProvider,
      Provider<GameSettings> constantsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<ActivationGate> clockProvider) {
    this.module = module;
    this.notificationsProvider = notificationsProvider;
    this.databaseProvider = databaseProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.apiProvider = apiProvider;
    this.constantsProvider = constantsProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public NotificationManager2 get() {
    // Resolves all seven providers left to right on each call, before the module runs; this
    // factory retains no instance between calls.
    return provideGameNotificationManager(module, notificationsProvider.get(), databaseProvider.get(), lanviTecProvider.get(), apiProvider.get(), constantsProvider.get(), startConditionsProvider.get(), clockProvider.get());
  }

  public static GameNotificationManagerFactory create(AppModule module,
      Provider<NotificationsDataSource> notificationsProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<LanviTecRepository> lanviTecProvider, Provider<ApiServers> apiProvider,
      Provider<GameSettings> constantsProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<ActivationGate> clockProvider) {
    return new GameNotificationManagerFactory(module, notificationsProvider, databaseProvider, lanviTecProvider, apiProvider, constantsProvider, startConditionsProvider, clockProvider);
  }

  public static NotificationManager2 provideGameNotificationManager(AppModule instance,
      NotificationsDataSource notifications, SocialPuzzleStore database,
      LanviTecRepository lanviTec, ApiServers api, GameSettings constants,
      StartConditionsChecker startConditions, ActivationGate clock) {
    // The instance method of the same name on AppModule does the construction; this static method
    // only forwards the arguments in the same order and null-checks the return.
    return Preconditions.checkNotNullFromProvides(instance.provideGameNotificationManager(notifications, database, lanviTec, api, constants, startConditions, clock));
  }
}
