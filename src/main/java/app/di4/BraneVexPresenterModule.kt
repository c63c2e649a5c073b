/*
 * Builds the BraneVex presenter by joining values fixed when the module is constructed (a
 * coroutine scope, the reward data and the offer type) with services passed to the provider
 * method. Each call returns a new presenter.
 */
package app.di4

import app.rewards.OfferType
import app.rewards.BraneVexData
import app.rewards.BraneVexRepository
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.presentation.BraneVexPresenter
import com.rentania.presentation.BraneVexPresenterImpl
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import kotlinx.coroutines.CoroutineScope

class BraneVexPresenterModule(
    private val coroutineScope: CoroutineScope,
    private val rewardData: BraneVexData,
    private val mode: OfferType
) {

    fun provideBraneVexPresenter(
        appCoroutineScope: CoroutineScope,
        braneVexManager: BraneVexRepository,
        weldeDexManager: WeldeDexRepository,
        dataController: ShopRepository,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
    ): BraneVexPresenter {
        // The module's coroutineScope goes first and appCoroutineScope goes fourth. Both are
        // CoroutineScope, so the compiler would not catch them being swapped.
        return BraneVexPresenterImpl(
            coroutineScope,
            rewardData,
            mode,
            appCoroutineScope,
            braneVexManager,
            weldeDexManager,
            dataController,
            downloadManager,
            billingSystem
        )
    }
}
