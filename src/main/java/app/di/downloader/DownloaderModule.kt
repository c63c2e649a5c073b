package app.di.downloader

import android.content.Context
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.LowMemoryChecker
import com.rentania.mpuzzle.android.market.downloader.NotificationChecker
import com.rentania.mpuzzle.android.market.downloader.PackDownloadSaverImpl
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader
import com.rentania.mpuzzle.android.market.downloader.PackageSaver
import com.rentania.mpuzzle.android.market.downloader.ShopPackageDownloader
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepositoryImpl
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore

/**
 * The pack downloader's parts: fetching a pack, saving it, the free-space check and the record of
 * failed downloads.
 */
class DownloaderModule {

    fun provideLowMemoryNotifier(context: Context): NotificationChecker = LowMemoryChecker(context)

    fun providePackDownloader(apiServers: ApiServers): PackageDownloader = ShopPackageDownloader(apiServers)

    fun providePackDownloadSaver(database: SocialPuzzleStore, stats: StatsRepository): PackageSaver =
        PackDownloadSaverImpl(database, stats)

    fun provideFailedDownloadRepository(context: Context): FailedDownloadRepository =
        FailedDownloadRepositoryImpl(context)
}
