package giftmessage

import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.domain.GiftScheduler
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessagePresenter
import com.evrito.feature.velvodor.presentation.giftmessage.GiftMessagePresenterImpl
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the gift message dialog's scope and the gift message shown, which the graph cannot build,
 * so the dialog constructs the module.
 */
@Module
class GiftMessageModule(
    private val coroutineScope: CoroutineScope,
    private val giftMessage: GiftMessage
) {

    @Provides
    fun provideGiftMessagePresenter(
        velvoDorManager: PackGiftInteractor,
        giftScheduler: GiftScheduler,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        tutorialInteractor: TutorialInteractor
    ): GiftMessagePresenter = GiftMessagePresenterImpl(
        coroutineScope,
        giftMessage,
        velvoDorManager,
        giftScheduler,
        downloadManager,
        billingSystem,
        tutorialInteractor
    )
}
