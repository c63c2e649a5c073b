/*
 * Decides when to auto-download the current month's daily puzzle pack and keeps the related
 * daily-screen state in GameSettings. autoDownloadCurrentMonthProduct checks eligibility on an IO
 * thread. It then asks the download manager, on the main thread, to prepare the pack and waits for
 * that pack's finish event. The finish event records the code in settings, sets the info flag and
 * publishes the code on autoDownloadMonthProductSubject. isTimeShowAutoDownloadedProductInfo later
 * reads that flag and onShowMonthProduct clears it, while onDailyOpened and
 * isDailyScreenLastOpenedToday share one date string.
 */
package com.rentania.mpuzzle.android.interactor

import io.reactivex.Single
import io.reactivex.Maybe
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.DownloadCallback
import com.rentania.mpuzzle.android.market.downloader.PackDownloadFinished
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CalendarUtils
import com.rentania.utils.CrashLogger
import com.rentania.utils.PurchaseUtils
import com.rentania.utils.TimeUtils
import io.reactivex.subjects.Subject
import app.puzzle.model.Product
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DailyInteractorImpl(
    private val packagesRepository: SocialPuzzleStore,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val packDownloadProgressPublisher: PackDownloadEvents,
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val dataController: ShopRepository
) : DailyInteractor {
    private val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.US)
    /**
     * Formatted once at construction, so an instance kept past midnight still compares against the
     * earlier day.
     */
    private val todayDate = dateFormat.format(Date())

    /**
     * Emits a product code each time an auto-downloaded pack finishes; a PublishSubject gives late
     * subscribers none of the earlier codes.
     */
    override val autoDownloadMonthProductSubject: Subject<String> = io.reactivex.subjects.PublishSubject.create()

    private fun prepareMonthProductDownload(product: Product) {
        // If the product has no purchase method, nothing is prepared and no event is published.
        val purchaseMethod = PurchaseUtils.getPurchaseMethodForProduct(product)
        purchaseMethod?.let { method ->
            val prepareInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(
                product.code,
                method
            )
            downloadManager.prepareDownloadPackage(billingSystem, prepareInfo, object : DownloadCallback {
                override fun onSuccess() {
                    // takeUntil passes the matching finish event downstream and then completes, so
                    // this subscription ends once this pack finishes; events for other packs are
                    // dropped by the same check in subscribe.
                    packDownloadProgressPublisher.packDownloadActionSubject
                        .takeUntil { action -> product.code == action.packId && action is PackDownloadFinished }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe { action ->
                            if (product.code == action.packId && action is PackDownloadFinished) {
                                // Storing the code makes isAutoDownloadNeeded skip this product
                                // from now on and lets isLastAutoDownloadRecent look it up.
                                appSettings.lastAutoDownloadedMonthProduct = product.code
                                appSettings.needAutoDownloadedMonthProductInfo = true
                                autoDownloadMonthProductSubject.onNext(product.code)
                            }
                        }
                }

                override fun onFail(throwable: Throwable) {
                    CrashLogger.logException(throwable)
                }
            })
        }
    }

    /**
     * The eligibility check reads the store and the download manager on the IO scheduler, and
     * preparation runs on the main thread; an empty Maybe leads to no call.
     */
    override fun autoDownloadCurrentMonthProduct() {
        createMonthProductSingle()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { product: Product -> prepareMonthProductDownload(product) }
    }

    /**
     * All four must hold: the pack is not stored, it is not the last auto-downloaded code, it is
     * not already downloading or preparing, and at least one non-tutorial puzzle is completed.
     */
    private fun isAutoDownloadNeeded(product: Product): Boolean {
        val isAlreadyDownloaded = packagesRepository.isPackageExist(product.code)
        val isAlreadyTriedToDownload = product.code == appSettings.lastAutoDownloadedMonthProduct
        val isAlreadyInPreparing = downloadManager.isDownloadOrPrepare(product.code)
        val isEnoughForAutoDownload = packagesRepository.getCompletedPuzzlesCountExcludeTutorial() >= 1

        return !isAlreadyDownloaded && !isAlreadyTriedToDownload
                && !isAlreadyInPreparing && isEnoughForAutoDownload
    }

    /**
     * Completes empty, not with an error, when there is no current month product or the product is
     * not eligible.
     */
    private fun createMonthProductSingle(): Maybe<Product> {
        return Maybe.create { emitter ->
            val currentMonthProduct = DailyMonthsManager.getCurrentMonthProduct()
            if (currentMonthProduct != null && isAutoDownloadNeeded(currentMonthProduct)) {
                emitter.onSuccess(currentMonthProduct)
            } else {
                emitter.onComplete()
            }
        }
    }

    override val autoDownloadedMonthProduct: String
        get() = appSettings.lastAutoDownloadedMonthProduct


    /**
     * True only if onDailyOpened stored the same yyyyMMdd string as this instance's todayDate.
     */
    override fun isDailyScreenLastOpenedToday(): Boolean {
        return appSettings.dailyScreenLastOpenDate == todayDate
    }

    override fun isNewDailyPictureExists(): Boolean {
        // Returns on the first unseen picture; an empty list gives false.
        for (dailyPicture in packagesRepository.getAllAvaildableAndNotChangedDailyPictures()) {
            if (!dailyPicture.wasSeen) {
                return true
            }
        }
        return false
    }

    /**
     * True only when the start conditions are met, the info flag set on download finish is still
     * on, and that download is recent.
     */
    override fun isTimeShowAutoDownloadedProductInfo(): Single<Boolean> {
        return startConditionsInteractor.isDailyPuzzlesStartConditionsMet()
            .map { isStartConditionsMet ->
                isStartConditionsMet && appSettings.needAutoDownloadedMonthProductInfo && isLastAutoDownloadRecent()
            }
    }

    private fun isLastAutoDownloadRecent(): Boolean {
        return dataController.getProduct(appSettings.lastAutoDownloadedMonthProduct)?.let { product ->
            val calendar = Calendar.getInstance()
            // Recent means DailyMonthsManager relates the product to the current date and today is
            // day 1 to 7 of the month; an unknown product code gives false.
            DailyMonthsManager.isProductRelateToDate(product, calendar) && CalendarUtils.getDay(calendar) <= 7
        } ?: false
    }

    /**
     * Gives false when there is no current month product or no stored package info for it; the
     * return inside the inline let exits the whole method.
     */
    override fun isTodayPuzzleCompleted(): Boolean {
        val currentMonthProduct = DailyMonthsManager.getCurrentMonthProduct()
        currentMonthProduct?.let { product ->
            packagesRepository.getPackageInfo(product.code)?.let { packageInfo ->
                val step = DailyMonthsManager.getDaysAmount(packageInfo)
                val puzzlesAmount = packageInfo.countPuzzles
                val dayCurrent = TimeUtils.getCurrentDayOfMonth() - 1
                var completed = 0
                // step must be positive, otherwise building the progression throws
                // IllegalArgumentException.
                for (i in dayCurrent until puzzlesAmount step step) {
                    if (packageInfo.puzzles[i].completeness.isHaveCompletedLevel()) {
                        completed++
                    }
                }
                return completed == puzzlesAmount / step
            }
        }
        return false
    }

    override fun onDailyOpened() {
        // Stores the date taken at construction, not the current clock.
        appSettings.dailyScreenLastOpenDate = todayDate
    }

    override fun onShowMonthProduct(productCode: String) {
        // Only showing the auto-downloaded product clears the info flag; any other code leaves the
        // flag set.
        if (productCode == appSettings.lastAutoDownloadedMonthProduct) {
            appSettings.needAutoDownloadedMonthProductInfo = false
        }
    }

    companion object {
        /**
         * Pattern for todayDate and dailyScreenLastOpenDate; Locale.US keeps the digits ASCII
         * whatever the device locale.
         */
        const val DATE_FORMAT = "yyyyMMdd"
    }
}
