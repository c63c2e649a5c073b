/*
 * Turns a downloaded picture set into a stored package: builds package info from the unpacked
 * directory, checks its puzzle count, copies product fields onto it, saves it with its pictures,
 * then merges server completion stats. Returns the id and completion flag, or null for a broken
 * pack.
 */
package com.rentania.mpuzzle.android.market.downloader

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import kotlinx.coroutines.runBlocking
import app.localization.PackageFactory
import app.localization.PackageType
import app.puzzle.model.isLocationEvent

/**
 * Распаковывает набор картинок в пакет, сохраняет пазлы в БД
 * Возвращает результат загрузки либо null в случае неудачи
 */
class PackDownloadSaverImpl(
        private val packagesRepository: SocialPuzzleStore,
        private val statsManager: StatsRepository
) : PackageSaver {

    override fun savePackage(
            pack: DownloadPackage,
            result: ProductPictureSet
    ): PackageDownloadState? {
        val product = pack.product
        val locationRelated = product.isLocationEvent
        // Location-event products skip the count check below.
        val packageInfo = PackageFactory.createExternalPackageInfo(result.packageDir, PackageType.EXTERNAL, !locationRelated)
        if (!locationRelated) {
            // Example: 20 expected pictures but 18 parsed puzzles logs the exception and returns
            // null with nothing saved.
            if (packageInfo.puzzles.size != product.pictureCount) {
                val e = BrokenPackageException(product.code, product.pictureCount, packageInfo.puzzles.size)
                CrashLogger.logException(e)
                return null
            }
        }
        // Category 19 is passed to the stats call as the daily flag.
        val isDailyPack = product.categoryId == 19
        packageInfo.categoryId = product.categoryId.toLong()
        packageInfo.shopType = product.type
        val purchaseValue = pack.purchaseInfo.purchaseMethod
        val isSubscribePack = BillingHelper.PurchaseType.SUBSCRIBE == purchaseValue
        packageInfo.setSubscribe(isSubscribePack)
        // Puzzles get the subscription flag too, before the save.
        if (isSubscribePack) {
            packageInfo.puzzles.forEach { p -> p.setIsSubscribe(true) }
        }
        packageInfo.timeCreated = product.createdAt.time
        val pictures = result.pictures
        packagesRepository.savePackageInfoWithPictures(packageInfo, pictures)
        val packageId = packageInfo.getId()

        // runBlocking holds the calling thread until the stats call returns.
        runBlocking {
            statsManager.addServerCompletenessInfoToPackage(packageInfo, isDailyPack)
        }

        return PackageDownloadState(packageId, packageInfo.isCompleted())
    }
}
