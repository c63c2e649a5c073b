/*
 * Supplies a NotificationBuilderFactory to a Dagger graph by delegating to LocalNotifierModule.
 * The six providers stay unresolved until get(). get() pulls one value from each and passes them,
 * with the module, to the static provide method. That method calls the module and rejects a null
 * result. No instance is cached here, so whether callers share one builder factory depends on how
 * the enclosing component scopes this binding.
 */
package app.notification.di;

import com.rentania.domain.CharityEventManager;
import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.notification.builders.LocalNotificationBuilderHelper;
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilderFactory;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.sollavex.domain.SollaVexController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationBuilderFactoryFactory implements Factory<NotificationBuilderFactory> {
  /**
   * Module instance whose provideLocalNotificationBuilderFactory does the actual construction; the
   * same instance is reused for every get() call.
   */
  private final LocalNotifierModule module;

  private final Provider<LocalNotificationBuilderHelper> builderHelperProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<GameInteractor> configProvider;

  private final Provider<CharityEventManager> domainProvider;

  private final Provider<SollaVexController> sollaVexProvider;

  private final Provider<LocalNotificationSettings> settingsProvider;

  private NotificationBuilderFactoryFactory(LocalNotifierModule module,
      Provider<LocalNotificationBuilderHelper> builderHelperProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<GameInteractor> configProvider,
      Provider<CharityEventManager> domainProvider,
      Provider<SollaVexController> sollaVexProvider,
      Provider<LocalNotificationSettings> settingsProvider) {
    this.module = module;
    this.builderHelperProvider = builderHelperProvider;
    this.databaseProvider = databaseProvider;
    this.configProvider = configProvider;
    this.domainProvider = domainProvider;
    this.sollaVexProvider = sollaVexProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public NotificationBuilderFactory get() {
    // Each call resolves all six providers afresh, left to right in Java argument order, so a
    // provider that throws stops the chain before the module is reached.
    return provideLocalNotificationBuilderFactory(module, builderHelperProvider.get(), databaseProvider.get(), configProvider.get(), domainProvider.get(), sollaVexProvider.get(), settingsProvider.get());
  }

  /**
   * The only way to obtain an instance, since the constructor is private; the providers are stored
   * here but none of them is invoked until get().
   */
  public static NotificationBuilderFactoryFactory create(LocalNotifierModule module,
      Provider<LocalNotificationBuilderHelper> builderHelperProvider,
      Provider<SocialPuzzleStore> databaseProvider, Provider<GameInteractor> configProvider,
      Provider<CharityEventManager> domainProvider,
      Provider<SollaVexController> sollaVexProvider,
      Provider<LocalNotificationSettings> settingsProvider) {
    return new NotificationBuilderFactoryFactory(module, builderHelperProvider, databaseProvider, configProvider, domainProvider, sollaVexProvider, settingsProvider);
  }

  /**
   * Usable without any Provider when the caller already holds the inputs; checkNotNullFromProvides
   * throws a NullPointerException if the module returns null, so this path never hands back null.
   */
  public static NotificationBuilderFactory provideLocalNotificationBuilderFactory(
      LocalNotifierModule instance, LocalNotificationBuilderHelper builderHelper,
      SocialPuzzleStore database, GameInteractor config, CharityEventManager domain,
      SollaVexController sollaVex, LocalNotificationSettings settings) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalNotificationBuilderFactory(builderHelper, database, config, domain, sollaVex, settings));
  }
}
