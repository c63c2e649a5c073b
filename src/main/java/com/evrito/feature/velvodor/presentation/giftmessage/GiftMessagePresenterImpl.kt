/*
 * Drives the gift dialog for one GiftMessage. On attach, it sends the state, name, image and
 * tutorial flag to the view. On Get, a receivable gift is either scheduled, while the collection
 * tutorial is pending, or downloaded, and a sender status marks the gift completed. Afterwards, it
 * reports the message as shown and exits.
 */
package com.evrito.feature.velvodor.presentation.giftmessage

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.utils.prepareDownloadPackageAsync
import com.evrito.feature.velvodor.domain.GiftMessage
import com.evrito.feature.velvodor.domain.GiftScheduler
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_EXIST_SENDER
import com.evrito.feature.velvodor.domain.GiftStatus.GIFT_USED_SENDER
import com.evrito.feature.velvodor.domain.GiftStatus.NO_ERROR
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class GiftMessagePresenterImpl(
    coroutineScope: CoroutineScope,
    private val giftMessage: GiftMessage,
    private val velvoDorManager: PackGiftInteractor,
    private val giftScheduler: GiftScheduler,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val tutorialInteractor: TutorialInteractor,
) : BasePresenter<GiftMessageView>(coroutineScope), GiftMessagePresenter {

    /**
     * Runs as one coroutine, so onGiftMessageShown and exit wait for scheduling, download or
     * completion; an exception escaping these steps skips both.
     */
    override fun onGetClick() {
        coroutineScope.launch {
            when (giftMessage.state) {
                NO_ERROR -> {
                    if (shouldShowTutorial()) {
                        giftScheduler.scheduleGift(giftMessage.productCode)
                    } else {
                        downloadGift()
                    }
                }
                // Only setCompletedForGift is wrapped in the loading state; GIFT_USED and
                // GIFT_EXIST fall to else and just close.
                GIFT_EXIST_SENDER, GIFT_USED_SENDER -> {
                    view?.setLoadingVisibility(true)
                    view?.setGetButtonEnabled(false)

                    velvoDorManager.setCompletedForGift(giftMessage.giftId)

                    view?.setLoadingVisibility(false)
                    view?.setGetButtonEnabled(true)
                }
                else -> Unit
            }

            velvoDorManager.onGiftMessageShown()

            view?.exit()
        }
    }

    /**
     * The same check feeds needTutorial in attachView, so the tutorial text matches scheduling
     * instead of downloading.
     */
    private fun shouldShowTutorial() =
        tutorialInteractor.needTutorialShowcaseMyCollection &&
                tutorialInteractor.isMyCollectionTutorialNotShown

    private suspend fun downloadGift() {
        view?.setLoadingVisibility(true)
        view?.setGetButtonEnabled(false)

        val prepareInfo = PrepareInfoGenerator.generatePurchasePrepareInfo(
            productCode = giftMessage.productCode,
            method = BillingHelper.PurchaseType.GIFT_PACK
        )

        // Cancellation and other RuntimeExceptions propagate; HTTP failures and any remaining
        // Throwable show an error and return normally, so onGetClick still exits.
        try {
            downloadManager.prepareDownloadPackageAsync(billingSystem, prepareInfo, eventAnalyticsData = null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            view?.showError()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            view?.showError()
        }
    }

    override fun attachView(view: GiftMessageView) {
        super.attachView(view)

        // Launched rather than called directly, so view is read again when the coroutine runs, and
        // init is skipped if the view is gone.
        coroutineScope.launch {
            this@GiftMessagePresenterImpl.view?.init(
                state = giftMessage.state,
                productName = giftMessage.productName,
                image = giftMessage.productImage,
                needTutorial = shouldShowTutorial()
            )
        }
    }
}
