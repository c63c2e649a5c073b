/*
 * Builds WorkManager workers together with their dependencies, since the default reflection-based
 * creation can only call a (Context, WorkerParameters) constructor. WorkManager passes the
 * worker's fully qualified class name to createWorker. That method matches the name against each
 * supported worker class and passes in the repositories, notifiers, downloaders and analytics
 * managers held from the constructor. Seven worker types are handled, and any other name yields
 * null. The factory keeps no state beyond these references.
 */
package app.work2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import audio.MusicLogger
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.market.downloader.NotificationChecker
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadWork
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader
import com.rentania.mpuzzle.android.market.downloader.PackageNotifier
import com.rentania.mpuzzle.android.market.downloader.PackageSaver
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.market.downloader.images.ImagesDownloadWork
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderWork
import com.rentania.mpuzzle.android.sound.downloader.MusicDownloaderWork
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.user.AccountDeleteManager
import com.rentania.mpuzzle.android.user.DeleteAccountWork
import com.rentania.mpuzzle.android.user.notification.LocalNotificationCancelWork
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationWork
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.api.ApiServers
import app.download.ImageDownloader

/**
 * The two PackageNotifier parameters are kept apart, one for image downloads and one for pack
 * downloads, so each kind of download can be given its own instance.
 */
class DownloadWorkerFactory(
    private val imagesNotificationProvider: PackageNotifier,
    private val imagesDownloadManager: ImageDownloader,
    private val packDownloadSaver: PackageSaver,
    private val shopHelper: ProductRepository,
    private val packDownloadProgressPublisher: PackDownloadEvents,
    private val packDownloader: PackageDownloader,
    private val packNotificationProvider: PackageNotifier,
    private val lowMemoryNotifier: NotificationChecker,
    private val skinDownloader: SkinDownloader,
    private val musicRepository: MusicRepository,
    private val musicLogger: MusicLogger,
    private val packageRepository: SocialPuzzleStore,
    private val failedDownloadRepository: FailedDownloadRepository,
    private val baseAnalyticsManager: BaseAnalyticsManager,
    private val localNotificationScheduleInteractor: LocalNotificationScheduleInteractor,
    private val notificationSettings: LocalNotificationSettings,
    private val localNotificationScheduler: LocalNotificationScheduler,
    private val evritoApi: ApiServers,
    private val evritoAccountManager: AccountDeleteManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : WorkerFactory() {

    /**
     * Returning null lets WorkManager fall back to its default creation for classes not listed
     * here, which works only for workers with the plain two-argument constructor.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // Matching is on Class.name strings, so renaming or moving a worker class changes its key.
        // Requests that WorkManager already stored under the old name then no longer reach this
        // branch.
        return when (workerClassName) {
            ImagesDownloadWork::class.java.name -> {
                ImagesDownloadWork(
                    appContext,
                    workerParameters,
                    imagesNotificationProvider,
                    imagesDownloadManager
                )
            }
            // Named arguments keep the many dependencies from being swapped by position. The
            // PackageNotifier passed here is packNotificationProvider, not
            // imagesNotificationProvider.
            PackDownloadWork::class.java.name -> {
                PackDownloadWork(
                    context = appContext,
                    workerParams = workerParameters,
                    downloadProgressPublisher = packDownloadProgressPublisher,
                    downloadNotificationManager = packNotificationProvider,
                    packageDownloader = packDownloader,
                    packageSaver = packDownloadSaver,
                    productRepository = shopHelper,
                    notificationChecker = lowMemoryNotifier,
                    socialPuzzleStore = packageRepository,
                    failedDownloadRepository = failedDownloadRepository,
                    analyticsManager = baseAnalyticsManager,
                    evritoAnalyticsManager = evritoAnalyticsManager,
                )
            }
            // Besides the standard arguments, the skin and music workers take only their own
            // downloader, repository or logger.
            SkinDownloaderWork::class.java.name -> {
                SkinDownloaderWork(appContext, workerParameters, skinDownloader)
            }
            MusicDownloaderWork::class.java.name -> {
                MusicDownloaderWork(appContext, workerParameters, musicRepository, musicLogger)
            }
            // Account deletion gets the API servers and AccountDeleteManager, and shares no
            // dependencies with the download workers.
            DeleteAccountWork::class.java.name -> {
                DeleteAccountWork(appContext, workerParameters, evritoApi, evritoAccountManager)
            }
            // This worker and LocalNotificationCancelWork receive the same
            // localNotificationScheduler reference, so scheduling and cancelling go through one
            // scheduler object.
            LocalNotificationWork::class.java.name -> {
                LocalNotificationWork(
                    appContext,
                    workerParameters,
                    localNotificationScheduleInteractor,
                    notificationSettings,
                    localNotificationScheduler
                )
            }
            LocalNotificationCancelWork::class.java.name -> {
                LocalNotificationCancelWork(
                    appContext,
                    workerParameters,
                    localNotificationScheduler
                )
            }
            else -> null
        }
    }
}
