/*
 * Produces the WorkManager WorkerFactory and hands AppModule the download, skin, music, database,
 * analytics, notification and account services it needs. create() is the only way to build the
 * factory and takes the module plus one provider per dependency. get() resolves the providers and
 * forwards the instances to the static provideWorkerFactory, which returns the module's result
 * after Dagger's non-null check.
 */
package app.di4;

import androidx.work.WorkerFactory;
import app.download.ImageDownloader;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.downloader.NotificationChecker;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackageSaver;
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader;
import com.rentania.mpuzzle.android.sound.repository.MusicRepository;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import audio.MusicLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the WorkerFactory from eighteen dependencies through createWorkerFactory. Each
 * dependency is held as a provider, so none is resolved until get() runs. This class caches
 * neither the dependencies nor the result.
 */
public final class WorkerFactoryProviderFactory implements Factory<WorkerFactory> {
  /**
   * The module decides how the WorkerFactory is built; this class only gathers the arguments and
   * forwards them.
   */
  private final AppModule module;

  /**
   * ImageDownloader provider; it is resolved first in get() and passed first to
   * createWorkerFactory.
   */
  private final Provider<ImageDownloader> productRepository;

  /**
   * PackageSaver provider, second in both the resolve order and the module call.
   */
  private final Provider<PackageSaver> puzzleDownloader;

  /**
   * ProductRepository provider, third in the resolve order and among the module arguments.
   */
  private final Provider<ProductRepository> shopProductProvider;

  /**
   * PackDownloadEvents provider, fourth; it is resolved only after the first three succeed.
   */
  private final Provider<PackDownloadEvents> packDownloadQueue;

  /**
   * PackageDownloader provider, fifth in the resolve order and among the module arguments.
   */
  private final Provider<PackageDownloader> packDownloader;

  /**
   * NotificationChecker provider, sixth in the resolve order and among the module arguments.
   */
  private final Provider<NotificationChecker> resourceDownloader;

  /**
   * SkinDownloader provider, seventh in the resolve order and among the module arguments.
   */
  private final Provider<SkinDownloader> skinDownloader;

  /**
   * MusicRepository provider, eighth in the resolve order and among the module arguments.
   */
  private final Provider<MusicRepository> soundRepository;

  /**
   * MusicLogger provider, ninth in the resolve order and among the module arguments.
   */
  private final Provider<MusicLogger> configProvider;

  /**
   * SocialPuzzleStore provider, tenth in the resolve order and among the module arguments.
   */
  private final Provider<SocialPuzzleStore> databaseHelper;

  /**
   * FailedDownloadRepository provider, eleventh in the resolve order and among the module
   * arguments.
   */
  private final Provider<FailedDownloadRepository> downloadFailureHandler;

  /**
   * BaseAnalyticsManager provider, twelfth; it is separate from the EvritoAnalyticsManager
   * provider that is passed last.
   */
  private final Provider<BaseAnalyticsManager> analyticsManager;

  /**
   * LocalNotificationScheduleInteractor provider, thirteenth; the three notification fields are
   * told apart by their types, not their names.
   */
  private final Provider<LocalNotificationScheduleInteractor> notificationScheduler;

  /**
   * LocalNotificationSettings provider, fourteenth in the resolve order and among the module
   * arguments.
   */
  private final Provider<LocalNotificationSettings> notificationPresenter;

  /**
   * LocalNotificationScheduler provider, fifteenth in the resolve order and among the module
   * arguments.
   */
  private final Provider<LocalNotificationScheduler> notificationSettings;

  /**
   * ApiServers provider, sixteenth in the resolve order and among the module arguments.
   */
  private final Provider<ApiServers> evritoApi;

  /**
   * AccountDeleteManager provider, seventeenth in the resolve order and among the module
   * arguments.
   */
  private final Provider<AccountDeleteManager> evritoAccountManager;

  /**
   * EvritoAnalyticsManager provider, eighteenth and last; it is resolved only if all seventeen
   * before it succeed.
   */
  private final Provider<EvritoAnalyticsManager> evritoAnalyticsManager;

  /**
   * The constructor is private, so instances come only from create(). It stores each provider as
   * given without resolving or checking it, so a null provider fails only when get() dereferences
   * it.
   */
  private WorkerFactoryProviderFactory(AppModule module,
      Provider<ImageDownloader> productRepository, Provider<PackageSaver> puzzleDownloader,
      Provider<ProductRepository> shopProductProvider,
      Provider<PackDownloadEvents> packDownloadQueue,
      Provider<PackageDownloader> packDownloader,
      Provider<NotificationChecker> resourceDownloader,
      Provider<SkinDownloader> skinDownloader, Provider<MusicRepository> soundRepository,
      Provider<MusicLogger> configProvider, Provider<SocialPuzzleStore> databaseHelper,
      Provider<FailedDownloadRepository> downloadFailureHandler,
      Provider<BaseAnalyticsManager> analyticsManager,
      Provider<LocalNotificationScheduleInteractor> notificationScheduler,
      Provider<LocalNotificationSettings> notificationPresenter,
      Provider<LocalNotificationScheduler> notificationSettings, Provider<ApiServers> evritoApi,
      Provider<AccountDeleteManager> evritoAccountManager,
      Provider<EvritoAnalyticsManager> evritoAnalyticsManager) {
    this.module = module;
    this.productRepository = productRepository;
    this.puzzleDownloader = puzzleDownloader;
    this.shopProductProvider = shopProductProvider;
    this.packDownloadQueue = packDownloadQueue;
    this.packDownloader = packDownloader;
    this.resourceDownloader = resourceDownloader;
    this.skinDownloader = skinDownloader;
    this.soundRepository = soundRepository;
    this.configProvider = configProvider;
    this.databaseHelper = databaseHelper;
    this.downloadFailureHandler = downloadFailureHandler;
    this.analyticsManager = analyticsManager;
    this.notificationScheduler = notificationScheduler;
    this.notificationPresenter = notificationPresenter;
    this.notificationSettings = notificationSettings;
    this.evritoApi = evritoApi;
    this.evritoAccountManager = evritoAccountManager;
    this.evritoAnalyticsManager = evritoAnalyticsManager;
  }

  /**
   * Each call resolves the eighteen providers left to right, from productRepository to
   * evritoAnalyticsManager. If one throws, the rest are skipped and createWorkerFactory is not
   * called. Whether repeated calls share instances depends on the providers, not on this class.
   */
  @Override
  public WorkerFactory get() {
    return provideWorkerFactory(module, productRepository.get(), puzzleDownloader.get(), shopProductProvider.get(), packDownloadQueue.get(), packDownloader.get(), resourceDownloader.get(), skinDownloader.get(), soundRepository.get(), configProvider.get(), databaseHelper.get(), downloadFailureHandler.get(), analyticsManager.get(), notificationScheduler.get(), notificationPresenter.get(), notificationSettings.get(), evritoApi.get(), evritoAccountManager.get(), evritoAnalyticsManager.get());
  }

  /**
   * The parameter order matches the private constructor. Every provider's type argument is
   * distinct and Java generics are invariant, so passing two providers in swapped positions fails
   * to compile.
   */
  public static WorkerFactoryProviderFactory create(AppModule module,
      Provider<ImageDownloader> productRepository, Provider<PackageSaver> puzzleDownloader,
      Provider<ProductRepository> shopProductProvider,
      Provider<PackDownloadEvents> packDownloadQueue,
      Provider<PackageDownloader> packDownloader,
      Provider<NotificationChecker> resourceDownloader,
      Provider<SkinDownloader> skinDownloader, Provider<MusicRepository> soundRepository,
      Provider<MusicLogger> configProvider, Provider<SocialPuzzleStore> databaseHelper,
      Provider<FailedDownloadRepository> downloadFailureHandler,
      Provider<BaseAnalyticsManager> analyticsManager,
      Provider<LocalNotificationScheduleInteractor> notificationScheduler,
      Provider<LocalNotificationSettings> notificationPresenter,
      Provider<LocalNotificationScheduler> notificationSettings, Provider<ApiServers> evritoApi,
      Provider<AccountDeleteManager> evritoAccountManager,
      Provider<EvritoAnalyticsManager> evritoAnalyticsManager) {
    return new WorkerFactoryProviderFactory(module, productRepository, puzzleDownloader, shopProductProvider, packDownloadQueue, packDownloader, resourceDownloader, skinDownloader, soundRepository, configProvider, databaseHelper, downloadFailureHandler, analyticsManager, notificationScheduler, notificationPresenter, notificationSettings, evritoApi, evritoAccountManager, evritoAnalyticsManager);
  }

  /**
   * Static entry for callers that already hold ready instances. The arguments are handed to
   * createWorkerFactory by position, so any change to its parameters must be mirrored here and in
   * get().
   */
  public static WorkerFactory provideWorkerFactory(AppModule module,
      ImageDownloader productRepository, PackageSaver puzzleDownloader,
      ProductRepository shopProductProvider, PackDownloadEvents packDownloadQueue,
      PackageDownloader packDownloader, NotificationChecker resourceDownloader,
      SkinDownloader skinDownloader, MusicRepository soundRepository,
      MusicLogger configProvider, SocialPuzzleStore databaseHelper,
      FailedDownloadRepository downloadFailureHandler, BaseAnalyticsManager analyticsManager,
      LocalNotificationScheduleInteractor notificationScheduler,
      LocalNotificationSettings notificationPresenter,
      LocalNotificationScheduler notificationSettings, ApiServers evritoApi,
      AccountDeleteManager evritoAccountManager, EvritoAnalyticsManager evritoAnalyticsManager) {
    // checkNotNullFromProvides throws NullPointerException if createWorkerFactory returns null, so
    // get() never returns null.
    return Preconditions.checkNotNullFromProvides(module.createWorkerFactory(productRepository, puzzleDownloader, shopProductProvider, packDownloadQueue, packDownloader, resourceDownloader, skinDownloader, soundRepository, configProvider, databaseHelper, downloadFailureHandler, analyticsManager, notificationScheduler, notificationPresenter, notificationSettings, evritoApi, evritoAccountManager, evritoAnalyticsManager));
  }
}
