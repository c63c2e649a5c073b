/*
 * Builds the gift product presenter for one product. The constructor fixes the coroutine scope,
 * product code, gift config, gift state and an optional listener. provideGiftProductPresenter adds
 * the repository, cache, download manager, billing system and package store it receives.
 */
package app.gift.di

import app.gift3.GiftProductPresenter
import app.gift3.GiftProductGettingListener
import app.gift3.GiftProductPresenterImpl
import app.mvp.members.GiftConfig
import app.mvp.members.GiftState
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.database.SocialPuzzleStore
import elrotix.GiftProductCache
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope

class GiftModule(
    private val coroutineScope: CoroutineScope,
    private val productCode: String,
    private val giftConfig: GiftConfig,
    private val giftState: GiftState,
    private val giftProductGettingListener: GiftProductGettingListener?
) {

    fun provideGiftProductPresenter(
        giftProductInteractor: GiftProductRepository,
        giftProductCache: GiftProductCache,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        dbPackagesRepository: SocialPuzzleStore
    ): GiftProductPresenter {
        // The positional order differs from the constructor's, because giftState goes before
        // productCode and giftConfig. The nullable listener is passed on as it is, null included.
        return GiftProductPresenterImpl(
            coroutineScope,
            giftState,
            productCode,
            giftConfig,
            giftProductGettingListener,
            giftProductInteractor,
            giftProductCache,
            downloadManager,
            billingSystem,
            dbPackagesRepository
        )
    }
}
